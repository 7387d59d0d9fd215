/*
 * Turns a list of UploadRes paths into a photo grid whose optional last cell is an add button.
 * getCount uses power and the size limit to decide whether that cell exists. isShowAddItem treats
 * it as the cell right after the last image, and getView either draws the add icon there or loads
 * the image with Glide. The caller owns listUrls, changes it in place and then calls
 * notifyDataSetChanged; OrderPhotoListAdapter does this through its row holder.
 */
package com.sollalor.photopicker.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.cyveren.com.liblibrary.base.BaseApplication;
import cn.cyveren.com.liblibrary.widget.ProgressCircle;
import cn.branonex.com.uibase.entity.UploadRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sollalor.photopicker.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 照片适配器
 */

@SuppressWarnings("ALL")
public class GridAdapter extends BaseAdapter {

    private Context context;

    private int columnWidth;

    private OnItemClick onItemClick;

    public int power;//权限管理
    /**
     * Upper limit on images; once listUrls holds exactly this many, getCount drops the add cell.
     */
    private int size;//上传图片的数量
    ImageLoader imageLoader;
    private ArrayList<UploadRes> listUrls;
    PackageManager pm;
    PackageInfo pinfo;
    String thumbnailPath;
    String path;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public GridAdapter(Context context, ArrayList<UploadRes> listUrls, int size, int power) {
        // listUrls is kept by reference, not copied, so the caller's later edits show on the next
        // notifyDataSetChanged.
        this.listUrls = listUrls;
        this.context = context;
        this.size = size;
        this.power = power;
        imageLoader = ImageLoader.getInstance();
        pm = BaseApplication.context.getPackageManager();
        try {
            pinfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        //根据权限管理判断是否显示添加按钮
        int count = 0;
        // With power 0 and size 9: an empty list gives 1 (the add cell alone), 3 images give 4 and
        // 9 images give 9 with no add cell. Power 1 returns only the image count, and any other
        // power returns 0.
        switch (power) {
            case 0:
                if (listUrls == null || listUrls.size() == 0) {//当集合为0或集合= =空集合时adapter 的数量是1
                    count = 1;
                } else {
                    int selectedDataSize = listUrls.size();
                    if (selectedDataSize == size) {//当选择的图片等于最大数量时adapter数量为最大数量
                        count = size;
                    } else {//当选择的图片小于最大数量时 +1后返回
                        count = selectedDataSize + 1;
                    }
                }

                break;
            case 1:
                count = listUrls.size();
                break;

        }

        return count;
    }

    @Override
    public UploadRes getItem(int i) {
        Log.d("lib093", "getItem=============>" + i);

        if (listUrls != null && listUrls.size() == size) {
            return listUrls.get(i);
        } else {
            // Images sit at positions 0 to size - 1, as getView places them; the add cell has none.
            if (listUrls != null && i < listUrls.size()) {
                return listUrls.get(i);
            } else {
                return null;
            }
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int position, View v, ViewGroup vg) {
        ViewHodle viewHodle;
        // A new view stores its ViewHodle as the tag; a recycled one reads it back instead of
        // looking its views up again.
        if (v == null) {
            viewHodle = new ViewHodle();
            v = LayoutInflater.from(context).inflate(R.layout.item_image, null);
            viewHodle.imageView = v.findViewById(R.id.imageView);
            viewHodle.progressBar = v.findViewById(R.id.pb);
            viewHodle.ll_popup_hide = v.findViewById(R.id.ll_popup_hide);
            v.setTag(viewHodle);

        } else {
            viewHodle = (ViewHodle) v.getTag();

        }
        if (position >= size) {
            viewHodle.imageView.setVisibility(View.GONE);
        }
        // Recycled views can switch between add cell and image, so each branch sets its own scale
        // type and content rather than relying on the earlier state.
        if (isShowAddItem(position)) {
            viewHodle.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            viewHodle.imageView.setImageResource(R.drawable.icon_pic_add);
            viewHodle.imageView.setBackgroundResource(R.color.white);
            viewHodle.ll_popup_hide.setVisibility(View.GONE);
        } else {
            viewHodle.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnailPath = listUrls.get(position).getPath();
            if (!thumbnailPath.startsWith("http")) {
                path = "file://" + thumbnailPath;
            } else {
                path = thumbnailPath;
            }

            // Bound to the application context rather than an activity, with automatic disk
            // caching and no fade-in.
            Glide.with(BaseApplication.context)
                    .load(path)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .dontAnimate()
                    )
                    .into(viewHodle.imageView);


        }

        return v;
    }

    /**
     * With power 1 or a full list, getCount never reaches this position, so no add cell is drawn.
     */
    private boolean isShowAddItem(int position) {
        int selectedDataSize = listUrls == null ? 0 : listUrls.size();
        return position == selectedDataSize;
    }

    public class ViewHodle {
        ImageView imageView;
        ProgressCircle progressBar;
        LinearLayout ll_popup_hide;
    }

    /**
     * Receives a grid position to remove; OrderPhotoListAdapter forwards it together with its row
     * position.
     */
    public interface OnItemClick {
        void setOnRemoveListener(int position);
    }
}
