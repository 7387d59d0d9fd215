/*
 * Shows a paged, pull-to-refresh list of students in the current class, and opens a detail or edit
 * screen for a tapped row. Every load goes through getStudentList, which packs its arguments into
 * a closure for GetAspect. The aspect then runs getStudentListBody, which fills the shared list
 * and sets the adapter's state. The refresh, empty-view, resume and search paths share pageReq and
 * list, and each resets to page 1; scrolling instead moves forward one page. The class id is read
 * once when the view is built, and views must be bound before initView runs.
 */
package org.dravinia.com.person.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import cn.cyveren.com.liblibrary.aspect.GetAspect;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cyveren.com.liblibrary.adapter.OrderListAdapter;
import cn.cyveren.com.liblibrary.aspect.Get;
import cn.cyveren.com.liblibrary.base.BaseV4Fragment;
import cn.cyveren.com.liblibrary.utils.ARouterUtils;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.cyveren.com.liblibrary.widget.MySwipeRefreshLayout;
import cn.branonex.com.uibase.entity.BasePageListRes;
import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.PageReq;
import cn.branonex.com.uibase.entity.res.Student;
import cn.branonex.com.uibase.enums.AdapterType;
import cn.branonex.com.uibase.enums.OperateType;
import cn.we.swipe.helper.WeSwipe;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.dravinia.com.person.R;
import org.dravinia.com.person.R2;

@Route(path = "/person/StudentListFragment")
public class StudentListFragment extends BaseV4Fragment implements MySwipeRefreshLayout.MyScollListener {

    /**
     * Join point description for getStudentList, built once when the class loads and shared by all
     * calls.
     */
    private static JoinPoint.StaticPart getStudentListPart;

    static {
        Factory factory = new Factory("StudentListFragment.java", StudentListFragment.class);
        getStudentListPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getStudentList", "org.dravinia.com.person.fragment.StudentListFragment", "cn.branonex.com.uibase.entity.PageReq:cn.branonex.com.uibase.entity.BaseResponse", "req:response", "", "void"), 163);
    }
    @BindView(R2.id.ly_empty)
    LinearLayout lyEmpty;
    @BindView(R2.id.list)
    RecyclerView srl;
    @BindView(R2.id.sr)
    MySwipeRefreshLayout sr;
    @BindView(R2.id.img_pic)
    ImageView imgPic;
    @BindView(R2.id.txt_msg)
    TextView txtMsg;

