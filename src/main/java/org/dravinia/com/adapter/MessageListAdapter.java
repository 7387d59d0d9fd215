/*
 * Binds HomeMsgRes entries from ListBaseAdapter's mDataList into item_home rows. The view fields
 * live on the adapter, not on a holder, so each bind first points them at the current row with
 * ButterKnife and then fills that row through them. bindData fills the title, content and count
 * text in a colour resource and loads the icon with Glide. It also wires the row tap to the
 * ClickListener, passing the row's model.
 */
package org.dravinia.com.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cyveren.com.liblibrary.adapter.ListBaseAdapter;
import cn.cyveren.com.liblibrary.adapter.SuperViewHolder;
import cn.cyveren.com.liblibrary.base.BaseApplication;
import cn.cyveren.com.liblibrary.widget.imageview.RoundImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import org.dravinia.com.activity.R;

import org.dravinia.com.entity.HomeMsgRes;

public class MessageListAdapter extends ListBaseAdapter<HomeMsgRes> {
    @BindView(com.lzy.okgo.R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.img_photo)
    RoundImageView imgPhoto;
    @BindView(R.id.txt_first)
    TextView txtFirst;
    @BindView(R.id.txt_second)
    TextView txtSecond;
    @BindView(R.id.txt_second_value)
    TextView txtSecondValue;
    @BindView(R.id.ly_second)
    LinearLayout lySecond;
    @BindView(com.lzy.okgo.R.id.ly)
    LinearLayout ly;
    private Context context;
    int footer_state = 1;
    /**
     * Size given in pixels, not dp, applied to the hidden image on every bind.
     */
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(90, 90);

    public MessageListAdapter(Context context) {
        super(context);
        this.context = context;

    }
    /**
     * Receives the model of the tapped row.
     */
    public interface ClickListener {
        void setOnClick(HomeMsgRes modle);
    }

    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public int getListCount() {
        return mDataList.size();
    }

    @Override
    public int getLayoutId() {
        return org.dravinia.com.activity.R.layout.item_home;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // Rebinding before every row is required because the shared fields still point at the
        // previously bound row.
        ButterKnife.bind(MessageListAdapter.this, holder.itemView);

        final HomeMsgRes modle = mDataList.get(position);
        bindData(modle,position);

    }

    private void bindData(final HomeMsgRes  modle, int position) {
        // Only the round photo is shown; the plain image is always hidden here.
        imgPhoto.setVisibility(View.VISIBLE);
        imgPic.setVisibility(View.GONE);
        imgPic.setLayoutParams(params);
        txtFirst.setText(modle.getTitle());
        txtSecond.setText(modle.getContext());
        // num is a String, so it is set as text rather than read as a resource id.
        txtSecondValue.setText(modle.getNum());
        // color holds a colour resource id, resolved against the context on each bind.
        txtSecondValue.setTextColor(context.getResources().getColor(modle.getColor()));
        // The icon is a resource id loaded through Glide with full disk caching and no fade, and
        // the same placeholder is used while loading and on error.
        Glide.with(BaseApplication.context).load(modle.getIcon()).
                apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().placeholder(com.lzy.okgo.R.mipmap.icon_pic)//这个是加载时的
                        .error(com.lzy.okgo.R.mipmap.icon_pic)//这个是异常时的
        ).into(imgPhoto);
        // The listener captures this row's model, so a recycled row is re-wired with its new item
        // on the next bind.
        ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.setOnClick(modle);
            }
        });
    }


}
