/*
 * ARouter provider contract for choosing pictures and previewing them. The seletcSinglePicture
 * overloads differ only in which flags they take. Some take a List<UploadRes> and some take none.
 * The selection and showPicture calls use the same List<UploadRes> type, so one list can serve
 * both.
 */
package cn.branonex.com.uibase.provider;

import android.content.Context;

import cn.branonex.com.uibase.entity.UploadRes;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface IPictureService extends IProvider {

    void seletcSinglePicture(Context mContext, List<UploadRes> list, boolean isShowCamera);

    void seletcSinglePicture(Context mContext, List<UploadRes> list, boolean isShowCamera, boolean isCrop);

    void seletcSinglePicture(Context mContext, List<UploadRes> list, boolean isShowCamera, boolean isCrop, boolean isBanner, boolean isImageHead);

    /**
     * The overloads without a list take only a Context and flags, so any result is not handed over
     * through a list argument here.
     */
    void seletcSinglePicture(Context mContext, boolean isShowCamera, boolean isCrop);

    void seletcSinglePicture(Context mContext, boolean isShowCamera);

    /**
     * maxCount is passed as an int alongside the UploadRes list.
     */
    void seletcMULTIPicture(Context mContext, List<UploadRes> list, boolean isShowCamera, int maxCount);

    /**
     * The multi-selection counterpart of the list-less single overloads, with maxCount added.
     */
    void seletcMULTIPicture(Context mContext, boolean isShowCamera, int maxCount);

    /**
     * seletcSingleBanner and seletcSingleImageHread have the same parameters as the four-argument
     * seletcSinglePicture overload that takes a list.
     */
    void seletcSingleBanner(Context mContext, List<UploadRes> list, boolean isShowCamera, boolean isCrop);

    void seletcSingleImageHread(Context mContext, List<UploadRes> list, boolean isShowCamera, boolean isCrop);



    /**
     * Preview overloads take the same UploadRes list; power and position are plain ints.
     */
    void showPicture(Context mContext, List<UploadRes> list);

    void showPicture(Context mContext, List<UploadRes> list, int position);

    void showPicture(Context mContext, List<UploadRes> list, int power, int position);


}
