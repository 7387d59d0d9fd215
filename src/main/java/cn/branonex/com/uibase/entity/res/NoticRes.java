/*
 * Serializable record for one published message, whose images sit in one of three lists, one for
 * each message kind. Lombok generates plain accessors for the fields. The hand-written helpers
 * turn the numeric type into a display label and colour for a given CultureMsgType. getImgPath and
 * setImgPath pick which list to read or write.
 */
package cn.branonex.com.uibase.entity.res;

import cn.branonex.com.uibase.R;
import cn.branonex.com.uibase.entity.UploadRes;
import cn.branonex.com.uibase.enums.CultureMsgType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 文化传递接收数据
 */
@Data
public class NoticRes implements Serializable {

    private int id;
    private String topic;
    private int type;
    private int publisherId;
    private String content;
    private String publisherName;
    private String createTime;
    private List<UploadRes> classNoticeImageInfoPoList;
    private List<UploadRes> classNewsImageInfoPoList;
    private List<UploadRes> newsImageInfoPoList;

    private String path;

    private int classId;

    /**
     * Codes 1 and 2 map to labels for each kind, and any other code or kind returns a single
     * space. For example, type 2 under NEWS yields the second news label, which ends in a space.
     */
    public String getTypeName(CultureMsgType name) {
        if (name == CultureMsgType.NOTICE) {
            return type == 1 ? "普通通知 " : type == 2 ? "紧急通知 " : " ";
        } else if (name == CultureMsgType.CLASSNOTICE) {
            return type == 1 ? "家庭作业 " : type == 2 ? "活动通知 " : " ";
        } else if (name == CultureMsgType.NEWS) {
            return type == 1 ? "校园风采 " : type == 2 ? "校园公告 " : " ";
        } else {
            return " ";
        }
    }

    public int getTypeColor() {
        // Only type 2 gets the first colour resource; every other code, including 0, gets the
        // second.
        return type == 2 ? R.color.txt_fb1515 : R.color.txt_535353;
    }

    /**
     * The label's trailing space separates it from the date text; a null createTime is printed as
     * "null".
     */
    public String getHreadString(CultureMsgType name) {
        return getTypeName(name) + "发布时间 " + createTime;
    }

    /**
     * 返回第一个非空的图片列表，都为空时返回空列表
     */
    public List<UploadRes> getImgPath() {
        // The lists are checked in the order class notice, news, class news. The fallback list is
        // created on every call, so adding to it leaves this object unchanged.
        if (classNoticeImageInfoPoList != null && classNoticeImageInfoPoList.size() > 0)
            return classNoticeImageInfoPoList;
        if (newsImageInfoPoList != null && newsImageInfoPoList.size() > 0)
            return newsImageInfoPoList;
        if (classNewsImageInfoPoList != null && classNewsImageInfoPoList.size() > 0)
            return classNewsImageInfoPoList;
        return new ArrayList<>();
    }

    /**
     * CLASSCULTURE, CLASSNOTICE and NOTICE each write one list, with NOTICE going to the news
     * list. Any other kind, such as NEWS, is ignored.
     */
    public void setImgPath(CultureMsgType name, List<UploadRes> path) {
        if (name == CultureMsgType.CLASSCULTURE) {
            setClassNewsImageInfoPoList(path);
        } else if (name == CultureMsgType.CLASSNOTICE) {
            setClassNoticeImageInfoPoList(path);
        } else if (name == CultureMsgType.NOTICE) {
            setNewsImageInfoPoList(path);
        }
    }

}
