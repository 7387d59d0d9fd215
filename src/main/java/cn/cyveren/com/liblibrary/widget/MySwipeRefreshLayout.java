package cn.cyveren.com.liblibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 *
 * 封装：
 * 下拉刷新(SwipeRefreshLayout),RecycleView控件
 * 根据传递的参数去改变这个流程控件
 *
 */

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    protected RecyclerView recyclerView;
    public static final String TAG = "MySwipeRefreshLayout";

    private MyScollListener myScollListener;
    private GridLayoutManager mLayoutManager;
    private boolean isLoading;
    private Context mContext;

    public MySwipeRefreshLayout(Context context) {
        super(context);
        initView(context);
        mContext=context;
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context,attrs);

        // Both constructors create the inner list and attach the scroll listener.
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
        recyclerView=new RecyclerView(context);
        setGridLayoutManager(1);
        addView(recyclerView);
        recyclerView.addOnScrollListener(myScrollListener);
    }


    /**
     * 设置列表的格式，默认为一列
     */
    public void setGridLayoutManager(int column){
        initLayoutManager(column);
    }

    /**
     * The scroll check reads mLayoutManager, so change columns through here, not on
     * getRecycleView() directly.
     */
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

    /**
     * Field initializers run right after super(), so this listener already exists when initView
     * adds it.
     */
    private RecyclerView.OnScrollListener myScrollListener=new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Loading more starts when the last adapter item is fully visible. For example, 20
            // items give total 19, and it triggers once item 19 fits on screen. With an empty
            // adapter both sides are -1 (NO_POSITION), so it fires too.
            int pastVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition();
            int total = recyclerView.getAdapter().getItemCount() - 1;

            if (total==pastVisibleItem){
                // At the bottom this fires once for each length of the list: every layout pass
                // reports a scroll, and the next page is asked for only after the last one has
                // changed the list or a refresh has ended. It is also held back while loading or a
                // pull refresh runs.
                if (isLoading || total == lastLoadMoreTotal)
                    return;
                if (getIsRefreshing()){
                    return;
                }
                if (null != myScollListener) {
                    lastLoadMoreTotal = total;
                    myScollListener.myScroll();
                }
            }
        }
    };


    private int lastLoadMoreTotal = RecyclerView.NO_POSITION;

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
        setRefreshing(refreshing);
        // The list's owner ends a refresh after page 1 or a failed load, so scrolling may load on.
        if (!refreshing)
            lastLoadMoreTotal = RecyclerView.NO_POSITION;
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
