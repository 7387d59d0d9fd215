/*
 * Shows school notices as a paged list with pull-to-refresh, load-more on scroll and an empty or
 * failure panel that reloads when tapped. Each reload path resets or advances the shared pageReq
 * and calls getNoticeList, whose response reaches getNoticeListBody. That body updates modleList,
 * sets the adapter state, the empty panel and the refresh indicator, then notifies the adapter.
 * Paging relies on pageReq's page number matching what modleList holds, which is why a failed page
 * steps the number back.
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
import cn.branonex.com.uibase.entity.res.NoticRes;
import cn.branonex.com.uibase.enums.AdapterType;
import cn.branonex.com.uibase.enums.CultureMsgType;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.dravinia.com.work.R;
import org.dravinia.com.work.R2;

@Route(path = "/work/SchoolNoticeListFragment")
public class SchoolNoticeListFragment extends BaseV4Fragment implements MySwipeRefreshLayout.MyScollListener {

    /**
     * Holds every notice loaded so far across pages; the adapter is built on this list, and it is
     * cleared only when page 1 succeeds.
     */
    private List<NoticRes> modleList = new ArrayList<>();

    View rootView;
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
     * Last value passed to onHiddenChanged; it starts false, so the first onResume loads page 1.
     */
    boolean hidden;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_list, null);
        // Binding must follow inflation and come before initView, since initView uses lyEmpty, sr
        // and list, which stay null until ButterKnife fills them.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden){
            showProDialog();
            pageReq.setPageNum(1);
            getNoticeList(pageReq, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaying the saved flag makes each resume of a visible fragment reload page 1 with the
        // spinner, while a hidden one does nothing.
        onHiddenChanged(hidden);
    }

    private void initView() {
        // Tapping the empty or failure panel restarts from page 1 with the spinner shown, just as
        // becoming visible does.
        lyEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProDialog();
                pageReq.setPageNum(1);
                getNoticeList(pageReq, null);
            }
        });
        // The adapter is built with modleList, and getNoticeListBody calls notifyDataSetChanged
        // after changing that list.
        adapter = new OrderListAdapter(getActivity(), modleList, AdapterType.NOTICE.code);
        sr.setAdapter(adapter);
        //布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(layoutManager);
        sr.setRefreshColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        //是否启用下拉刷新功能
        sr.setRefreshEnabled(true);
        //设置滚动条显示时间
        sr.setScrollBareFadeDuration(2000);
        sr.setMyScollListener(this);
        //给RecyclerView设置动画效果
        list.setItemAnimator(new DefaultItemAnimator());
        //下拉刷新
        sr.setInRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets to page 1 without the spinner; the refresh indicator is ended
                // later in getNoticeListBody.
                pageReq.setPageNum(1);
                getNoticeList(pageReq, null);
            }
        });
        adapter.setOnDeleteClickLister(new OrderListAdapter.OnDeleteClickLister() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The tapped notice and the NOTICE type go into the bundle under these keys, which
                // the receiving screen has to read by the same names.
                bundle.putSerializable("modle", modleList.get(position));
                bundle.putSerializable("CULTUREMSGTYPE", CultureMsgType.NOTICE);
                ARouterUtils.navigation("/work/NoticeMsgActivity", bundle);
            }

            @Override
            public void onEidtClick(int position) {

            }

            @Override
            public void onDeleteClick(int class_id) {

            }
        });
    }

    @Override
    public void myScroll() {
        // The page number is raised before the call; if that page fails, getNoticeListBody lowers
        // it again, e.g. 2 becomes 3 and then goes back to 2.
        pageReq.setPageNum(pageReq.getPageNum() + 1);
        getNoticeList(pageReq, null);
    }

    // The request is performed by GetAspect, which fills baseResponse and then runs getNoticeListBody
    @Get(url = "/brand/web/notice/searchPageList")
    private void getNoticeList(PageReq req, BaseResponse baseResponse) {
        try {
            // The call is wrapped in a join point and closure. GetAspect performs the request and
            // then runs getNoticeListBody with the filled response.
            JoinPoint joinPoint = Factory.makeJP(getNoticeListJoinPoint, this, this, req, baseResponse);
            GetAspect aspect = GetAspect.aspectOf();
            Object[] state = {this, req, baseResponse, joinPoint};
            // The state array must keep the order fragment, req, response, join point, because
            // GetNoticeListClosure casts its entries back in that order.
            aspect.aroundResponseAop(new GetNoticeListClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow never returns normally; its return type only lets this line be written as a
            // throw, so checked and unchecked errors leave unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * A nonzero code or empty data shows the failure message, ends the refresh, steps a later
     * page back and returns. The list is left untouched.
     */
    static final void getNoticeListBody(final SchoolNoticeListFragment fragment, final PageReq req, final BaseResponse baseResponse, final JoinPoint joinPoint) {
        fragment.dissmissProDialog();
        if (baseResponse.getCode() != 0 || TextUtils.isEmpty(baseResponse.getData())) {
            fragment.lyEmpty.setVisibility(View.VISIBLE);
            fragment.txtMsg.setText("呃，数据加载失败，尝试下拉刷新试试");
            // The refresh ends, and a later page that failed is asked for again on the next scroll.
            fragment.sr.setIsRefreshing(false);
            if (req.getPageNum() > 1) req.setPageNum(req.getPageNum() - 1);
            return;
        }
        // Only a successful page 1 ends the refresh and drops old notices; later pages are
        // appended to what is already there.
        if (req.getPageNum() == 1) {
            fragment.sr.setIsRefreshing(false);
            fragment.modleList.clear();
        }
        fragment.pageListRes = JSON.parseObject(baseResponse.getData(), new TypeReference<BasePageListRes<NoticRes>>() {
        });
        if (fragment.pageListRes!=null&&fragment.pageListRes.getList() != null && fragment.pageListRes.getList().size() > 0)
            fragment.modleList.addAll(fragment.pageListRes.getList());
        //判断是不是最后一页
        if (fragment.pageListRes!=null&&fragment.pageListRes.getList() != null && fragment.pageListRes.getList().size() > 0 && fragment.modleList.size() >= fragment.pageListRes.getTotal()) {
            // State 2 is set once modleList holds at least total items, e.g. total 25 after pages
            // of 10, 10 and 5; an empty or unparsed page falls to state 0.
            fragment.adapter.changeState(2);
        } else {
            fragment.adapter.changeState(0);
        }
        // The panel shows only when nothing is loaded; after a failure it was made visible earlier
        // even if older notices remain.
        fragment.lyEmpty.setVisibility(fragment.modleList.size() != 0 ? View.GONE : View.VISIBLE);
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Built once in the static block, before any call to getNoticeList can pass it to
     * Factory.makeJP.
     */
    private static JoinPoint.StaticPart getNoticeListJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new org.aspectj.runtime.reflect.Factory("SchoolNoticeListFragment.java", SchoolNoticeListFragment.class);
        // The signature string names getNoticeList, its class, parameter types and names and void
        // return, so renaming the method or changing its parameters needs this string changed too.
        getNoticeListJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getNoticeList", "org.dravinia.com.work.fragment.SchoolNoticeListFragment", "cn.branonex.com.uibase.entity.PageReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "", "void"), 169);
    }

    public void setKeyWord(String keyWord) {
        // The keyword stays in pageReq, so later refreshes, scroll loads and panel taps keep
        // filtering by it until it is replaced.
        pageReq.setKeyWord(keyWord);
        pageReq.setPageNum(1);
        getNoticeList(pageReq,null);
    }

    // Rethrows any Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static class GetNoticeListClosure extends AroundClosure {

        public GetNoticeListClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            SchoolNoticeListFragment.getNoticeListBody((SchoolNoticeListFragment)state[0], (PageReq)state[1], (BaseResponse)state[2], (JoinPoint)state[3]);
            return null;
        }

    }
}
