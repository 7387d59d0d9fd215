/*
 * Loads the current class's binding requests page by page into a swipe-refresh list, showing the
 * empty view when no rows are loaded and a failure message when a load fails. Every load goes
 * through getApplyList, which wraps its arguments and a join point in a closure for GetAspect's
 * around advice; the static getApplyListBody then applies the answer to the fragment. The one
 * PageReq in pageReq serves all loads: resume, retry, pull-to-refresh and setKeyWord reset it to
 * page 1, scrolling advances it, and a failed later page steps it back.
 */
package org.dravinia.com.work.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.cyveren.com.liblibrary.adapter.OrderListAdapter;
import cn.cyveren.com.liblibrary.aspect.Get;
import cn.cyveren.com.liblibrary.aspect.GetAspect;
import cn.cyveren.com.liblibrary.base.BaseV4Fragment;
import cn.cyveren.com.liblibrary.utils.ARouterUtils;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.cyveren.com.liblibrary.widget.MySwipeRefreshLayout;
import cn.branonex.com.uibase.entity.ApplyRes;
import cn.branonex.com.uibase.entity.BasePageListRes;
import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.PageReq;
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

/**
 * The parents' binding requests of the current class, paged, with search; a row opens its
 * request.
 */
@Route(path = "/work/ApplyListFragment")
public class ApplyListFragment extends BaseV4Fragment implements MySwipeRefreshLayout.MyScollListener {

    /**
     * Built once in the static block and reused by every call to getApplyList for its join point.
     */
    private static JoinPoint.StaticPart getApplyListStaticPart;

    static {
        Factory factory = new Factory("ApplyListFragment.java", ApplyListFragment.class);
        getApplyListStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getApplyList", "org.dravinia.com.work.fragment.ApplyListFragment",
                        "cn.branonex.com.uibase.entity.PageReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "",
                        "void"), 120);
    }

    MySwipeRefreshLayout sr;
    TextView txtMsg;
    LinearLayout lyEmpty;
    OrderListAdapter adapter;
    /**
     * Accumulates the pages loaded so far; a page 1 answer replaces it, later pages append.
     */
    private final List<ApplyRes> applyResList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_list, null);
        sr = rootView.findViewById(R.id.sr);
        txtMsg = rootView.findViewById(R.id.txt_msg);
        lyEmpty = rootView.findViewById(R.id.ly_empty);
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1 with the progress dialog; pageReq exists
        // by now because onCreateView ran initView before the fragment resumes.
        showProDialog();
        pageReq.setPageNum(1);
        getApplyList(pageReq, null);
    }

    private void initView() {
        pageReq = new PageReq();
        // The class filter is fixed when the view is created; a later class change applies only
        // once the view is created again.
        pageReq.setClassId(AopUtil.getInstance().getCurrClassInfo().getId().intValue());
        lyEmpty.setOnClickListener(v -> {
            showProDialog();
            pageReq.setPageNum(1);
            getApplyList(pageReq, null);
        });
        adapter = new OrderListAdapter(getActivity(), applyResList, AdapterType.APPLY.code);
        sr.setAdapter(adapter);
        sr.setRefreshColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        sr.setRefreshEnabled(true);
        sr.setMyScollListener(this);
        sr.setInRefreshListener(() -> {
            pageReq.setPageNum(1);
            getApplyList(pageReq, null);
        });
        adapter.setOnDeleteClickLister(new OrderListAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(int position) {
            }

            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("modle", applyResList.get(position));
                ARouterUtils.navigation("/work/ApplyActivity", bundle);
            }

            @Override
            public void onEidtClick(int position) {
            }
        });
    }

    @Override
    public void myScroll() {
        // Only the page number changes, so the next page keeps the current keyword and class.
        pageReq.setPageNum(pageReq.getPageNum() + 1);
        getApplyList(pageReq, null);
    }

    @Get(url = "/brand/web/bind/searchPageList")
    private void getApplyList(PageReq req, BaseResponse response) {
        try {
            // The state array repeats the join point's target and arguments in the slot order
            // GetApplyListClosure reads; the body runs only if the around advice proceeds with the
            // closure.
            JoinPoint point = Factory.makeJP(getApplyListStaticPart, this, this, req, response);
            Object[] state = {this, req, response, point};
            GetAspect.aspectOf().aroundResponseAop(new GetApplyListClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions from the advice leave unwrapped although this method
            // declares none.
            throw rethrow(thrown);
        }
    }

    static final void getApplyListBody(ApplyListFragment fragment, PageReq req, BaseResponse response, JoinPoint point) {
        fragment.dissmissProDialog();
        if (response.getCode() == 0 && !TextUtils.isEmpty(response.getData())) {
            // On success, only a page 1 answer stops the refresh indicator and drops the old rows.
            if (req.getPageNum() == 1) {
                fragment.sr.setIsRefreshing(false);
                fragment.applyResList.clear();
            }
            BasePageListRes<ApplyRes> page = JSON.parseObject(response.getData(), new TypeReference<BasePageListRes<ApplyRes>>() {
            });
            if (page != null && page.getList() != null) {
                fragment.applyResList.addAll(page.getList());
            }
            // State 2 when the page was non-empty and the loaded rows reach the total, else 0.
            // Example: 10 rows a page, total 23: pages 1 and 2 leave 10 and 20 rows, giving 0;
            // page 3 brings 23, giving 2.
            fragment.adapter.changeState(page != null && page.getList() != null && !page.getList().isEmpty()
                    && fragment.applyResList.size() >= page.getTotal() ? 2 : 0);
            // Shown only when no rows are loaded, so a page 1 answer that parses to nothing leaves
            // it visible.
            fragment.lyEmpty.setVisibility(fragment.applyResList.isEmpty() ? View.VISIBLE : View.GONE);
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
     * A new keyword always restarts from page 1.
     */
    public void setKeyWord(String keyWord) {
        pageReq.setKeyWord(keyWord);
        pageReq.setPageNum(1);
        getApplyList(pageReq, null);
    }

    static class GetApplyListClosure extends AroundClosure {
        GetApplyListClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            getApplyListBody((ApplyListFragment) state[0], (PageReq) state[1], (BaseResponse) state[2], (JoinPoint) state[3]);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves as is; the return type
        // only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
