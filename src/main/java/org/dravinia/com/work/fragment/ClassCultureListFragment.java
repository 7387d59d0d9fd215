/*
 * Shows a paged, swipe-refreshable list of class culture notices for the current class, with
 * delete, edit and open actions on each row. Every load goes through getNoticeList with the shared
 * pageReq. It asks for page 1 on showing, resume, refresh, retry or a new keyword, and for the
 * next page on scroll. getNoticeList and deleteNews hand a closure to GetAspect or PostAspect,
 * which later runs getNoticeListBody or deleteNewsBody with the server's answer. Those bodies
 * update classsNoticResList, the adapter and the empty view; deletion uses currPostion, set when a
 * row's delete is tapped.
 */
package org.dravinia.com.work.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import cn.cyveren.com.liblibrary.aspect.GetAspect;
import cn.cyveren.com.liblibrary.aspect.PostAspect;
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
import cn.cyveren.com.liblibrary.aspect.Post;
import cn.cyveren.com.liblibrary.base.BaseV4Fragment;
import cn.cyveren.com.liblibrary.utils.ARouterUtils;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.cyveren.com.liblibrary.widget.MySwipeRefreshLayout;
import cn.branonex.com.uibase.entity.BasePageListRes;
import cn.branonex.com.uibase.entity.BaseReq;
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

import org.dravinia.com.work.R;

@Route(path = "/work/ClassCultureListFragment")
public class ClassCultureListFragment extends BaseV4Fragment implements MySwipeRefreshLayout.MyScollListener {

    /**
     * Join point descriptions built once in the static block and reused by every call of
     * getNoticeList and deleteNews to make that call's JoinPoint.
     */
    private static JoinPoint.StaticPart getNoticeListPart;
    private static JoinPoint.StaticPart deleteNewsPart;

