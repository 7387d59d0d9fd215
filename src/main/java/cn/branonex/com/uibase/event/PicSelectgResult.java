/*
 * Pairs an integer result code with a list of selected images given as upload results. The fields
 * are 0 and null until set. setResultList stores the reference it is given, so later changes to
 * that list show through getResultList.
 */
package cn.branonex.com.uibase.event;

import cn.branonex.com.uibase.entity.UploadRes;

import java.util.ArrayList;

/**
 * 功能模块：图片选择
 */

public class PicSelectgResult {
    private int resultCode;
    private ArrayList<UploadRes> resultList;

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultList(ArrayList<UploadRes> resultList) {
        this.resultList = resultList;
    }

    public ArrayList<UploadRes> getResultList() {
        return resultList;
    }
}
