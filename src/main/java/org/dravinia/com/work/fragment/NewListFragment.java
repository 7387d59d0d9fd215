/*
 * Shows news items as a paged list with pull-to-refresh, load-more on scroll and an empty or error
 * panel. Every load goes through getNewsList, which packs its arguments into a GetNewsListClosure
 * for GetAspect's around advice; the result arrives in getNewsListBody, which resets or appends
 * modleList, sets the adapter state and toggles the panel. The shared pageReq carries the page
 * number between calls. Refresh, resume, keyword changes and panel taps set it to 1, scrolling
 * adds one, and a failed later page steps it back. Views must be bound before initView wires them.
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
import cn.branonex.com.uibase.entity.res.NoticRes;
import cn.branonex.com.uibase.enums.AdapterType;
import cn.branonex.com.uibase.enums.CultureMsgType;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.dravinia.com.work.R;
import org.dravinia.com.work.R2;

@Route(path = "/work/NewListFragment")
public class NewListFragment extends BaseV4Fragment implements MySwipeRefreshLayout.MyScollListener {

    /**
     * Built once when the class loads, and reused as the static half of every join point that
     * getNewsList creates.
     */
    private static JoinPoint.StaticPart getNewsListStaticPart;

    static {
        Factory factory = new Factory("NewListFragment.java", NewListFragment.class);
        getNewsListStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getNewsList", "org.dravinia.com.work.fragment.NewListFragment",
                        "cn.branonex.com.uibase.entity.PageReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "",
                        "void"), 175);
    }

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


    /**
     * Created in initView around modleList. getNewsListBody sets its state and notifies it after
     * each successful response.
     */
    OrderListAdapter adapter;
    // fragment隐藏标志
    boolean hidden;

    /**
     * Holds the rows the adapter shows. Page 1 clears it and later pages append to it, so its size
     * is the count of rows loaded so far.
     */
    private List<NoticRes> modleList = new ArrayList<>();

    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_list, null);
        // Fills list, sr, lyEmpty and the other annotated fields. initView uses them right after,
        // so this call must come first.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden = true Fragment被隐藏
        // hidden = false Fragment被唤起
        this.hidden = hidden;
        // Becoming visible restarts from page 1 with the progress dialog, so pages loaded before
        // are dropped on return.
        if (!hidden) {
            showProDialog();
            pageReq.setPageNum(1);
            getNewsList(pageReq, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the stored flag. It starts false, so the first resume does the initial load, and
        // later resumes reload page 1 unless the fragment is hidden.
        onHiddenChanged(this.hidden);
    }

    private void initView() {
        // The fragment may have no arguments. In that case, or when PAGEREQ is absent, a new
        // PageReq is made.
        if (getArguments() != null) {
            pageReq = (PageReq) getArguments().getSerializable("PAGEREQ");
        }
        if (pageReq == null) {
            pageReq = new PageReq();
        }
        // The class id is always overwritten with the current class's id, including on a PageReq
        // passed in as an argument.
        pageReq.setClassId(AopUtil.getInstance().getCurrClassInfo().getId().intValue());

        // Tapping the empty or error panel retries from page 1 with the dialog shown.
        lyEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProDialog();
                pageReq.setPageNum(1);
                getNewsList(pageReq, null);
            }
        });
        adapter = new OrderListAdapter(getActivity(), modleList, AdapterType.NEWS.code);
        sr.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(manager);
        sr.setRefreshColors(Color.BLUE, Color.GREEN, Color.RED,
                Color.YELLOW);
        sr.setRefreshEnabled(true);
        sr.setScrollBareFadeDuration(2000);
        sr.setMyScollListener(this);
        list.setItemAnimator(new DefaultItemAnimator());
        // A pull resets to page 1 without the dialog. getNewsListBody stops the refresh indicator
        // when page 1 succeeds.
        sr.setInRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageReq.setPageNum(1);
                getNewsList(pageReq, null);
            }
        });
        adapter.setOnDeleteClickLister(new OrderListAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(int position) {

            }

            @Override
            public void onItemClick(int position) {
                // The position indexes modleList, which backs the adapter. The tapped row goes to
                // the notice detail route under modle, with CULTUREMSGTYPE set to NEWS.
                Bundle bundle = new Bundle();
                bundle.putSerializable("modle", modleList.get(position));
                bundle.putSerializable("CULTUREMSGTYPE",CultureMsgType.NEWS);
                ARouterUtils.navigation("/work/NoticeMsgActivity", bundle);
            }

            @Override
            public void onEidtClick(int position) {

            }
        });
    }

    @Override
    public void myScroll() {
        // Asks for the next page, so page 2 becomes 3. If that request fails, getNewsListBody
        // steps it back to 2.
        pageReq.setPageNum(pageReq.getPageNum() + 1);
        getNewsList(pageReq, null);
    }

    /**
     * 新闻列表
     *
     * @param req 请求参数
     * @return void
     **/
    @Get(url = "/brand/web/news/searchPageList")
    private void getNewsList(PageReq req, BaseResponse response) {
        // 交由GetAspect发起请求，结果回调getNewsListBody
        try {
            JoinPoint point = Factory.makeJP(getNewsListStaticPart, this, this, req, response);
            GetAspect aspect = GetAspect.aspectOf();
            // The order here must match the casts in GetNewsListClosure.run.
            Object[] state = {this, req, response, point};
            aspect.aroundResponseAop(new GetNewsListClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Passes on whatever the advice throws, checked or not, without wrapping it.
            throw rethrow(thrown);
        }
    }

    static final void getNewsListBody(NewListFragment fragment, PageReq req, BaseResponse response,
            JoinPoint point) {
        // The dialog is dismissed first, so it closes on success and failure alike.
        fragment.dissmissProDialog();
        //设置分页list为空，以重新赋值
        if (response.getCode() == 0 && !TextUtils.isEmpty(response.getData())) {
            // Page 1 replaces the list and stops the pull indicator; later pages append.
            if (req.getPageNum() == 1) {
                fragment.sr.setIsRefreshing(false);
                fragment.modleList.clear();
            }
            fragment.pageListRes = JSON.parseObject(response.getData(), new TypeReference<BasePageListRes<NoticRes>>() {
            });
            if (fragment.pageListRes != null && fragment.pageListRes.getList() != null && fragment.pageListRes.getList().size() > 0)
                fragment.modleList.addAll(fragment.pageListRes.getList());

            // State 2 is set once the loaded rows reach the server total. For example, pages of
            // 10, 10 and 5 with total 25 give 25 >= 25. An empty page, or fewer rows than the
            // total, sets state 0.
            if (fragment.pageListRes != null && fragment.pageListRes.getList() != null && fragment.pageListRes.getList().size() > 0 && fragment.modleList.size() >= fragment.pageListRes.getTotal())
                fragment.adapter.changeState(2);
            else
                fragment.adapter.changeState(0);

            // The panel shows only when nothing at all is loaded, not when just a later page comes
            // back empty.
            fragment.lyEmpty.setVisibility(fragment.modleList.size() == 0 ? View.VISIBLE : View.GONE);
            fragment.adapter.notifyDataSetChanged();
        } else {
            // A non-zero code or empty data lands here. The panel and retry text show even if rows
            // are already listed.
            fragment.lyEmpty.setVisibility(View.VISIBLE);
            fragment.txtMsg.setText("呃，数据加载失败，尝试下拉刷新试试");
            // The refresh ends, and a later page that failed is asked for again on the next scroll.
            fragment.sr.setIsRefreshing(false);
            if (req.getPageNum() > 1) req.setPageNum(req.getPageNum() - 1);
        }
    }
    /**
     * Starts a new search from page 1 with this keyword. The other filters in pageReq, including
     * the class id set in initView, stay as they are.
     */
    public void setKeyWord(String keyWord) {
        pageReq.setKeyWord(keyWord);
        pageReq.setPageNum(1);
        getNewsList(pageReq, null);
    }

    /**
     * At the call site T is inferred as RuntimeException, so any Throwable leaves unchecked. The
     * caller's throw only lets Java see that getNewsList ends there.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
