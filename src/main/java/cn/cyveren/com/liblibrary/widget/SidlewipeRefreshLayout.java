/*
 * Wraps a SlideRecyclerView in a pull-to-refresh layout and tells the owner when the list has been
 * scrolled to its last item, so it can load more. The layout builds the list itself, gives it a
 * grid layout manager with one column by default, and attaches a scroll listener. On each scroll,
 * that listener compares the last fully visible position with the adapter's last index. The owner
 * holds this callback back by setting isLoading or the refresh state.
 */
package cn.cyveren.com.liblibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.cyveren.com.liblibrary.widget.listview.SlideRecyclerView;

/**
 *
 * 封装：
 * 下拉刷新(SwipeRefreshLayout),RecycleView控件
 * 根据传递的参数去改变这个流程控件
 *
 */

public class SidlewipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Created in initView and added as this layout's only child, so the pull gesture wraps it.
     */
    protected SlideRecyclerView recyclerView;
    public static final String TAG = "MySwipeRefreshLayout";

    private MyScollListener myScollListener;
    private GridLayoutManager mLayoutManager;
    /**
     * Set by the owner through setLoading; while true, reaching the bottom does not call myScroll.
     */
    private boolean isLoading;
    private Context mContext;

    public SidlewipeRefreshLayout(Context context) {
        super(context);
        initView(context);
        mContext=context;
    }

    public SidlewipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context,attrs);

        // Both constructors build the SlideRecyclerView and attach the scroll listener.
        initView(context);
        mContext=context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //每次重新测量该控件的宽高
    }

    //滚动回调接口
    public interface MyScollListener{
        void myScroll();
    }

    public void setMyScollListener(MyScollListener myScollListener){
        this.myScollListener=myScollListener;
    }

    private void initView(Context context) {
        recyclerView=new SlideRecyclerView(context);
        setGridLayoutManager(1);
        addView(recyclerView);
        recyclerView.addOnScrollListener(myScrollListener);
    }


    /**
     * 设置列表的格式，默认为一列
     */
    public void setGridLayoutManager(int column){
        // A new GridLayoutManager is built on each call, and the scroll listener reads
        // mLayoutManager, so the bottom check follows the current column count.
        initLayoutManager(column);
    }

    private void initLayoutManager(int column) {
        mLayoutManager=new GridLayoutManager(mContext,column);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter){
        setRecyclerViewAdapter(adapter);
    }
    public RecyclerView getRecycleView(){
        return recyclerView;
    }
    //设置列表适配器
    private void setRecyclerViewAdapter(RecyclerView.Adapter mAdapter) {
        recyclerView.setAdapter(mAdapter);
    }

    private RecyclerView.OnScrollListener myScrollListener=new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Example: with 20 items, total is 19, so the callback runs only once item 19 is
            // wholly on screen; with an empty adapter both values are -1 (NO_POSITION), so the
            // check also passes.
            int pastVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition();
            int total = recyclerView.getAdapter().getItemCount() - 1;

            // No record of earlier requests is kept, so each onScrolled at the bottom can call
            // myScroll again unless isLoading or a running refresh holds it back.
            if (total==pastVisibleItem){
                if (isLoading)
                    return;
                if (getIsRefreshing()){
                    return;
                }
                if (null != myScollListener) {
                    myScollListener.myScroll();
                }
            }
        }
    };


    public void setLoading(boolean isloading){
        isLoading=isloading;
    }

    public void setRefreshEnabled(boolean refreshEnabled){
        setEnabled(refreshEnabled);
    }

    public void finish(){
        onDetachedFromWindow();
    }

    public void setRefreshColors(@ColorInt int... colors){
        setColorSchemeColors(colors);
    }

    public void setScrollBareFadeDuration(int duration){
        setScrollBarFadeDuration(duration);
    }

    public void setIsRefreshing(boolean refreshing){
        // The base class keeps the refresh state; the scroll listener reads it through
        // getIsRefreshing to skip loading more while a pull refresh shows.
        setRefreshing(refreshing);
    }
    public boolean getIsRefreshing(){
        return isRefreshing();
    }

    public void setInRefreshListener(OnRefreshListener listener){
        setOnRefreshListener(listener);
    }

    //滚动到列表首部
    public void scrollToTop(){
        recyclerView.smoothScrollToPosition(0);
    }


}
