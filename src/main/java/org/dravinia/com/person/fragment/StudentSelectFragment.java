/*
 * Shows the current class's students as a two-column list the user can select from. It loads them
 * from the server when the view is created and posts the selection back when the host calls save.
 * The shared dutyRes holds the class id and weekday set in initView, and its student list is the
 * same list the adapter shows, so the items toggled on screen are what save sends. getStudentList
 * and save each put their arguments and a JoinPoint into a closure and hand it to GetAspect or
 * PostAspect. The closure's run calls getStudentListBody or saveBody, which read the BaseResponse
 * code to update the list, the empty view or the host activity.
 */
package org.dravinia.com.person.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import cn.cyveren.com.liblibrary.aspect.GetAspect;
import cn.cyveren.com.liblibrary.aspect.PostAspect;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cyveren.com.liblibrary.aspect.Get;
import cn.cyveren.com.liblibrary.aspect.Post;
import cn.cyveren.com.liblibrary.base.BaseV4Fragment;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.cyveren.com.liblibrary.widget.MySwipeRefreshLayout;
import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.DutyRes;
import cn.branonex.com.uibase.entity.res.Student;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.dravinia.com.person.R;
import org.dravinia.com.person.R2;
import org.dravinia.com.person.adapter.StudentSelectAdapter;

/**
 * 选择学员fragment
 */
@Route(path = "/person/StudentSelectFragment")
public class StudentSelectFragment extends BaseV4Fragment {

    /**
     * Static join point descriptions for the two request methods, built once in the static block
     * and reused by every call to make that call's JoinPoint.
     */
    private static JoinPoint.StaticPart getStudentListPart;
    private static JoinPoint.StaticPart savePart;

