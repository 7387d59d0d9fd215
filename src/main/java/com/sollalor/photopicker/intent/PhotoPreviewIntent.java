/*
 * The setters write the start position, the list and the power value under the keys
 * PhotoPreviewActivity reads. Without setCurrentItem the preview opens at the first picture, and
 * without setPhotoPaths the list is empty and deleting stays off.
 */
package com.sollalor.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.sollalor.photopicker.PhotoPreviewActivity;

import java.util.ArrayList;

import cn.branonex.com.uibase.entity.UploadRes;

/**
 * Opens the preview of pictures at one of them; power 0 lets the user delete them.
 */
public class PhotoPreviewIntent extends Intent {
    public static final String EXTRA_CURRENT_ITEM = "current_item";
    public static final String EXTRA_PHOTOS = "photos";
    public static final String EXTRA_POWER = "power";

    public PhotoPreviewIntent(Context context) {
        super(context, PhotoPreviewActivity.class);
    }

    public void setCurrentItem(int position) {
        putExtra(EXTRA_CURRENT_ITEM, position);
    }

    public void setPhotoPaths(ArrayList<UploadRes> paths, int power) {
        putExtra(EXTRA_PHOTOS, paths);
        putExtra(EXTRA_POWER, power);
    }
}
