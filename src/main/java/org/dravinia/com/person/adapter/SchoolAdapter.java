/*
 * Shows a list of School entries in a RecyclerView, followed by one extra footer row at the end.
 * getItemCount adds the footer slot, and getItemViewType marks the last position as the footer.
 * onCreateViewHolder inflates a row or footer layout for that type, and onBindViewHolder fills it.
 * Rows take the name and image from the matching School. The footer is drawn from footer_state,
 * which callers change through changeState. Row clicks report the bound position to the listener
 * set with setOnClickLister.
 */
package org.dravinia.com.person.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cyveren.com.liblibrary.base.BaseApplication;
import cn.cyveren.com.liblibrary.widget.imageview.RoundImageView;
import cn.branonex.com.uibase.entity.School;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.dravinia.com.person.R;

public class SchoolAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<T> list;
    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOTER = 1;

    /**
     * Footer states read by the switch in onBindViewHolder. They share values with the view-type
     * constants but form a separate set.
     */
    static final int LOADING_MORE = 1;
    static final int NO_MORE = 2;
    int footer_state = LOADING_MORE;

    String message = "此单无法继续操作!";
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(90, 90);

    public interface OnClickLister {
        void onItemClick(int position);
    }

    OnClickLister onClickLister;

    /**
     * The click handler in bindData calls this listener without a null check, so it has to be set
     * before any row can be clicked.
     */
    public void setOnClickLister(OnClickLister onClickLister) {
        this.onClickLister = onClickLister;
    }

    public SchoolAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getItemViewType(int position) {
        // The footer always takes the last slot. For example, with 3 schools the count is 4:
        // positions 0 to 2 are rows and position 3 (3 + 1 == 4) is the footer.
        if (position + 1 == getItemCount())
            return TYPE_FOOTER;
        else
            return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two types from getItemViewType are handled. Each layout is inflated with a null
        // parent.
        if (viewType == TYPE_ITEM) {
            View view = View.inflate(parent.getContext(), R.layout.item_school, null);
            return new ViewHodle(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = View.inflate(parent.getContext(),
                    R.layout.recycler_load_more_layout, null);
            return new FootViewHolder<T>(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHodle) {
            ViewHodle hodle = (ViewHodle) holder;
            // Row positions line up with list indexes, because the footer comes after the rows and
            // never before them.
            bindData(list.get(position), hodle, position);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footHolder = (FootViewHolder) holder;
            if (position == 0) {
                footHolder.mProgressBar.setVisibility(View.GONE);
                footHolder.tv_line1.setVisibility(View.GONE);
                footHolder.tv_line2.setVisibility(View.GONE);
                footHolder.foot_view_item_tv_msg.setVisibility(View.GONE);
                footHolder.tv_state.setText("");
            }

            // A state other than LOADING_MORE or NO_MORE matches neither case, so the footer views
            // keep whatever state they were last given.
            switch (footer_state) {
                case LOADING_MORE:
                    footHolder.mProgressBar.setVisibility(View.VISIBLE);
                    footHolder.tv_line1.setVisibility(View.GONE);
                    footHolder.tv_line2.setVisibility(View.GONE);
                    footHolder.tv_state.setText("正在加载...");
                    footHolder.tv_state.setVisibility(View.VISIBLE);
                    footHolder.foot_view_item_tv_msg.setVisibility(View.GONE);
                    break;
                // In this state, tv_state gets its text and grey color but is hidden too, along
                // with every other footer view. The footer therefore shows nothing.
                case NO_MORE:
                    footHolder.mProgressBar.setVisibility(View.GONE);
                    footHolder.tv_line1.setVisibility(View.GONE);
                    footHolder.tv_line2.setVisibility(View.GONE);
                    footHolder.tv_state.setText("如有疑问，请致电客服");
                    footHolder.tv_state.setVisibility(View.GONE);
                    footHolder.foot_view_item_tv_msg.setVisibility(View.GONE);
                    footHolder.tv_state.setTextColor(Color.parseColor("#80848f"));
                    break;
            }
        }
    }

    private void bindData(T o, ViewHodle hodle, int position) {
        // The cast fails with ClassCastException unless the list holds School objects, whatever T
        // is declared as.
        School school = (School) o;
        hodle.txtName.setText(school.getName());

        // The image is loaded through the application-wide context, not the adapter's context. The
        // same mipmap is shown while loading and when loading fails.
        Glide.with(BaseApplication.context).load(school.getImagePath()).
                apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate()
                        .placeholder(R.mipmap.morentupian).error(R.mipmap.morentupian)).into(hodle.imgPic);

        // The listener captures the position at bind time. A row moved without being rebound would
        // report its old position.
        hodle.ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLister.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so no footer is shown either. Any non-empty list gets
        // one footer row added.
        return list != null && list.size() > 0 ? list.size() + 1 : 0;
    }


    /**
     * ButterKnife.bind fills these annotated fields through SchoolAdapter$ViewHodle_ViewBinding,
     * which looks up each id in the row view.
     */
    public class ViewHodle<T> extends RecyclerView.ViewHolder {
        @BindView(R.id.ly)
        RelativeLayout ly;
        @BindView(R.id.img_pic)
        RoundImageView imgPic;
        @BindView(R.id.txt_name)
        TextView txtName;


        public ViewHodle(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private static Long sLastclick = 0l;  //上次点击的时间
    private static final Long FILTER_TIMEM = 1000l;

    /**
     * Holds the load-more footer views. They are filled the same way through
     * SchoolAdapter$FootViewHolder_ViewBinding.
     */
    public class FootViewHolder<T> extends RecyclerView.ViewHolder {

        @BindView(R.id.foot_view_item_tv)
        TextView tv_state;

        @BindView(R.id.tv_line1)
        TextView tv_line1;

        @BindView(R.id.tv_line2)
        TextView tv_line2;

        @BindView(R.id.progressbar)
        ProgressBar mProgressBar;

        @BindView(R.id.foot_view_item_tv_msg)
        TextView foot_view_item_tv_msg;



        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }


    /**
     * Any int is stored as given. notifyDataSetChanged rebinds every row, so the footer is redrawn
     * for the new state along with the rows.
     */
    public void changeState(int state) {
        this.footer_state = state;
        notifyDataSetChanged();
    }
}