    /**
     * The adapter is given this same list object, and only getStudentListBody adds to it or clears
     * it.
     */
    private List<Student> list = new ArrayList<>();
    OrderListAdapter adapter;
    Bundle bundle = new Bundle();
    /**
     * One request object is reused by every load, so the class id and the search key carry over to
     * later refreshes and scrolls.
     */
    PageReq pageReq = new PageReq();
    View rootview;
    boolean hidden;
    private int currPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the fragment host attaches the returned view.
        rootview = inflater.inflate(R.layout.layout_list, null);
        // Binding has to happen before initView, which uses every bound view.
        ButterKnife.bind(this, rootview);
        initView();
        return rootview;
    }


    private void initView() {
        // The class id is set only here, so every request from this view uses the class that was
        // current when the view was created.
        pageReq.setClassId(AopUtil.getInstance().getCurrClassInfo().getId().intValue());
        // Tapping the empty view reloads from page 1, the same way a pull refresh does.
        lyEmpty.setOnClickListener(v -> {
            sr.setIsRefreshing(true);
            pageReq.setPageNum(1);
            getStudentList(pageReq, null);
        });
        // The adapter is built for the student row type and shares the list that
        // getStudentListBody fills.
        adapter = new OrderListAdapter<Student>(getActivity(), list, AdapterType.STUDENT.code);
        sr.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        srl.setLayoutManager(manager);
        srl.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        sr.setRefreshColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        sr.setRefreshEnabled(true);
        sr.setScrollBareFadeDuration(2000);
        // Registering this fragment makes myScroll the callback that asks for the next page.
        sr.setMyScollListener(this);
        srl.setItemAnimator(new DefaultItemAnimator());
        WeSwipe.attach(sr.getRecycleView());

        sr.setInRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sr.setIsRefreshing(true);
                pageReq.setPageNum(1);
                getStudentList(pageReq, null);
            }
        });
        adapter.notifyDataSetChanged();
        adapter.setOnDeleteClickLister(new OrderListAdapter.OnDeleteClickLister() {
            @Override
            public void onEidtClick(int pos) {
                // The edit screen receives the tapped Student under "modle" with operation type
                // UPDATE.
                Bundle bundle = new Bundle();
                bundle.putSerializable("modle", list.get(pos));
                bundle.putSerializable("OPERATETYPE", OperateType.UPDATE);
                ARouterUtils.navigation("/person/EditStudentActivity", bundle);
            }

            @Override
            public void onDeleteClick(int pos) {
            }

            @Override
            public void onItemClick(int pos) {
                // The detail screen receives the same Student under "modle", but with operation
                // type SELECT.
                Bundle bundle = new Bundle();
                bundle.putSerializable("modle", list.get(pos));
                bundle.putSerializable("OPERATETYPE", OperateType.SELECT);
                ARouterUtils.navigation("/person/StudentMsgActivity", bundle);
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, so returning from the edit screen shows fresh rows. The old
        // rows stay until the answer arrives.
        sr.setIsRefreshing(true);
        pageReq.setPageNum(1);
        getStudentList(pageReq, null);
    }


    @Override
    public void myScroll() {
        // Page numbers restart at 1 on refresh, and each scroll asks for the page after the last
        // one requested: 1, then 2, then 3.
        pageReq.setPageNum(pageReq.getPageNum() + 1);
        getStudentList(pageReq, null);
        // Puts the adapter in state 1 as soon as the request starts; on success getStudentListBody
        // replaces it with 0 or 2.
        adapter.changeState(1);
    }


    // response is supplied by the @Get aspect; callers pass null
    @Get(url = "/brand/web/student/searchPageList")
    private void getStudentList(PageReq req, BaseResponse response) {
        try {
            // The join point records this fragment and both arguments, and the state array holds
            // the same values for the closure.
            JoinPoint joinPoint = Factory.makeJP(getStudentListPart, this, this, req, response);
            Object[] state = {this, req, response, joinPoint};
            // GetAspect decides when the closure runs; getStudentListBody is not called directly
            // from here.
            GetAspect.aspectOf().aroundResponseAop(new GetStudentListClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrowWoven lets any Throwable leave unchanged, and the throw keyword shows that
            // this catch never completes normally.
            throw rethrowWoven(throwable);
        }
    }

    /**
     * The body of getStudentList, run by GetAspect through GetStudentListClosure with the server's answer.
     */
    private void getStudentListBody(PageReq req, BaseResponse response) {
        // A first-page answer ends the refresh indicator and drops the old rows before the new
        // ones are added.
        if (req.getPageNum() == 1) {
            sr.setIsRefreshing(false);
            list.clear();
        }
        // Code 0 is the only code treated as success; any other code takes the error branch.
        if (response.getCode() == 0) {
            if (response.getData() != null) {
                pageListRes = JSON.parseObject(response.getData(), new TypeReference<BasePageListRes<Student>>() {
                });
                if (pageListRes != null && pageListRes.getList() != null && pageListRes.getList().size() > 0) {
                    list.addAll(pageListRes.getList());
                }
            }
            // Loading counts as finished when the page is missing or empty, or when the list has
            // reached the total. For example, with a total of 12 and 10 rows after page 1, the
            // state is 0; 2 more rows from page 2 bring the list to 12 and the state to 2.
            if (pageListRes == null || pageListRes.getList() == null || pageListRes.getList().size() == 0 || list.size() >= pageListRes.getTotal()) {
                adapter.changeState(2);
            } else {
                adapter.changeState(0);
            }
            // After a successful answer, the empty view shows only when no rows remain.
            lyEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            // A failure always shows the empty view with its retry message, even while rows from
            // earlier pages are still listed.
            lyEmpty.setVisibility(View.VISIBLE);
            txtMsg.setText("呃，数据加载失败，尝试下拉刷新试试");
            // The refresh ends, and a later page that failed is asked for again on the next scroll.
            sr.setIsRefreshing(false);
            if (req.getPageNum() > 1) req.setPageNum(req.getPageNum() - 1);
        }
        // Runs on both branches so the adapter reflects the cleared or extended list.
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts a new search from page 1, storing the text as the search key, which stays in pageReq
     * until it is changed.
     */
    public void setKeyWord(String keyword) {
        sr.setIsRefreshing(true);
        pageReq.setPageNum(1);
        pageReq.setSearchKey(keyword);
        getStudentList(pageReq, null);
    }

    /**
     * Carries the fragment, request and response in its state array. run calls getStudentListBody
     * with entries 0, 1 and 2 and returns null.
     */
    static class GetStudentListClosure extends AroundClosure {
        GetStudentListClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            ((StudentListFragment) state[0]).getStudentListBody((PageReq) state[1], (BaseResponse) state[2]);
            return null;
        }
    }

    /**
     * Generic rethrow: T is inferred as RuntimeException at the call site, so a checked throwable
     * passes out without being wrapped, and the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowWoven(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
