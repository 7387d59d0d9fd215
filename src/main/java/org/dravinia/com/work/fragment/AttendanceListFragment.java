/*
 * Shows a paged list of attendance records for the current class, with pull-to-refresh, load-more
 * on scroll and an empty or error panel. Every load goes through getAttendanceList, which builds
 * an AspectJ join point and hands a closure to GetAspect's around advice; the closure calls back
 * into getAttendanceListBody with the response. The shared PageReq carries the class id, keyword
 * and page number between calls: refresh, a tap on the empty panel, becoming visible and
 * setKeyWord reset it to page 1, while myScroll advances it. onCreateView must run first, since it
 * binds the views and creates pageReq and the adapter.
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
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.cyveren.com.liblibrary.widget.MySwipeRefreshLayout;
import cn.branonex.com.uibase.entity.BasePageListRes;
import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.PageReq;
import cn.branonex.com.uibase.entity.res.AttendanceRes;
import cn.branonex.com.uibase.enums.AdapterType;
import cn.branonex.com.uibase.enums.OperateType;
import cn.we.swipe.helper.WeSwipe;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.dravinia.com.work.R;

@Route(path = "/work/AttendanceListFragment")
public class AttendanceListFragment extends BaseV4Fragment implements MySwipeRefreshLayout.MyScollListener {

    /**
     * Filled once by the static initializer and shared by all instances; each call to
     * getAttendanceList builds its join point from it.
     */
    private static JoinPoint.StaticPart attendanceListStaticPart = null;

    /**
     * The adapter is given this same list, so rows cleared or appended here show after
     * notifyDataSetChanged.
     */
    private List<AttendanceRes> list = new ArrayList<>();

    OrderListAdapter adapter;
    @BindView(R.id.list)
    RecyclerView srl;
    @BindView(R.id.sr)
    MySwipeRefreshLayout sr;
    View rootView;
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.txt_msg)
    TextView txtMsg;
    @BindView(R.id.txt_agin)
    TextView txtAgin;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    PageReq pageReq;
    /**
     * One bundle is reused for every row click; both keys are overwritten before each navigation.
     */
    Bundle bundle = new Bundle();

    static {
        initJoinPoints();
    }

    // Static join point describing getAttendanceList for the GetAspect advice
    private static void initJoinPoints() {
        Factory factory = new Factory("AttendanceListFragment.java", AttendanceListFragment.class);
        attendanceListStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getAttendanceList", "org.dravinia.com.work.fragment.AttendanceListFragment",
                        "cn.branonex.com.uibase.entity.PageReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "",
                        "void"), 176);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params are not applied against a
        // container. Binding must come before initView, which uses the bound views.
        rootView = inflater.inflate(R.layout.layout_list, null);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Last value passed to onHiddenChanged, kept so onResume can replay it.
     */
    boolean hidden;


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            showProDialog();
            // The class id is read again each time the fragment becomes visible, so a class chosen
            // elsewhere is picked up before page 1 is requested.
            pageReq.setClassId(AopUtil.getInstance().getCurrClassInfo().getId().intValue());
            pageReq.setPageNum(1);
            getAttendanceList(pageReq, null);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the stored flag; while it is false, every resume reloads page 1 behind a
        // progress dialog.
        onHiddenChanged(hidden);
    }

    private void initView() {
        // Expects arguments to be set; a missing PAGEREQ entry falls back to a fresh request.
        pageReq = (PageReq) getArguments().getSerializable("PAGEREQ");
        if (pageReq == null) {
            pageReq =new PageReq();
            pageReq.setClassId(AopUtil.getInstance().getCurrClassInfo().getId().intValue());
        }
        // Runs in both branches, so a request passed in the arguments still has its class id
        // replaced by the current class.
        pageReq.setClassId(AopUtil.getInstance().getCurrClassInfo().getId().intValue());

        lyEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProDialog();
                pageReq.setPageNum(1);
                getAttendanceList(pageReq, null);
            }
        });

        adapter = new OrderListAdapter(getActivity(), list, AdapterType.ATTENDANCE.code);
        sr.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        srl.setLayoutManager(manager);
        sr.setRefreshColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        sr.setRefreshEnabled(true);                                          // 启用或禁用下拉刷新
        sr.setScrollBareFadeDuration(2000);                                 // 设置上拉加载的滚动条隐藏速度
        sr.setMyScollListener(this);                                         // 设置上拉加载监听
        srl.setItemAnimator(new DefaultItemAnimator());
        sr.setInRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageReq.setPageNum(1);
                getAttendanceList(pageReq, null);
            }
        });


        adapter.setOnDeleteClickLister(new OrderListAdapter.OnDeleteClickLister() {
            @Override
            public void onEidtClick(int position) {

                // Edit and item click open the same screen with the tapped record; only the
                // operate type differs, UPDATE versus SELECT.
                bundle.putSerializable("modle", list.get(position));
                bundle.putSerializable("OPERATETYPE", OperateType.UPDATE);
                ARouterUtils.navigation("/work/AttendanceMsgActivity", bundle);
            }

            @Override
            public void onItemClick(int position) {
                bundle.putSerializable("modle", list.get(position));
                bundle.putSerializable("OPERATETYPE", OperateType.SELECT);
                ARouterUtils.navigation("/work/AttendanceMsgActivity", bundle);
            }

            @Override
            public void onDeleteClick(int position) {

            }
        });

        WeSwipe.attach(sr.getRecycleView());
    }

    @Override
    public void myScroll() {
        // Advances the shared page number before the next page is requested.
        pageReq.setPageNum(pageReq.getPageNum() + 1);
        getAttendanceList(pageReq, null);
    }

    // The request is performed by GetAspect, which passes the response on to getAttendanceListBody
    @Get(url = "/brand/web/attendance/searchPageList")
    private void getAttendanceList(PageReq pageReq, BaseResponse btn) {
        try {
            JoinPoint point = Factory.makeJP(attendanceListStaticPart, this, this, pageReq, btn);
            GetAspect aspect = GetAspect.aspectOf();
            // The index order must match the casts in GetAttendanceListClosure.run: fragment,
            // request, response, join point.
            Object[] state = {this, pageReq, btn, point};
            aspect.aroundResponseAop(new GetAttendanceListClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // A checked throwable from the advice leaves through rethrow without being wrapped.
            throw rethrow(thrown);
        }
    }

    static final void getAttendanceListBody(AttendanceListFragment fragment, PageReq pageReq, BaseResponse btn,
            JoinPoint point) {
        // Called first on every response, success or not, so any progress dialog shown by the
        // caller is closed.
        fragment.dissmissProDialog();
        // Success needs code 0 and a non-empty data string; anything else takes the error branch.
        if (btn.getCode() == 0 && !TextUtils.isEmpty(btn.getData())) {
            // Only page 1 stops the refresh spinner and replaces the rows; later pages are
            // appended.
            if (pageReq.getPageNum() == 1) {
                fragment.sr.setIsRefreshing(false);
                fragment.list.clear();
            }
            fragment.pageListRes = JSON.parseObject(btn.getData(),
                    new TypeReference<BasePageListRes<AttendanceRes>>() {
                    });
            if (fragment.pageListRes != null && fragment.pageListRes.getList() != null && fragment.pageListRes.getList().size() > 0)
                fragment.list.addAll(fragment.pageListRes.getList());
            // State 2 is set once the page brought rows and the loaded count reaches the server's
            // total, otherwise state 0. For example, pages of 10, 10 and 5 rows against a total of
            // 25 give 0, 0, then 2; an empty page gives 0 even when the list is already full.
            if (fragment.pageListRes != null && fragment.pageListRes.getList() != null && fragment.pageListRes.getList().size() > 0
                    && fragment.list.size() >= fragment.pageListRes.getTotal())
                fragment.adapter.changeState(2);
            else
                fragment.adapter.changeState(0);
            // The empty panel shows only when no rows are held after merging.
            fragment.lyEmpty.setVisibility(fragment.list.size() == 0 ? View.VISIBLE : View.GONE);
            fragment.adapter.notifyDataSetChanged();
        }else{
            fragment.lyEmpty.setVisibility(View.VISIBLE);
            fragment.txtMsg.setText("呃，数据加载失败，尝试下拉刷新试试");
            // The refresh ends, and a later page that failed is asked for again on the next scroll.
            fragment.sr.setIsRefreshing(false);
            if (pageReq.getPageNum() > 1) pageReq.setPageNum(pageReq.getPageNum() - 1);
        }
    }

    @Override
    public void requestJsonOnError(int marked) {
        super.requestJsonOnError(marked);
        // Only marked 1 shows the empty panel with the failure text; other values get just the
        // base handling.
        if(marked == 1) {
            lyEmpty.setVisibility(View.VISIBLE);
            txtMsg.setText("呃，数据加载失败，尝试下拉刷新试试");
        }
    }

    public void setKeyWord(String keyWord) {
        // A new keyword starts over at page 1; pageReq must already exist, so this can only be
        // called after onCreateView.
        pageReq.setKeyWord(keyWord);
        pageReq.setPageNum(1);
        getAttendanceList(pageReq, null);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
