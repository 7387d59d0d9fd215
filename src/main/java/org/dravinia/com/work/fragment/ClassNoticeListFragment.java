/*
 * Shows a paged, pull-to-refresh list of notices for the current class, opens a notice for viewing
 * or editing, and deletes one after the user confirms. Every load comes from onHiddenChanged,
 * onResume, an empty-view tap, a pull, the scroll callback or setKeyWord, and each goes through
 * getNoticeList. That method hands GetAspect a closure that holds the fragment, the request, the
 * response and a join point, and the closure's run calls getNoticeListBody. Deleting takes the
 * same path through PostAspect and deleteNoticeBody. All loads share the inherited pageReq, so its
 * page number, class id and keyword carry over from one request to the next.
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
import cn.cyveren.com.liblibrary.aspect.Post;
import cn.cyveren.com.liblibrary.aspect.PostAspect;
import cn.cyveren.com.liblibrary.base.BaseV4Fragment;
import cn.cyveren.com.liblibrary.utils.ARouterUtils;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.cyveren.com.liblibrary.widget.MySwipeRefreshLayout;
import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BasePageListRes;
import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.PageReq;
import cn.branonex.com.uibase.entity.res.NoticRes;
import cn.branonex.com.uibase.enums.AdapterType;
import cn.branonex.com.uibase.enums.CultureMsgType;
import cn.branonex.com.uibase.widget.dialog.MessageDialog;
import cn.we.swipe.helper.WeSwipe;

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
 * Implements MyScollListener so the refresh layout can call myScroll to fetch the next page. The
 * list, the adapter and the paging request belong to each instance, while the join point
 * descriptions are static.
 */
@Route(path = "/work/ClassNoticeListFragment")
public class ClassNoticeListFragment extends BaseV4Fragment implements MySwipeRefreshLayout.MyScollListener {

    /**
     * Static join point descriptions for the two request methods. They are filled once by
     * initJoinPoints, before any instance exists.
     */
    private static JoinPoint.StaticPart getNoticeListJoinPoint = null;
    private static JoinPoint.StaticPart deleteNoticeJoinPoint = null;

    /**
     * These views are filled in by ButterKnife.bind in onCreateView. They are null before that
     * call and again after the binding is unbound.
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

    /**
     * Built in initView over classsNoticResList. getNoticeListBody and deleteNoticeBody change
     * that list and then call notifyDataSetChanged on this adapter.
     */
    OrderListAdapter adapter;
    /**
     * Holds the notices of every page loaded since the last page-1 response. Row positions from
     * the adapter index into this list.
     */
    private List<NoticRes> classsNoticResList = new ArrayList<>();

    View rootView;
    /**
     * Last value passed to onHiddenChanged. onResume replays it, so a fragment that is visible
     * reloads page 1 when it resumes.
     */
    boolean hidden;
    /**
     * Position of the row whose delete button was last tapped. deleteNoticeBody removes this index
     * after the server answers with code 0.
     */
    int currPostion;//当前项目

