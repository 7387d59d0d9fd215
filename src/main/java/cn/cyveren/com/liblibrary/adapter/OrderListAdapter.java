/*
 * Shows a list of records as swipeable cards, with a load-more footer after the last record. A
 * single type, fixed in the constructor, decides how bindData casts each element and which labels,
 * values, colors, images and visibilities it sets. getItemCount and getItemViewType reserve the
 * final position for the footer, whose look follows footer_state as changed through changeState.
 * Clicks on the edit text, the card body and the delete text are forwarded by position to the
 * listener registered with setOnDeleteClickLister.
 */
package cn.cyveren.com.liblibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cyveren.com.liblibrary.R;
import cn.cyveren.com.liblibrary.R2;
import cn.cyveren.com.liblibrary.base.BaseApplication;
import cn.cyveren.com.liblibrary.widget.imageview.RoundImageView;
import cn.branonex.com.uibase.entity.ApplyRes;
import cn.branonex.com.uibase.entity.res.AttendanceRes;
import cn.branonex.com.uibase.entity.res.Evaluat;
import cn.branonex.com.uibase.entity.res.LeaveRes;
import cn.branonex.com.uibase.entity.res.NoticRes;
import cn.branonex.com.uibase.entity.res.Student;
import cn.branonex.com.uibase.enums.CultureMsgType;
import cn.we.swipe.helper.WeSwipeHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class OrderListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row holder that ButterKnife fills on construction and that tells the swipe helper what moves
     * and how far. ly both stays on screen and slides, and the swipe distance equals lyMenu's
     * current laid-out width, so the revealed menu is exactly as wide as lyMenu.
     */
    public class ViewHodle<T> extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack {

        @BindView(R2.id.rl_main)
        RelativeLayout rlMain;
        @BindView(R2.id.img_pic)
        RoundImageView imgPic;
        @BindView(R2.id.img_photo)
        RoundImageView imgPhoto;
        @BindView(R2.id.txt_first)
        TextView txtFirst;
        @BindView(R2.id.txt_first_value)
        TextView txtFirstValue;
        @BindView(R2.id.txt_second)
        TextView txtSecond;
        @BindView(R2.id.txt_second_value)
        TextView txtSecondValue;
        @BindView(R2.id.txt_third)
        TextView txtThird;
        @BindView(R2.id.txt_third_value)
        TextView txtThirdValue;
        @BindView(R2.id.txt_four)
        TextView txtFour;
        @BindView(R2.id.txt_four_value)
        TextView txtFourValue;
        @BindView(R2.id.ly_four)
        LinearLayout lyFour;
        @BindView(R2.id.txt_other)
        TextView txtOther;
        @BindView(R2.id.tv_delete)
        TextView tvDelete;
        @BindView(R2.id.ly)
        LinearLayout ly;
        @BindView(R2.id.ly_pic)
        LinearLayout lyPic;
        @BindView(R2.id.ly_second)
        LinearLayout lySecond;
        @BindView(R2.id.ly_menu)
        LinearLayout lyMenu;

        /**
         * Binding in the constructor means every field is set before the adapter's first bind; a
         * missing id in item_order fails here.
         */
        public ViewHodle(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public float getSwipeWidth() {
            return lyMenu.getWidth();
        }

        @Override
        public View onScreenView() {
            return ly;
        }

        @Override
        public View needSwipeLayout() {
            return ly;
        }

    }

    private Context context;
    private List<T> list;
    /**
     * Picks the branch in bindData, from 1 to 9, and with it the class every list element must
     * have. Any other value sets no card text but still wires the click listeners.
     */
    private int type;

    /**
     * Static, so the one-second delete guard is shared by every row of every adapter instance: a
     * delete accepted in one list blocks deletes in any other list for the next second.
     */
    private static Long sLastclick = 0L;
    private static final Long FILTER_TIMEM = 1000L;

    /**
     * The list is stored by reference, not copied, so later changes by the caller show up once the
     * adapter is notified.
     */
    public OrderListAdapter(Context context, List<T> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            //创建一个View
            View view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
            //创建一个ViewHodle
            return new ViewHodle(view);
        } else if (viewType == TYPE_FOOTER) {
            //底部加载更多
            View footer = View.inflate(parent.getContext(), R.layout.recycler_load_more_layout, null);
            return new FootViewHolder(footer);
        }
        return null;
    }

    static final int TYPE_ITEM = 0;  //普通Item View
    static final int TYPE_FOOTER = 1;  //底部FootView
    //    加载状态
    static final int LOADING_MORE = 1;//正在加载更多
    static final int NO_MORE = 2;//没有更多
    /**
     * Starts as LOADING_MORE, so a fresh list shows the spinner footer until changeState reports
     * NO_MORE.
     */
    int footer_state = LOADING_MORE;

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer: with 3 elements getItemCount returns 4, so
        // positions 0 to 2 are items and position 3 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHodle) {
            ViewHodle hodle = (ViewHodle) holder;
            bindData(list.get(position), hodle, position);
        } else if (holder instanceof FootViewHolder) {
            //滚动加载
            FootViewHolder footHolder = (FootViewHolder) holder;

            if (position == 0) {
                footHolder.mProgressBar.setVisibility(View.GONE);
                footHolder.tv_line1.setVisibility(View.GONE);
                footHolder.tv_line2.setVisibility(View.GONE);
                footHolder.foot_view_item_tv_msg.setVisibility(View.GONE);
                footHolder.tv_state.setText("");
            }

            //修改当前状态
            switch (footer_state) {
                case LOADING_MORE:
                    footHolder.mProgressBar.setVisibility(View.VISIBLE);
                    footHolder.tv_line1.setVisibility(View.GONE);
                    footHolder.tv_line2.setVisibility(View.GONE);
                    footHolder.tv_state.setText("正在加载...");
                    footHolder.tv_state.setVisibility(View.VISIBLE);
                    footHolder.foot_view_item_tv_msg.setVisibility(View.GONE);
                    break;
                // NO_MORE hides the spinner, both lines, the message and the state text, so the
                // footer slot stays in the list but none of these views is visible.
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

    /**
     * Footer holder for the load-more row: a spinner, two line views, a state text and a message
     * text, all filled by ButterKnife on construction.
     */
    public class FootViewHolder<T> extends RecyclerView.ViewHolder {
        @BindView(R2.id.progressbar)
        ProgressBar mProgressBar;
        @BindView(R2.id.tv_line1)
        TextView tv_line1;
        @BindView(R2.id.tv_line2)
        TextView tv_line2;
        @BindView(R2.id.foot_view_item_tv)
        TextView tv_state;
        @BindView(R2.id.foot_view_item_tv_msg)
        TextView foot_view_item_tv_msg;

        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A single 90 by 90 pixel params object, shared by every row that runs the leave branch in
     * bindData.
     */
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(90, 90);
    String message = "此单无法继续操作!";

    //    每个Type的显示布局
    private void bindData(T item, final ViewHodle hodle, final int position) {
        // Each case sets only the views it needs and never resets what another case changes. This
        // holds under view recycling because type is fixed per adapter, so every row runs the same
        // case.
        switch (type) {
            case 1: {
                // The cast throws ClassCastException if the list holds anything other than Student
                // for this type; the same applies to each cast below.
                Student student = (Student) item;
                hodle.txtFirst.setText("姓名：");
                hodle.txtSecond.setText("学号：");
                hodle.txtThird.setText("性别：");
                hodle.txtFirstValue.setText(student.getName());
                hodle.txtSecondValue.setText(student.getNumber());
                hodle.txtThirdValue.setText(student.getSexName());

                hodle.tvDelete.setVisibility(View.GONE);

                // Loads the photo into imgPhoto without a fade-in, showing icon_pic both while
                // loading and when the load fails.
                Glide.with(BaseApplication.context)
                        .load(student.getImgPath())
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .dontAnimate()
                                .placeholder(R.mipmap.icon_pic)
                                .error(R.mipmap.icon_pic))
                        .into(hodle.imgPhoto);
                hodle.imgPhoto.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                NoticRes res = (NoticRes) item;
                hodle.txtFirst.setText("标题：");
                hodle.txtSecond.setText("内容：");
                hodle.txtThird.setText("发布时间：");
                hodle.txtFirstValue.setText(res.getTopic());
                hodle.txtSecondValue.setText(res.getContent());
                hodle.txtThirdValue.setText(res.getCreateTime());

                hodle.lyPic.setVisibility(View.GONE);
                break;
            }
            case 3: {
                AttendanceRes res = (AttendanceRes) item;
                hodle.lyFour.setVisibility(View.VISIBLE);
                hodle.imgPhoto.setVisibility(View.VISIBLE);
                hodle.txtFirst.setText("姓名：");
                hodle.txtSecond.setText("考勤日期：");
                hodle.txtThird.setText("考勤状况：");
                hodle.txtFour.setText("体温：");
                hodle.txtFirstValue.setText(res.getStudentName());
                hodle.txtSecondValue.setText(res.getRecordDateName());
                hodle.txtThirdValue.setText(res.getStatusName());
                // res.getColor() supplies a color resource id, which is resolved here against the
                // adapter's context; the temperature color below works the same way.
                hodle.txtThirdValue.setTextColor(context.getResources().getColor(res.getColor()));
                // A temperature of exactly 0 shows as "--"; any other value is printed through
                // String.valueOf.
                hodle.txtFourValue.setText(res.getTemperature() != 0 ?
                        String.valueOf(res.getTemperature()) : "--");
                hodle.txtFourValue.setTextColor(context.getResources().getColor(res.getTmpColor()));

                Glide.with(BaseApplication.context)
                        .load(res.getImgPath())
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .dontAnimate()
                                .placeholder(R.mipmap.icon_pic)
                                .error(R.mipmap.icon_pic))
                        .into(hodle.imgPhoto);

                hodle.tvDelete.setVisibility(View.GONE);
                // getDimension returns pixels, truncated here to an int. The new params fix the
                // card to that height and full width, and they replace any margins or rules rlMain
                // had from XML.
                int height = (int) context.getResources().getDimension(R.dimen.px_to_dip_230);
                hodle.rlMain.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        height));

                break;
            }
            case 4: {
                NoticRes res = (NoticRes) item;
                hodle.txtFirst.setText("标题：");
                hodle.txtSecond.setText("公告类型：");
                hodle.txtThird.setText("发布时间：");
                hodle.txtFirstValue.setText(res.getTopic());
                hodle.txtSecondValue.setText(res.getTypeName(CultureMsgType.NOTICE));
                hodle.txtSecondValue.setTextColor(context.getResources().getColor(res.getTypeColor()));
                hodle.txtThirdValue.setText(res.getCreateTime());

                hodle.lyPic.setVisibility(View.GONE);
                break;
            }
            case 5: {
                NoticRes res = (NoticRes) item;
                hodle.txtFirst.setText("标题：");
                hodle.txtSecond.setText("公告类型：");
                hodle.txtThird.setText("发布时间：");
                hodle.txtFirstValue.setText(res.getTopic());
                hodle.txtSecondValue.setText(res.getTypeName(CultureMsgType.NEWS));
                hodle.txtThirdValue.setText(res.getCreateTime());

                hodle.imgPhoto.setVisibility(View.GONE);
                // TextUtils.isEmpty counts both null and "" as empty, so a news item without a
                // path hides imgPic, although Glide is still asked to load into it.
                hodle.imgPic.setVisibility(TextUtils.isEmpty(res.getPath()) ? View.GONE : View.VISIBLE);
                Glide.with(BaseApplication.context)
                        .load(res.getPath())
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .dontAnimate()
                                .placeholder(R.mipmap.icon_default_s)
                                .error(R.mipmap.icon_default_s))
                        .into(hodle.imgPic);
                break;
            }
            case 6: {
                NoticRes res = (NoticRes) item;
                hodle.txtFirst.setText("标题：");
                hodle.txtSecond.setText("内容：");
                hodle.txtThird.setText("发布时间：");
                hodle.txtFirstValue.setText(res.getTopic());
                hodle.txtSecondValue.setText(res.getContent());
                hodle.txtThirdValue.setText(res.getCreateTime());

                hodle.imgPhoto.setVisibility(View.GONE);
                hodle.imgPic.setVisibility(TextUtils.isEmpty(res.getPath()) ? View.GONE : View.VISIBLE);
                Glide.with(BaseApplication.context)
                        .load(res.getPath())
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .dontAnimate()
                                .placeholder(R.mipmap.icon_default_s)
                                .error(R.mipmap.icon_default_s))
                        .into(hodle.imgPic);
                break;
            }
            case 7: {
                LeaveRes res = (LeaveRes) item;
                hodle.imgPhoto.setVisibility(View.VISIBLE);
                hodle.imgPic.setVisibility(View.GONE);
                // imgPic stays hidden for leave rows but still receives the shared 90 by 90 pixel
                // size.
                hodle.imgPic.setLayoutParams(params);
                hodle.txtFirst.setText("姓名：");
                hodle.txtSecond.setText("请假时间：");
                hodle.txtThird.setText("批复状态：");
                hodle.txtFirstValue.setText(res.getStudentName());
                hodle.txtSecondValue.setText(res.getStartTime());
                // Status 1 reads 未审批 in txt_0084FF, 2 reads 审批通过 in txt_535353, and 3 reads 审批拒绝
                // in txt_ff0000. Any other value, say 0, also reads 审批拒绝 but in txt_535353,
                // because the text and the color use separate checks.
                hodle.txtThirdValue.setText(res.getStatus() == 1 ? "未审批" :
                        (res.getStatus() == 2 ? "审批通过" : "审批拒绝"));
                hodle.txtThirdValue.setTextColor(context.getResources().getColor
                        (res.getStatus() == 1 ? R.color.txt_0084FF :
                                (res.getStatus() == 3 ? R.color.txt_ff0000 : R.color.txt_535353)));

                Glide.with(BaseApplication.context)
                        .load(res.getImgPath())
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .dontAnimate()
                                .placeholder(R.mipmap.icon_pic)
                                .error(R.mipmap.icon_pic))
                        .into(hodle.imgPhoto);
                break;
            }
            case 8: {
                ApplyRes res = (ApplyRes) item;
                hodle.lyFour.setVisibility(View.VISIBLE);
                hodle.txtFirst.setText("学生姓名：");
                hodle.txtSecond.setText("学生学号：");
                hodle.txtThird.setText("家长姓名：");
                hodle.txtFirstValue.setText(res.getStudentName());
                hodle.txtSecondValue.setText(res.getStudentNumber());
                hodle.txtThirdValue.setText(res.getParentName());
                hodle.txtFour.setText("申请状态：");
                hodle.txtFourValue.setText(String.valueOf(res.getStatusName()));
                hodle.txtFourValue.setTextColor(context.getResources().getColor(res.getStatusColor()));

                hodle.lyPic.setVisibility(View.GONE);

                // Application rows hide lyMenu, the view whose width sets the swipe distance.
                hodle.lyMenu.setVisibility(View.GONE);

                int height = (int) context.getResources().getDimension(R.dimen.px_to_dip_230);
                hodle.rlMain.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        height));

                break;
            }
            case 9: {
                Evaluat evaluat = (Evaluat) item;
                hodle.txtFirst.setText("评选班级：");
                hodle.txtSecond.setText("评选时间：");
                hodle.txtThird.setText("年级排名：");
                hodle.txtFirstValue.setText(evaluat.getClassName());
                hodle.txtSecondValue.setText(evaluat.getScoreDate());
                hodle.txtThirdValue.setText(evaluat.getRankName());
                hodle.txtThirdValue.setTextColor(context.getResources().getColor(R.color.txt_4684FF));

                break;
            }
        }
        // All three listeners capture the position given to this bind, so a click reports that
        // position until the row is rebound; changeState's full refresh rebinds every row.
        // onDeleteClickLister is used without a null check, so a click before
        // setOnDeleteClickLister throws NullPointerException.
        hodle.txtOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDeleteClickLister.onEidtClick(position);
            }
        });
        hodle.ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDeleteClickLister.onItemClick(position);
            }
        });
        hodle.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 防止重复点击删除
                if (System.currentTimeMillis() - sLastclick >= FILTER_TIMEM) {
                    sLastclick = System.currentTimeMillis();
                    onDeleteClickLister.onDeleteClick(position);
                }
            }
        });
    }

    /**
     * Row click callbacks: the delete text, the txtOther text (edit) and the card body ly, each
     * reported with the bound position.
     */
    public interface OnDeleteClickLister {
        void onDeleteClick(int position);

        void onEidtClick(int position);

        void onItemClick(int position);
    }

    OnDeleteClickLister onDeleteClickLister;

    public void setOnDeleteClickLister(OnDeleteClickLister onDeleteClickLister) {
        this.onDeleteClickLister = onDeleteClickLister;
    }


    @Override
    public int getItemCount() {
        // A null or empty list reports 0, so not even the footer appears; otherwise the footer
        // adds one slot, and 5 elements give 6.
        return list == null || list.size() <= 0 ? 0 : list.size() + 1;
    }

    /**
     * 根据数据状态进行是否继续加载
     *
     * @param status 加载状态
     */
    public void changeState(int status) {
        //更新当前状态
        this.footer_state = status;
        //刷新适配器
        notifyDataSetChanged();
    }
}
