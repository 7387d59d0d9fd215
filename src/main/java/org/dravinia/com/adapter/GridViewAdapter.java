/*
 * Supplies one page of a paged menu grid. The adapter receives the full item list, a zero-based
 * page index and a page size, and maps each in-page position to position + index * pageSize in
 * that list. getView inflates or reuses a cell, sizes it to a fifth of the screen width by 80 dp,
 * and fills the image, title and badge count. A tap on a cell is sent to the OnClick callback with
 * the absolute list index, so setOnClick must be called before any cell is tapped.
 */
package org.dravinia.com.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.dravinia.com.activity.R;
import org.dravinia.com.entity.GridItem;

public class GridViewAdapter extends BaseAdapter {
    ArrayList<GridItem> mList = new ArrayList<>();
    int mIndex;
    int mPargerSize;
    Context mContext;
    DisplayMetrics metrics;
    private static final String TAG = "GridViewAdapter";

    public GridViewAdapter(Context context, ArrayList<GridItem> models, int index, int pargerSize) {
        super();
        this.mContext = context;
        this.mList = models;
        this.mIndex = index;
        this.mPargerSize = pargerSize;
    }

    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * A full page is returned while items remain beyond it, otherwise the remainder. With 12 items
     * and page size 8, page 0 gives 12 > 8, so 8, and page 1 gives 12 > 16 false, so 12 - 8 = 4;
     * exactly 16 items on page 1 gives 16 - 8 = 8.
     */
    @Override
    public int getCount() {
        // 数据足够填满当前页时返回一页的大小，否则返回剩余的数量
        return mList.size() > (mIndex + 1) * mPargerSize ? mPargerSize : (mList.size() - mIndex * mPargerSize);
    }

    @Override
    public Object getItem(int position) {
        // Offsets the in-page position into the shared list, as getItemId and getView do.
        return mList.get(position + mIndex * mPargerSize);
    }

    @Override
    public long getItemId(int position) {
        return position + mIndex * mPargerSize;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        metrics = mContext.getResources().getDisplayMetrics();
        int gridViewWidth = metrics.widthPixels;
        // Integer division across the whole display width, so a 1080 px screen gives 216 px cells.
        int itemWidth = gridViewWidth / 5;
        GridViewHolder gridViewHolder = null;
        // Views are reused through the holder kept in the tag, so findViewById runs only when a
        // cell is first inflated.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_menu, null);
            gridViewHolder = new GridViewHolder();
            gridViewHolder.ivItemImage = convertView.findViewById(R.id.img_pic);
            gridViewHolder.title = convertView.findViewById(R.id.txt_title);
            gridViewHolder.ly = convertView.findViewById(R.id.ly);
            gridViewHolder.txtNum = convertView.findViewById(R.id.txt_num);
            AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) convertView.getLayoutParams();

            convertView.setTag(gridViewHolder);
            // A view inflated with a null parent may have no layout params, so new ones are
            // created; otherwise the existing ones are resized in place.
            if (layoutParams == null) {
                convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, Dp2Px(mContext, 80)));
            } else {
                layoutParams.width = itemWidth;
                layoutParams.height = Dp2Px(mContext, 80);
            }
        } else {
            gridViewHolder = (GridViewHolder) convertView.getTag();
        }
        int pos = position + mIndex * mPargerSize;
        gridViewHolder.ivItemImage.setImageResource(mList.get(pos).getImageId());
        gridViewHolder.title.setText(mList.get(pos).getTitle());
        // The badge is hidden when the count is zero or negative.
        gridViewHolder.txtNum.setVisibility(mList.get(pos).getNum() > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 are capped in the text, so 150 shows "99+" and 42 shows "42".
        gridViewHolder.txtNum.setText(mList.get(pos).getNum() > 99 ? "99+" : mList.get(pos).getNum() + "");
        gridViewHolder.ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the absolute list index pos, not the in-page position.
                onClick.setOnItemClickListner(pos);
            }
        });
        return convertView;
    }

    /**
     * Callback that receives the absolute index of the tapped item in the full list.
     */
    public interface OnClick {
        void setOnItemClickListner(int pos);
    }


    /**
     * Scales dp by screen density and rounds to the nearest pixel; 80 dp at density 2.75 gives
     * 220.5, truncated to 220.
     */
    public static int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    static class GridViewHolder {
        ImageView ivItemImage;
        TextView title;
        TextView txtNum;
        LinearLayout ly;

    }

}
