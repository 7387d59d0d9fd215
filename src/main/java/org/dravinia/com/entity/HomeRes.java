/*
 * Carries the home-screen statistics, with Lombok generating the accessors for each field.
 * getDateList turns these counts into message cards. Each card carries its own PageReq, scoped to
 * the current class and to today, for the page it opens. Lombok does not generate a getter for
 * dateList, because one is already written by hand.
 */
package org.dravinia.com.entity;

import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.branonex.com.uibase.entity.AppBannerPo;
import cn.branonex.com.uibase.entity.PageReq;
import cn.branonex.com.uibase.enums.PageType;

import org.dravinia.com.activity.R;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class HomeRes {
    //轮播图片
    private List<AppBannerPo> carouselInfoPoList;
    private int bindCount;
    //当天异常体温人数
    private int tempCount;
    //当天异常考勤人数
    private int attendanceCount;
    //当天消息公告统计
    private int newsCount;
    //当天请假数目
    private int leaveCount;
    //请假数目
    private int allLeaveCount;

    /**
     * The same list instance is cleared and refilled on every getDateList call, so any list
     * returned earlier changes with it.
     */
    public List<HomeMsgRes> dateList = new ArrayList<>();

    /**
     * Builds the home message cards in a fixed order: temperature, attendance, leave, notices. A
     * card is added only when its count is above zero, so all-zero counts leave the list as it
     * empty. Each call builds dateList afresh.
     */
    public List<HomeMsgRes> getDateList() {
        dateList.clear();
        //拼接消息数组
        if (tempCount>0){
            PageReq homeReq = new PageReq();
            // The current class comes from AopUtil's singleton, and its id is narrowed to an int
            // for the request.
            homeReq.setClassId(AopUtil.getInstance().getCurrClassInfo().getId().intValue());
            homeReq.setIsToday(1);
            // Both the temperature card and the attendance card open the ATTENDANCE page. The
            // temperature card filters with the abnormal flag, while the attendance card filters
            // by state instead.
            homeReq.setAbnormal(1);
            // The count is shown with a person suffix, so a tempCount of 3 displays as "3人".
            HomeMsgRes homeMsgRes = new HomeMsgRes(PageType.ATTENDANCE,"今日测温","测温异常：",tempCount+"人",R.color.txt_ff0000,R.mipmap.icon_temp);
            homeMsgRes.setPageReq(homeReq);
            dateList.add(homeMsgRes);
        }
        if (attendanceCount>0){
            PageReq homeReq = new PageReq();
            homeReq.setClassId(AopUtil.getInstance().getCurrClassInfo().getId().intValue());
            homeReq.setIsToday(1);
            homeReq.setState(1);
            HomeMsgRes homeMsgRes = new HomeMsgRes(PageType.ATTENDANCE,"今日考勤","考勤异常：",attendanceCount+"人", R.color.txt_ff0000,R.mipmap.icon_att);
            homeMsgRes.setPageReq(homeReq);
            dateList.add(homeMsgRes);
        }
        if (leaveCount>0){
            PageReq homeReq = new PageReq();
            homeReq.setClassId(AopUtil.getInstance().getCurrClassInfo().getId().intValue());
            homeReq.setIsToday(1);
            HomeMsgRes homeMsgRes = new HomeMsgRes(PageType.LEAVE,"今日请假","请假人数：",leaveCount+"人",R.color.txt_0084FF,R.mipmap.icon_leave);
            homeMsgRes.setPageReq(homeReq);
            dateList.add(homeMsgRes);
        }
        if (newsCount>0){
            PageReq homeReq = new PageReq();
            homeReq.setClassId(AopUtil.getInstance().getCurrClassInfo().getId().intValue());
            homeReq.setIsToday(1);
            // Notices are counted with "个" rather than "人", so a newsCount of 2 displays as "2个".
            HomeMsgRes homeMsgRes = new HomeMsgRes(PageType.NEWS,"今日公告","公告数量：",newsCount+"个", R.color.txt_545454,R.mipmap.icon_notice_h);
            homeMsgRes.setPageReq(homeReq);
            dateList.add(homeMsgRes);
        }
        return dateList;
    }
}
