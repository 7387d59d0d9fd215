/*
 * Opens the photo picker and the photo preview screens for any caller that resolves this route.
 * Each single-select overload fills in default arguments and ends in the six-argument form. Each
 * multi-select and preview overload likewise ends in its full form. That form builds the intent
 * and starts its activity from the given context. When not given, crop, banner and head are false
 * and preselection is null. Example: showPicture(ctx, paths) calls showPicture(ctx, paths, 0),
 * which becomes power 1 and position 0.
 */
package com.sollalor.photopicker.impl;

import android.content.Context;

import cn.branonex.com.uibase.entity.UploadRes;
import cn.branonex.com.uibase.provider.IPictureService;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sollalor.photopicker.SelectModel;
import com.sollalor.photopicker.intent.PhotoPickerIntent;
import com.sollalor.photopicker.intent.PhotoPreviewIntent;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/photopicker/PictureService")
public class PictureService implements IPictureService {
    /**
     * Does nothing; the service needs no setup.
     */
    @Override
    public void init(Context context) {

    }

    //单选   是否包含相机

    @Override
    public void seletcSinglePicture(Context context, boolean isShowCamera, boolean isCrop) {
        seletcSinglePicture(context, null, isShowCamera, isCrop);
    }

    @Override
    public void seletcSinglePicture(Context context, boolean isShowCamera) {
        seletcSinglePicture(context, null, isShowCamera);

    }

    @Override
    public void seletcMULTIPicture(Context context, boolean isShowCamera, int maxCount) {
        seletcMULTIPicture(context, null, isShowCamera, maxCount);
    }

    //单选     指定  默认选中图片
    @Override
    public void seletcSinglePicture(Context context, List<UploadRes> defalutModle, boolean isShowCamera) {
        seletcSinglePicture(context, defalutModle, isShowCamera, false);

    }

    //单选   默认选中  + 是否包含相机+是否裁剪

    @Override
    public void seletcSinglePicture(Context context, List<UploadRes> defalutModle, boolean isShowCamera, boolean isCrop) {
        seletcSinglePicture(context, defalutModle, isShowCamera, isCrop, false, false);


    }

    /**
     * 广告图片选择器
     *
     * @param context
     * @param defalutModle 可以为null
     * @param isShowCamera
     */
    @Override
    public void seletcSingleBanner(Context context, List<UploadRes> defalutModle, boolean isShowCamera, boolean isCrop) {

        // Same as single selection, with only the banner flag set.
        seletcSinglePicture(context, defalutModle, isShowCamera, isCrop, true, false);

    }

    /**
     * 头像选择器
     *
     * @param context
     * @param defalutModle
     * @param isShowCamera
     * @param isCrop
     */
    @Override
    public void seletcSingleImageHread(Context context, List<UploadRes> defalutModle, boolean isShowCamera, boolean isCrop) {

        // Same as single selection, with only the head-image flag set.
        seletcSinglePicture(context, defalutModle, isShowCamera, isCrop, false, true);

    }

    @Override
    public void seletcSinglePicture(Context context, List<UploadRes> defalutModle, boolean isShowCamera, boolean isCrop, boolean isBanner, boolean isImageHead) {

        PhotoPickerIntent intent = new PhotoPickerIntent(context);
        intent.setSelectModel(SelectModel.SINGLE);
        intent.setShowCarema(isShowCamera);
        // Single mode caps the selection at one image.
        intent.setMaxTotal(1);
        intent.setCrop(isCrop);
        intent.setBanner(isBanner);
        intent.setImageHread(isImageHead);
        // The raw cast needs an ArrayList or null; any other List type throws ClassCastException
        // here.
        intent.setSelectedModlePaths((ArrayList) defalutModle);
        context.startActivity(intent);
    }

    //多选   默认选中
    @Override
    public void seletcMULTIPicture(Context context, List<UploadRes> defalutModle, boolean isShowCamera, int maxCount) {
        PhotoPickerIntent intent = new PhotoPickerIntent(context);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(isShowCamera);
        // maxCount is passed straight through as the selection limit.
        intent.setMaxTotal(maxCount);
        intent.setSelectedModlePaths((ArrayList) defalutModle);
        context.startActivity(intent);
    }


    //显示相册图片
    @Override
    public void showPicture(Context context, List<UploadRes> paths, int position) {
        // A preview opened at a position uses power 1.
        showPicture(context, paths, 1, position);
    }

    @Override
    public void showPicture(Context context, List<UploadRes> paths) {
        showPicture(context, paths, 0);
    }

    @Override
    public void showPicture(Context context, List<UploadRes> paths, int power, int position) {
        PhotoPreviewIntent intent = new PhotoPreviewIntent(context);
        intent.setCurrentItem(position);
        // The same raw ArrayList cast applies to the paths, and power travels with them.
        intent.setPhotoPaths((ArrayList) paths, power);
        context.startActivity(intent);
    }

}
