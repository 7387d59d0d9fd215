/*
 * Serializable upload record in which path and imgPath act as aliases: setting either one to
 * non-empty text stores that text in both fields.
 */
package cn.branonex.com.uibase.entity;

import android.text.TextUtils;

import java.io.Serializable;

import lombok.Data;

@Data
public class UploadRes implements Serializable {

    private int classNoticeId;
    private int id;
    private int sort;
    private String path;
    private String imgPath;

    /**
     * Null or empty input is ignored and both fields stay as they were; for example, setPath("")
     * on a new object leaves both null.
     */
    public void setPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            this.path = path;
            this.imgPath = path;
        }
    }

    public void setImgPath(String imgPath) {
        if (!TextUtils.isEmpty(imgPath)) {
            this.path = imgPath;
            this.imgPath = imgPath;
        }
    }
}
