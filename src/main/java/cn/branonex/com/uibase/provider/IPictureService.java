package cn.branonex.com.uibase.provider;

import android.content.Context;

import cn.branonex.com.uibase.entity.UploadRes;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

/**
 * Picture picking and preview provider obtained through ARouter.
 */
public interface IPictureService extends IProvider {

    /**
     * Overloads differ only in trailing flags and are matched by position, so keep argument order
     * exact.
     */
    void seletcSinglePicture(Context mContext, List<UploadRes> list, boolean isCamera);

    void seletcSinglePicture(Context mContext, List<UploadRes> list, boolean isCamera,  boolean isCropImg);

    /**
     * Four booleans in a row are easy to swap; check against the parameter names.
     */
    void seletcSinglePicture(Context mContext, List<UploadRes> list, boolean isCamera, boolean isCamreaExpand, boolean isTailor, boolean isCir);

    void seletcSinglePicture(Context mContext, boolean isCamera, boolean isTailur);

    void seletcSinglePicture(Context mContext, boolean isCamera);

    /**
     * selectedCount is passed as an int alongside the UploadRes list.
     */
    void seletcMULTIPicture(Context mContext, List<UploadRes> list, boolean isMascara, int selectedCount);

    void seletcMULTIPicture(Context mContext, boolean isCamera, int selectedCount);

    void seletcSingleBanner(Context mContext, List<UploadRes> list, boolean isOnlyCamera, boolean isTailur);

    void seletcSingleImageHread(Context mContext, List<UploadRes> list, boolean isOnlyCamera, boolean isTailur);



    /**
     * Preview overloads take the same UploadRes list; showPosition and showType are plain ints.
     */
    void showPicture(Context mContext, List<UploadRes> list);

    void showPicture(Context mContext, List<UploadRes> list, int showPosition);

    void showPicture(Context mContext, List<UploadRes> list, int showPosition, int showType);


}