    static {
        // Each signature gives the method name, its declaring class, its parameter types and
        // parameter names joined by colons, and a void return type, matching getStudentList and
        // save below.
        Factory factory = new Factory("StudentSelectFragment.java", StudentSelectFragment.class);
        getStudentListPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getStudentList", "org.dravinia.com.person.fragment.StudentSelectFragment", "cn.branonex.com.uibase.entity.DutyRes:cn.branonex.com.uibase.entity.BaseResponse", "dutyRes:baseResponse", "", "void"), 110);
        savePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "save", "org.dravinia.com.person.fragment.StudentSelectFragment", "cn.branonex.com.uibase.entity.DutyRes:cn.branonex.com.uibase.entity.BaseResponse", "dutyRes:baseResponse", "", "void"), 138);
    }
    StudentSelectAdapter adapter;
    View rootview;
    @BindView(R2.id.ly_empty)
    LinearLayout lyEmpty;
    @BindView(R2.id.txt_msg)
    TextView txtMsg;
    @BindView(R2.id.img_pic)
    ImageView imgPic;
    @BindView(R2.id.list)
    RecyclerView srl;
    @BindView(R2.id.sr)
    MySwipeRefreshLayout sr;
    /**
     * Backing list shared by the adapter and, after a load or a toggle, by dutyRes; it is only
     * appended to or changed in place, so the adapter sees every change.
     */
    private List<Student> list = new ArrayList<>();
    /**
     * Request body for both calls: initView fills the class id and weekday, and loading and
     * toggling set its student list.
     */
    DutyRes dutyRes = new DutyRes();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.layout_list, null);
        // Binding must run before initView, which uses the bound views; the Unbinder returned here
        // is not kept.
        ButterKnife.bind(this, rootview);
        initView();
        return rootview;
    }

    private void initView() {
        // Needs a current class in AopUtil and a non-null arguments Bundle; if the "weekDay" key
        // is missing, getInt gives weekday 0.
        dutyRes.setClassId(AopUtil.getInstance().getCurrClassInfo().getId().intValue());
        dutyRes.setWeekday(getArguments().getInt("weekDay"));
        // Tapping the empty view is the retry path, because pull-to-refresh is turned off below;
        // it reloads with the same dutyRes.
        lyEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sr.setIsRefreshing(true);
                getStudentList(dutyRes, null);
            }
        });
        adapter = new StudentSelectAdapter<Student>(getActivity(), list);
        sr.setAdapter(adapter);
        StaggeredGridLayoutManager staggerGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        srl.setLayoutManager(staggerGridLayoutManager);
        sr.setGridLayoutManager(3);
        srl.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        sr.setRefreshColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        sr.setRefreshEnabled(false);
        sr.setScrollBareFadeDuration(2000);
        srl.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnClickLister(new StudentSelectAdapter.OnClickLister() {
            @Override
            public void onItemClick(int position) {
                // Flips the selected flag: 0 becomes 1, and any other value, such as 1, becomes 0.
                list.get(position).setSelected(list.get(position).getSelected() == 0 ? 1 : 0);
                adapter.notifyItemChanged(position);
                // Points dutyRes at the same list, so the toggled flag is what save later posts.
                dutyRes.setStudentList(list);
            }
        });
        adapter.notifyDataSetChanged();
        // Loading starts once per view creation, after the adapter and its click listener are in
        // place.
        getStudentList(dutyRes, null);
    }

    @Get(url = "/brand/web/duty/getStudentSelect")
    private void getStudentList(DutyRes dutyRes, BaseResponse baseResponse) {
        try {
            // The closure state keeps the order fragment, dutyRes, baseResponse, join point, and
            // GetStudentListClosure.run reads indexes 0 to 2 in that order.
            JoinPoint joinPoint = Factory.makeJP(getStudentListPart, this, this, dutyRes, baseResponse);
            Object[] state = {this, dutyRes, baseResponse, joinPoint};
            GetAspect.aspectOf().aroundResponseAop(new GetStudentListClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowWoven(throwable);
        }
    }

    /**
     * The body of getStudentList, run by GetAspect through GetStudentListClosure with the server's answer.
     */
    private void getStudentListBody(DutyRes dutyRes, BaseResponse baseResponse) {

        // Code 0 means success: the parsed students are appended to list, which is not cleared
        // first, so each reload adds to what is already shown.
        if (baseResponse.getCode() == 0) {
            if (baseResponse.getData() != null) {
                DutyRes selectRes = JSON.parseObject(baseResponse.getData(), DutyRes.class);
                list.addAll(selectRes.getStudentList());
            }
            adapter.changeState(2);
            // The empty view follows the list size, e.g. zero students gives VISIBLE and three
            // gives GONE.
            lyEmpty.setVisibility(list.size() != 0 ? View.GONE : View.VISIBLE);
            dutyRes.setStudentList(list);
        } else {
            // On failure the empty view shows a load-failure message, and tapping it retries.
            lyEmpty.setVisibility(View.VISIBLE);
            txtMsg.setText("呃，数据加载失败，尝试下拉刷新试试");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Public entry for the host: posts the current dutyRes with its selected flags.
     */
    public void save() {
        save(dutyRes, null);
    }

    @Post(url = "/brand/web/duty/save")
    private void save(DutyRes dutyRes, BaseResponse baseResponse) {
        try {
            JoinPoint joinPoint = Factory.makeJP(savePart, this, this, dutyRes, baseResponse);
            Object[] state = {this, dutyRes, baseResponse, joinPoint};
            PostAspect.aspectOf().aroundResponseAop(new SaveClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowWoven(throwable);
        }
    }

    /**
     * The body of save, run by PostAspect through SaveClosure with the server's answer.
     */
    private void saveBody(DutyRes dutyRes, BaseResponse baseResponse) {
        // The progress dialog is dismissed for any code, but only code 0 closes the host activity,
        // so a failed save leaves the user on this screen.
        dissmissProDialog();
        if (baseResponse.getCode() == 0) {
            getActivity().finish();
        }

    }


    /**
     * Adapts the closure call to getStudentListBody: run ignores its args and uses the captured
     * state.
     */
    static class GetStudentListClosure extends AroundClosure {
        GetStudentListClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            ((StudentSelectFragment) state[0]).getStudentListBody((DutyRes) state[1], (BaseResponse) state[2]);
            return null;
        }
    }

    static class SaveClosure extends AroundClosure {
        SaveClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            ((StudentSelectFragment) state[0]).saveBody((DutyRes) state[1], (BaseResponse) state[2]);
            return null;
        }
    }

    /**
     * Throws any Throwable as unchecked, because the cast to T is erased, so checked exceptions
     * from the aspect pass through unchanged; the RuntimeException return type only lets callers
     * write throw, and the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowWoven(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