    static {
        Factory factory = new Factory("ClassCultureListFragment.java", ClassCultureListFragment.class);
        // Each signature names a private method (modifier value 2), its class, its parameter types
        // and names, and a void return, matching the methods below; the closure state arrays keep
        // the same argument order.
        getNoticeListPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getNoticeList", "org.dravinia.com.work.fragment.ClassCultureListFragment", "cn.branonex.com.uibase.entity.PageReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "", "void"), 191);
        deleteNewsPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "deleteNews", "org.dravinia.com.work.fragment.ClassCultureListFragment", "cn.branonex.com.uibase.entity.BaseReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "", "void"), 229);
    }
    View rootView;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.sr)
    MySwipeRefreshLayout sr;
    OrderListAdapter adapter;
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.txt_msg)
    TextView txtMsg;
    @BindView(R.id.txt_agin)
    TextView txtAgin;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    /**
     * Rows shown by the adapter; the list is cleared on a successful page-1 load, appended to for
     * later pages, and indexed by row position for delete, edit and open.
     */
    private List<NoticRes> classsNoticResList = new ArrayList<>();
    /**
     * Last value given to onHiddenChanged; it stays false until the fragment is first hidden, so
     * onResume reloads while the fragment is visible.
     */
    boolean hidden;
    /**
     * Row index chosen for deletion, read by deleteNewsBody when the server confirms.
     */
    int currPostion;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_list, null);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Only on becoming visible does the list restart from page 1 under a progress dialog,
        // which getNoticeListBody dismisses.
        if (!hidden) {
            showProDialog();
            pageReq.setPageNum(1);
            getNoticeList(pageReq, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the stored visibility, so a visible fragment reloads page 1 each time it resumes
        // while a hidden one does not.
        onHiddenChanged(hidden);

    }

    private void initView() {
        // The class id is set once here, so later requests keep this class until the view is
        // created again.
        pageReq.setClassId(AopUtil.getInstance().getCurrClassInfo().getId().intValue());
        // Tapping the empty or error view retries from page 1.
        lyEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProDialog();
                pageReq.setPageNum(1);
                getNoticeList(pageReq, null);
            }
        });
        adapter = new OrderListAdapter(getActivity(), classsNoticResList, AdapterType.CLASSCULTURE.code);
        sr.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(manager);
        sr.setRefreshColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        sr.setRefreshEnabled(true);
        sr.setScrollBareFadeDuration(2000);
        sr.setMyScollListener(this);
        list.setItemAnimator(new DefaultItemAnimator());
        // Pull-to-refresh restarts at page 1; getNoticeListBody turns the indicator off.
        sr.setInRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageReq.setPageNum(1);
                getNoticeList(pageReq, null);
            }
        });
        adapter.setOnDeleteClickLister(new OrderListAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(final int position) {
                // Stored for deleteNewsBody, while the request id below is read from the same
                // position when the user confirms.
                currPostion = position;
                final MessageDialog messageDialog = new MessageDialog(getActivity(), getResources().getString(R.string.dle_msg), true, false);
                messageDialog.show();
                messageDialog.setOnSureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                        showProDialog();
                        BaseReq req = new BaseReq();
                        req.setId(classsNoticResList.get(position).getId());
                        req.setClassId(AopUtil.getInstance().getCurrClassInfo().getId().intValue());
                        deleteNews(req, null);
                    }
                });
            }

            @Override
            public void onEidtClick(int position) {
                Bundle b = new Bundle();
                // Edit and open both pass the row under the key "modle" with CLASSCULTURE as the
                // culture type, and differ only in route.
                b.putSerializable("modle", classsNoticResList.get(position));
                b.putSerializable("CULTUREMSGTYPE", CultureMsgType.CLASSCULTURE);
                ARouterUtils.navigation("/work/NoticeEditActivity", b);
            }

            @Override
            public void onItemClick(int position) {
                Bundle b = new Bundle();
                b.putSerializable("modle", classsNoticResList.get(position));
                b.putSerializable("CULTUREMSGTYPE", CultureMsgType.CLASSCULTURE);
                ARouterUtils.navigation("/work/NoticeMsgActivity", b);
            }
        });
        WeSwipe.attach(sr.getRecycleView());
    }

    @Override
    public void myScroll() {
        // Called by MySwipeRefreshLayout through MyScollListener; it advances the shared page
        // before requesting, and a failed load moves it back.
        pageReq.setPageNum(pageReq.getPageNum() + 1);
        getNoticeList(pageReq, null);
    }

    // The response argument is filled in by the @Get aspect
    @Get(url = "/brand/web/classNews/searchPageList")
    private void getNoticeList(PageReq req, BaseResponse baseResponse) {
        try {
            // Callers pass null for the response. The call is packed into a join point and a state
            // array (fragment, request, response, join point) and handed to GetAspect, and the
            // body runs only when the aspect runs the closure.
            JoinPoint joinPoint = Factory.makeJP(getNoticeListPart, this, this, req, baseResponse);
            Object[] state = {this, req, baseResponse, joinPoint};
            GetAspect.aspectOf().aroundResponseAop(new GetNoticeListClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any Throwable from the aspect leave without a checked-exception declaration.
            throw rethrowWoven(throwable);
        }
    }

    /**
     * The body of getNoticeList, run by GetAspect through GetNoticeListClosure with the server's answer.
     */
    private void getNoticeListBody(PageReq req, BaseResponse baseResponse) {
        dissmissProDialog();
        // Success needs code 0 and non-empty data; anything else goes to the error branch.
        if (baseResponse.getCode() == 0 && !TextUtils.isEmpty(baseResponse.getData())) {
            // A page-1 answer replaces the list and ends the refresh indicator; later pages
            // append.
            if (req.getPageNum() == 1) {
                sr.setIsRefreshing(false);
                classsNoticResList.clear();
            }
            pageListRes = JSON.parseObject(baseResponse.getData(), new TypeReference<BasePageListRes<NoticRes>>() {
            });
            if (pageListRes != null && pageListRes.getList() != null && pageListRes.getList().size() > 0) {
                classsNoticResList.addAll(pageListRes.getList());
            }
            if (pageListRes != null && pageListRes.getList() != null && pageListRes.getList().size() > 0) {
                // Example: with a total of 25 and pages of 10, the list holds 25 after the third
                // page, so the state is 2; after the second page 20 < 25, so the state is 0. An
                // empty page also gives state 0.
                if (classsNoticResList.size() >= pageListRes.getTotal()) {
                    adapter.changeState(2);
                } else {
                    adapter.changeState(0);
                }
            } else {
                adapter.changeState(0);
            }
            // The empty view shows only when nothing is loaded, so an empty later page keeps
            // existing rows visible.
            lyEmpty.setVisibility(classsNoticResList.size() == 0 ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            lyEmpty.setVisibility(View.VISIBLE);
            txtMsg.setText("\u5443\uff0c\u6570\u636e\u52a0\u8f7d\u5931\u8d25\uff0c\u5c1d\u8bd5\u4e0b\u62c9\u5237\u65b0\u8bd5\u8bd5");
            // The refresh ends, and a later page that failed is asked for again on the next scroll.
            sr.setIsRefreshing(false);
            // req is the shared pageReq in every call here, so this rolls the page back for the
            // next myScroll.
            if (req.getPageNum() > 1) req.setPageNum(req.getPageNum() - 1);
        }
    }

    // The response argument is filled in by the @Post aspect
    @Post(url = "/brand/web/classNews/delete")
    private void deleteNews(BaseReq req, BaseResponse baseResponse) {
        try {
            // Same hand-off as getNoticeList, through PostAspect and DeleteNewsClosure.
            JoinPoint joinPoint = Factory.makeJP(deleteNewsPart, this, this, req, baseResponse);
            Object[] state = {this, req, baseResponse, joinPoint};
            PostAspect.aspectOf().aroundResponseAop(new DeleteNewsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowWoven(throwable);
        }
    }

    /**
     * The body of deleteNews, run by PostAspect through DeleteNewsClosure with the server's answer.
     */
    private void deleteNewsBody(BaseReq req, BaseResponse baseResponse) {
        dissmissProDialog();
        // Only a code-0 answer removes the row; on failure the list is unchanged and only the
        // dialog is closed.
        if (baseResponse.getCode() == 0) {
            ToastorByShort(baseResponse.getMsg());
            // Removes by the stored index, not by id, so the row at currPostion must still be the
            // one whose id was sent.
            classsNoticResList.remove(currPostion);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the search keyword and reloads from page 1; no progress dialog is shown first.
     */
    public void setKeyWord(String key) {
        pageReq.setKeyWord(key);
        pageReq.setPageNum(1);
        getNoticeList(pageReq, null);
    }

    /**
     * Runs getNoticeListBody from its state array and ignores run's args; indexes 0 to 2 must
     * match the array built in getNoticeList. It returns null because the method is void.
     */
    static class GetNoticeListClosure extends AroundClosure {
        GetNoticeListClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            ((ClassCultureListFragment) state[0]).getNoticeListBody((PageReq) state[1], (BaseResponse) state[2]);
            return null;
        }
    }

    /**
     * Same as GetNoticeListClosure, for deleteNewsBody with a BaseReq.
     */
    static class DeleteNewsClosure extends AroundClosure {
        DeleteNewsClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            ((ClassCultureListFragment) state[0]).deleteNewsBody((BaseReq) state[1], (BaseResponse) state[2]);
            return null;
        }
    }

    /**
     * Throws the given Throwable unchecked: T is inferred as RuntimeException at the call sites,
     * so no throws clause is needed. The return type only lets callers write throw, and nothing is
     * ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowWoven(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
