/*
 * Carries a list of upload results. getList returns null until setList has been called.
 */
package cn.branonex.com.uibase.event;

import cn.branonex.com.uibase.entity.UploadRes;

import java.util.List;

public class PhotoUploadEvent {
    private List<UploadRes> list;

    public void setList(List<UploadRes> list) {
        this.list = list;
    }

    public List<UploadRes> getList() {
        return list;
    }
}