    static {
        // Fills the static join point descriptions when the class loads, before getNoticeList or
        // deleteNotice can build a join point from them.
        initJoinPoints();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_list, null);
        // Binding has to happen before initView, because initView reads the bound views.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Each time the fragment becomes visible it starts again at page 1, so the response
        // replaces the list rather than adding to it.
        if (!hidden) {
            showProDialog();
            pageReq.setPageNum(1);
            getNoticeList(pageReq, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reuses onHiddenChanged, so a resume while visible reloads page 1; while hidden, nothing
        // is requested.
        onHiddenChanged(hidden);
    }

    private void initView() {
        // The class id is written into pageReq once for each view creation. getId() is unboxed
        // with intValue, so a null id throws at this point.
        pageReq.setClassId(AopUtil.getInstance().getCurrClassInfo().getId().intValue());
        // Tapping the empty view retries from page 1 and shows the progress dialog.
        lyEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProDialog();
                pageReq.setPageNum(1);
                getNoticeList(pageReq, null);
            }
        });
        adapter = new OrderListAdapter(getActivity(), classsNoticResList, AdapterType.CLASSNOTIC.code);
        sr.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(manager);

        sr.setRefreshColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        sr.setRefreshEnabled(true);
        sr.setScrollBareFadeDuration(2000);//渐隐的时间
        // Registers this fragment for myScroll, which is the trigger for loading the next page.
        sr.setMyScollListener(this);
        list.setItemAnimator(new DefaultItemAnimator());
        // A pull resets to page 1 without showing the progress dialog; getNoticeListBody ends the
        // refresh animation.
        sr.setInRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageReq.setPageNum(1);
                getNoticeList(pageReq, null);//刷新的请求不在最后，也可以再里面
            }
        });
        adapter.setOnDeleteClickLister(new OrderListAdapter.OnDeleteClickLister() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The viewer receives the notice under the key "modle", together with the
                // CLASSNOTICE type.
                bundle.putSerializable("modle", classsNoticResList.get(position));
                bundle.putSerializable("CULTUREMSGTYPE", CultureMsgType.CLASSNOTICE);
                ARouterUtils.navigation("/work/NoticeMsgActivity", bundle);
            }

            @Override
            public void onDeleteClick(final int position) {
                currPostion = position;
                final MessageDialog messageDialog = new MessageDialog(getActivity(), getResources().getString(R.string.dle_msg), true, false);
                messageDialog.show();
                messageDialog.setOnSureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                        showProDialog();
                        BaseReq req = new BaseReq();
                        // The request carries the tapped notice's id and the class id read at the
                        // moment of confirmation.
                        req.setId(classsNoticResList.get(position).getId());
                        req.setClassId(AopUtil.getInstance().getCurrClassInfo().getId().intValue());
                        deleteNotice(req, null);
                    }
                });
            }

            @Override
            public void onEidtClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("modle", classsNoticResList.get(position));
                bundle.putSerializable("CULTUREMSGTYPE", CultureMsgType.CLASSNOTICE);
                ARouterUtils.navigation("/work/NoticeEditActivity", bundle);
            }
        });
        // Attaches swipe handling to the refresh layout's inner RecyclerView, after the adapter
        // and the listeners are set.
        WeSwipe.attach(sr.getRecycleView());
    }

    @Override
    public void myScroll() {
        // Moves the shared page number forward before the request. For example, page 2 becomes 3
        // here and goes back to 2 if that load fails.
        pageReq.setPageNum(pageReq.getPageNum() + 1);
        getNoticeList(pageReq, null);//刷新的请求不在最后，也可以再里面
    }

    @Get(url = "/brand/web/classNotice/searchPageList")
    private void getNoticeList(PageReq req, BaseResponse baseResponse) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getNoticeListJoinPoint, this, this, req, baseResponse);
            Object[] state = {this, req, baseResponse, joinPoint};
            GetAspect.aspectOf().aroundResponseAop(new GetNoticeListClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 获取列表
     */
    static final void getNoticeListBody(ClassNoticeListFragment fragment, PageReq req, BaseResponse baseResponse, JoinPoint joinPoint) {
        // The progress dialog is dismissed first, whether the load succeeded or failed.
        fragment.dissmissProDialog();
        // Success needs code 0 and a non-empty data string; any other response goes to the failure
        // branch.
        if (baseResponse.getCode() == 0 && !TextUtils.isEmpty(baseResponse.getData())) {
            // A page-1 response ends the pull animation and drops the old rows. This is why a
            // refresh, a keyword search or a re-show replaces the list instead of adding to it.
            if (req.getPageNum() == 1) {
                fragment.sr.setIsRefreshing(false);
                fragment.classsNoticResList.clear();
            }
            // Parses the data string as a page of NoticRes into the inherited pageListRes.
            fragment.pageListRes = JSON.parseObject(baseResponse.getData(),
                    new TypeReference<BasePageListRes<NoticRes>>() {
                    });
            if (fragment.pageListRes != null && fragment.pageListRes.getList() != null && fragment.pageListRes.getList().size() > 0) {
                fragment.classsNoticResList.addAll(fragment.pageListRes.getList());
            }
            // State 2 is set only when this page was non-empty and the rows held reach the
            // reported total; for example, a total of 25 with 25 rows held gives 2. An empty page,
            // or fewer rows than the total, gives state 0.
            if (fragment.pageListRes != null && fragment.pageListRes.getList() != null && fragment.pageListRes.getList().size() > 0 && fragment.classsNoticResList.size() >= fragment.pageListRes.getTotal()) {
                fragment.adapter.changeState(2);
            } else {
                fragment.adapter.changeState(0);
            }
            // The empty view shows only when no rows have been collected at all.
            fragment.lyEmpty.setVisibility(fragment.classsNoticResList.size() == 0 ? View.VISIBLE : View.GONE);
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.lyEmpty.setVisibility(View.VISIBLE);
            fragment.txtMsg.setText("呃，数据加载失败，尝试下拉刷新试试");
            // The refresh ends, and a later page that failed is asked for again on the next scroll.
            fragment.sr.setIsRefreshing(false);
            if (req.getPageNum() > 1) req.setPageNum(req.getPageNum() - 1);
        }
    }

    @Post(url = "/brand/web/classNotice/delete")
    private void deleteNotice(BaseReq req, BaseResponse baseResponse) {
        try {
            JoinPoint joinPoint = Factory.makeJP(deleteNoticeJoinPoint, this, this, req, baseResponse);
            Object[] state = {this, req, baseResponse, joinPoint};
            PostAspect.aspectOf().aroundResponseAop(new DeleteNoticeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 删除一条通知
     */
    static final void deleteNoticeBody(ClassNoticeListFragment fragment, BaseReq req, BaseResponse baseResponse, JoinPoint joinPoint) {
        // On code 0 it shows the server message and removes row currPostion locally instead of
        // reloading the list. On any other code it only dismisses the dialog and leaves the list
        // unchanged.
        fragment.dissmissProDialog();
        if (baseResponse.getCode() == 0) {
            fragment.ToastorByShort(baseResponse.getMsg());
            fragment.classsNoticResList.remove(fragment.currPostion);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * The keyword stays in pageReq, so later refreshes and scrolls also use it until it is
     * replaced. The list restarts at page 1.
     */
    public void setKeyWord(String word) {
        pageReq.setKeyWord(word);
        pageReq.setPageNum(1);
        getNoticeList(pageReq, null);
    }

    /**
     * Builds method-execution descriptions for getNoticeList and deleteNotice, giving each its
     * name, declaring class, parameter types and names, and void return type.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ClassNoticeListFragment.java", ClassNoticeListFragment.class);
        getNoticeListJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getNoticeList", "org.dravinia.com.work.fragment.ClassNoticeListFragment", "cn.branonex.com.uibase.entity.PageReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "", "void"), 188);
        deleteNoticeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "deleteNotice", "org.dravinia.com.work.fragment.ClassNoticeListFragment", "cn.branonex.com.uibase.entity.BaseReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "", "void"), 212);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable leaves unchanged. The declared
        // RuntimeException return type lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
