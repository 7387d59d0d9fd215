/*
 * Each setter stores one option as an extra under the public key constants, and
 * PhotoPickerActivity reads those keys back. The setters can be called in any order before the
 * intent is started. Options the activity reads but that were never set fall back to its defaults:
 * SINGLE mode, no camera, a maximum of 1 and no earlier picks.
 */
package com.sollalor.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.sollalor.photopicker.PhotoPickerActivity;
import com.sollalor.photopicker.SelectModel;

import java.util.ArrayList;

import cn.branonex.com.uibase.entity.UploadRes;

/**
 * Opens the picture picker with its options.
 */
public class PhotoPickerIntent extends Intent {
    /**
     * The enum is stored as a Serializable and read back with getSerializableExtra.
     */
    public static final String EXTRA_SELECT_MODE = "select_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_MAX_TOTAL = "max_total";
    public static final String EXTRA_CROP = "crop";
    public static final String EXTRA_BANNER = "banner";
    public static final String EXTRA_IMAGE_HREAD = "image_hread";
    /**
     * The list goes through the Serializable overload of putExtra, which matches the activity's
     * getSerializableExtra.
     */
    public static final String EXTRA_SELECTED = "selected";

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    public void setSelectModel(SelectModel model) {
        putExtra(EXTRA_SELECT_MODE, model);
    }

    public void setShowCarema(boolean showCamera) {
        putExtra(EXTRA_SHOW_CAMERA, showCamera);
    }

    public void setMaxTotal(int maxTotal) {
        putExtra(EXTRA_MAX_TOTAL, maxTotal);
    }

    public void setCrop(boolean crop) {
        putExtra(EXTRA_CROP, crop);
    }

    public void setBanner(boolean banner) {
        putExtra(EXTRA_BANNER, banner);
    }

    public void setImageHread(boolean imageHread) {
        putExtra(EXTRA_IMAGE_HREAD, imageHread);
    }

    /**
     * Pictures already chosen; in MULTI mode they start selected and count toward the maximum.
     */
    public void setSelectedModlePaths(ArrayList<UploadRes> paths) {
        putExtra(EXTRA_SELECTED, paths);
    }
}
