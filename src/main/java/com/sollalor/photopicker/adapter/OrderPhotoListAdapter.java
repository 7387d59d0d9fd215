/*
 * Shows one row per OrderPhotoEntity with its name, its limit, its examine result and a nested
 * photo grid. Each bind builds a new ViewHolder, which binds the row views, creates a GridAdapter
 * over the holder's own imagePaths list and sends grid clicks to OnItemClick with the row position
 * attached. bindData then fills the texts and copies the entity's file list into imagePaths.
 * setType and setOnItemClick are read at bind time, so rows bound before either call keep the
 * earlier values until they are bound again.
 */
package com.sollalor.photopicker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cyveren.com.liblibrary.adapter.ListBaseAdapter;
import cn.cyveren.com.liblibrary.adapter.SuperViewHolder;
import cn.cyveren.com.liblibrary.base.BaseApplication;
import cn.cyveren.com.liblibrary.widget.gridview.AddPicGridView;
import cn.branonex.com.uibase.entity.OrderPhotoEntity;
import cn.branonex.com.uibase.entity.UploadRes;

import com.sollalor.photopicker.R;

import java.util.ArrayList;
import java.util.List;

public class OrderPhotoListAdapter extends ListBaseAdapter<OrderPhotoEntity> {

    public OrderPhotoListAdapter(Context context) {
        super(context);
    }

    private int type;//类型为2且审核合格时不可添加图片

    public void setType(int type) {
        this.type = type;
    }

    public int getListCount() {
        return mDataList.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_photo;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        OrderPhotoEntity entity = mDataList.get(position);
        ViewHolder viewHolder;
        // Power 1 makes the grid read-only, with no add cell, only when type is 2, the row already
        // has a file list and its result is 合格; every other row gets power 0.
        if (mDataList.get(position).getFileList() != null && type == 2 && mDataList.get(position).getIsExamine().equals("合格")) {
            //用来确定静态模式下不可添加图片
            viewHolder = new ViewHolder(holder.itemView, onItemClick, position, mDataList.get(position).getMax(), 1);
        } else {
            viewHolder = new ViewHolder(holder.itemView, onItemClick, position, mDataList.get(position).getMax(), 0);
        }
        bindData(entity, viewHolder);

    }

    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    private void bindData(OrderPhotoEntity entity, ViewHolder viewHolder) {
        // INVISIBLE keeps the marker's space in the layout, unlike GONE.
        viewHolder.imgStart.setVisibility(entity.isMust() ? View.VISIBLE : View.INVISIBLE);
        viewHolder.txtTitle.setText(entity.getName());
        // With a max of 5 this reads (最多5张).
        viewHolder.txtMsg.setText("(最多" + entity.getMax() + "张)");
        viewHolder.txtResult.setText(entity.getIsExamine());
        // A 合格 result is hidden; any other result is shown in txt_ff3709 rather than txt_787878.
        viewHolder.txtResult.setVisibility(entity.getIsExamine().equals("合格") ? View.GONE : View.VISIBLE);
        viewHolder.txtResult.setTextColor(BaseApplication.context.getResources().getColor("合格".equals(entity.getIsExamine()) ? R.color.txt_787878 : R.color.txt_ff3709));
        //添加图片
        viewHolder.notifyDataSetChanged(entity.getFileList());
    }


    public class ViewHolder extends SuperViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_msg)
        TextView txtMsg;
        @BindView(R.id.txt_result)
        TextView txtResult;
        @BindView(R.id.gridview)
        AddPicGridView gridview;
        @BindView(R.id.img_start)
        ImageView imgStart;
        /**
         * The GridAdapter holds this same list, so notifyDataSetChanged refills it in place rather
         * than replacing it.
         */
        public ArrayList<UploadRes> imagePaths = new ArrayList<>();
        GridAdapter gridAdapter;

        ViewHolder(View view, final OnItemClick onItemClick, final int listPosition, final int size, final int power) {
            super(view);
            ButterKnife.bind(this, view);
            gridAdapter = new GridAdapter(mContext, imagePaths, size, power);
            gridview.setAdapter(gridAdapter);
            // Positions at or past the image count are the add cell: with 2 images, position 2
            // calls AddPhoto(row, 2, max, power), while positions 0 and 1 call ShowPhoto.
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //添加图片
                    if (position >= imagePaths.size()) {
                        onItemClick.AddPhoto(listPosition, position, size, power);
                    } else {
                        //展示图片
                        onItemClick.ShowPhoto(listPosition, position, size, power);

                    }
                }
            });
            // Removals reported by the grid are forwarded with listPosition so the listener knows
            // which row they belong to.
            gridAdapter.setOnItemClick(new GridAdapter.OnItemClick() {
                @Override
                public void setOnRemoveListener(int position) {
                    onItemClick.setOnRemoveListener(listPosition, position);
                }
            });
        }

        public void notifyDataSetChanged(List<UploadRes> imagePath) {
            imagePaths.clear();
            // A row with no file list shows an empty grid.
            if (imagePath != null) {
                imagePaths.addAll(imagePath);
            }
            gridAdapter.notifyDataSetChanged();
        }
    }

    public interface OnItemClick {
        void ShowPhoto(int position, int childPosition, int photoNumber, int power);

        void AddPhoto(int position, int childPosition, int photoNumber, int power);

        void setOnRemoveListener(int position, int childPosition);
    }
}
