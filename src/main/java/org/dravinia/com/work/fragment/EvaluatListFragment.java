/*
 * Shows a paged, pull-to-refresh list of Evaluat entries, and tapping an entry opens it in
 * EvaluatActivity. Each load runs through getEvaluatList, which hands GetAspect a closure holding
 * the fragment, the request, the response and a join point; the closure's run calls
 * getEvaluatListBody, which merges the page into modleList. The inherited pageReq carries the page
 * number and keyword across requests. A load is triggered by becoming visible, resuming, tapping
 * the empty view, pulling, scrolling or setKeyWord.
 */
package org.dravinia.com.work.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cyveren.com.liblibrary.adapter.OrderListAdapter;
import cn.cyveren.com.liblibrary.aspect.Get;
import cn.cyveren.com.liblibrary.aspect.GetAspect;
import cn.cyveren.com.liblibrary.base.BaseV4Fragment;
import cn.cyveren.com.liblibrary.utils.ARouterUtils;
import cn.cyveren.com.liblibrary.widget.MySwipeRefreshLayout;
import cn.branonex.com.uibase.entity.BasePageListRes;
import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.PageReq;
import cn.branonex.com.uibase.entity.res.Evaluat;
import cn.branonex.com.uibase.enums.AdapterType;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.dravinia.com.work.R;
import org.dravinia.com.work.R2;

/**
 * Implements MyScollListener so the refresh layout can call myScroll for the next page.
 */
@Route(path = "/work/EvaluatListFragment")
public class EvaluatListFragment extends BaseV4Fragment implements MySwipeRefreshLayout.MyScollListener {

    /**
     * Static join point description, set once by initJoinPoints.
     */
    private static JoinPoint.StaticPart getEvaluatListJoinPoint = null;

    /**
     * These views are filled in by ButterKnife.bind in onCreateView and are null until then.
     */
    @BindView(R2.id.list)
    RecyclerView list;
    @BindView(R2.id.sr)
    MySwipeRefreshLayout sr;

    @BindView(R2.id.img_pic)
    ImageView imgPic;
    @BindView(R2.id.txt_msg)
    TextView txtMsg;
    @BindView(R2.id.txt_agin)
    TextView txtAgin;
    @BindView(R2.id.ly_empty)
    LinearLayout lyEmpty;

    OrderListAdapter adapter;
    /**
     * Holds the entries of every page loaded since the last page-1 response. The adapter's
     * positions index into this list.
     */
    private List<Evaluat> modleList = new ArrayList<>();

    View rootView;
    /**
     * Last value passed to onHiddenChanged. onResume replays it to reload page 1 while visible.
     */
    boolean hidden;

    static {
        // Sets the join point description when the class loads, before any request can use it.
        initJoinPoints();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_list, null);
        // The fields must be bound before initView reads them.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Becoming visible always restarts at page 1, which replaces the list once the response
        // arrives.
        if (!hidden) {
            showProDialog();
            pageReq.setPageNum(1);
            getEvaluatList(pageReq, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onHiddenChanged(hidden);
    }

    private void initView() {
        // Tapping the empty view retries from page 1 and shows the progress dialog.
        lyEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProDialog();
                pageReq.setPageNum(1);
                getEvaluatList(pageReq, null);
            }
        });
        adapter = new OrderListAdapter(getActivity(), modleList, AdapterType.EVALUAT.code);
        sr.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(manager);

        sr.setRefreshColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        sr.setRefreshEnabled(true);
        sr.setScrollBareFadeDuration(2000);//渐隐的时间
        sr.setMyScollListener(this);
        list.setItemAnimator(new DefaultItemAnimator());
        // A pull reloads page 1 without the progress dialog.
        sr.setInRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageReq.setPageNum(1);
                getEvaluatList(pageReq, null);//刷新的请求不在最后，也可以再里面
            }
        });
        adapter.setOnDeleteClickLister(new OrderListAdapter.OnDeleteClickLister() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The entry is passed to EvaluatActivity under the key "modle".
                bundle.putSerializable("modle", modleList.get(position));
                ARouterUtils.navigation("/work/EvaluatActivity", bundle);
            }

            @Override
            public void onDeleteClick(final int position) {

            }

            @Override
            public void onEidtClick(int position) {

            }
        });
    }

    @Override
    public void myScroll() {
        // Moves the page forward before the request; a failed load moves it back, so 3 returns to
        // 2.
        pageReq.setPageNum(pageReq.getPageNum() + 1);
        getEvaluatList(pageReq, null);//刷新的请求不在最后，也可以再里面
    }


    @Get(url = "/brand/web/classRank/getAppRankList")
    private void getEvaluatList(PageReq req, BaseResponse baseResponse) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getEvaluatListJoinPoint, this, this, req, baseResponse);
            Object[] state = {this, req, baseResponse, joinPoint};
            GetAspect.aspectOf().aroundResponseAop(new GetEvaluatListClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 获取列表
     */
    static final void getEvaluatListBody(EvaluatListFragment fragment, PageReq req, BaseResponse baseResponse, JoinPoint joinPoint) {
        fragment.dissmissProDialog();
        // Success needs code 0 and non-empty data. On page 1 the animation stops and the old rows
        // are dropped.
        if (baseResponse.getCode() == 0 && !TextUtils.isEmpty(baseResponse.getData())) {
            if (req.getPageNum() == 1) {
                fragment.sr.setIsRefreshing(false);
                fragment.modleList.clear();
            }
            // Parses the data string as a page of Evaluat into the inherited pageListRes.
            fragment.pageListRes = JSON.parseObject(baseResponse.getData(),
                    new TypeReference<BasePageListRes<Evaluat>>() {
                    });
            if (fragment.pageListRes != null && fragment.pageListRes.getList() != null && fragment.pageListRes.getList().size() > 0) {
                fragment.modleList.addAll(fragment.pageListRes.getList());
            }
            // State 2 only when this page was non-empty and the rows held reach the total, for
            // example 30 of 30; otherwise state 0.
            if (fragment.pageListRes != null && fragment.pageListRes.getList() != null && fragment.pageListRes.getList().size() > 0 && fragment.modleList.size() >= fragment.pageListRes.getTotal()) {
                fragment.adapter.changeState(2);
            } else {
                fragment.adapter.changeState(0);
            }
            // The empty view shows only when no rows have been collected.
            fragment.lyEmpty.setVisibility(fragment.modleList.size() == 0 ? View.VISIBLE : View.GONE);
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.lyEmpty.setVisibility(View.VISIBLE);
            fragment.txtMsg.setText("呃，数据加载失败，尝试下拉刷新试试");
            // The refresh ends, and a later page that failed is asked for again on the next scroll.
            fragment.sr.setIsRefreshing(false);
            if (req.getPageNum() > 1) req.setPageNum(req.getPageNum() - 1);
        }
    }

    /**
     * The keyword stays in pageReq for later loads, and the list restarts at page 1.
     */
    public void setKeyWord(String word) {
        pageReq.setKeyWord(word);
        pageReq.setPageNum(1);
        getEvaluatList(pageReq, null);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("EvaluatListFragment.java", EvaluatListFragment.class);
        // Describes getEvaluatList as a method execution with its parameter types, names and void
        // return type.
        getEvaluatListJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getEvaluatList", "org.dravinia.com.work.fragment.EvaluatListFragment", "cn.branonex.com.uibase.entity.PageReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "", "void"), 162);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the throwable leave unchanged, and the return type allows
        // callers to write "throw rethrow(...)".
        throw (T) thrown;
    }
}
