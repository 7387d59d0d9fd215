/*
 * Shows the names on duty for one weekday of the current class, Monday to Friday. Every day choice
 * goes through setRedioSelect, which highlights that day's button, stores the weekday in the
 * shared req and calls getDutyMsg. getDutyMsg passes a closure holding the activity, req and
 * response to GetAspect's around advice. When that closure runs, getDutyMsgBody hides the progress
 * dialog and rebuilds the tag list from the parsed DutyRes names.
 */
package org.dravinia.com.work.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyveren.com.liblibrary.aspect.Get;
import cn.cyveren.com.liblibrary.aspect.GetAspect;
import cn.cyveren.com.liblibrary.base.BaseActivity;
import cn.cyveren.com.liblibrary.utils.ARouterUtils;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.cyveren.com.liblibrary.widget.taglist.Tag;
import cn.cyveren.com.liblibrary.widget.taglist.TagListView;
import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.DutyRes;
import cn.branonex.com.uibase.enums.PageType;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.dravinia.com.work.R;

@Route(path = "/work/DutyMsgActivity")
public class DutyMsgActivity extends BaseActivity {
    /**
     * Built once in the static block below and reused by every getDutyMsg call to make that call's
     * join point.
     */
    private static JoinPoint.StaticPart dutyMsgStaticPart = null;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_mon)
    RadioButton btnMon;
    @BindView(R.id.btn_week)
    RadioButton btnTues;
    @BindView(R.id.btn_ｗednes)
    RadioButton btnWednes;
    @BindView(R.id.btn_thurs)
    RadioButton btnThurs;
    @BindView(R.id.btn_fri)
    RadioButton btnFri;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.tagview)
    TagListView tagview;
    /**
     * The one request reused by every fetch: onCreate sets classId once, and setRedioSelect
     * overwrites weekday before each request, so req always carries the last chosen day.
     */
    BaseReq req = new BaseReq();
    List<Tag> tags = new ArrayList<>();

    static {
        initJoinPoints();
    }

    // Describes getDutyMsg for the join point handed to GetAspect.
    private static void initJoinPoints() {
        Factory factory = new Factory("DutyMsgActivity.java", DutyMsgActivity.class);
        dutyMsgStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getDutyMsg", "org.dravinia.com.work.activity.DutyMsgActivity",
                        "cn.branonex.com.uibase.entity.BaseReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "",
                        "void"), 139);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duty_msg);
        ButterKnife.bind(this);
        txtTitle.setText("值日安排");
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setRedioSelect(checkedId);
            }


        });
        // Must run before the setRedioSelect call below, which sends req; the current class info
        // and its id must be non-null here.
        req.setClassId(AopUtil.getInstance().getCurrClassInfo().getId().intValue());
        // Calls setRedioSelect directly instead of checking the button, so the RadioGroup's
        // checked state stays as it was and the listener does not fire.
        setRedioSelect(R.id.btn_mon);

    }

    /**
     * Clears tags first so names from an earlier day do not remain, then replaces the old views.
     * For names ["A", "B"], tagview ends with exactly two tags.
     */
    private void initView(List<String> tagNames) {

        tags.clear();
        for (String name : tagNames) {
            Tag tag = new Tag();
            tag.setTitle(name);
            tags.add(tag);
        }

        tagview.removeAllViews();
        tagview.addTags(tags);
    }

    @OnClick({R.id.ly_left, R.id.img_edit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ly_left) {
            finish();
        } else if (id == R.id.img_edit) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PAGETYPE", PageType.DUTY);
            bundle.putInt("WEEK", req.getWeekday());
            ARouterUtils.navigation("/main/ListFragmentActivity", bundle);
        }
    }

    /**
     * 重置背景，并设置选中
     */
    private void setRedioSelect(int id) {
        // getDutyMsgBody dismisses this when the response is handled.
        showProDialog();
        btnMon.setBackgroundResource(R.color.white);
        btnTues.setBackgroundResource(R.color.white);
        btnWednes.setBackgroundResource(R.color.white);
        btnThurs.setBackgroundResource(R.color.white);
        btnFri.setBackgroundResource(R.color.white);

        // Maps button ids to weekdays 1 to 5: checking btn_thurs highlights btnThurs and sets
        // weekday 4. Any other id leaves every button white and keeps the previous weekday, but
        // the request below is still sent.
        if (id == R.id.btn_mon) {
            btnMon.setBackgroundResource(R.color.bg_e5f1fe);
            req.setWeekday(1);
        } else if (id == R.id.btn_week) {
            btnTues.setBackgroundResource(R.color.bg_e5f1fe);
            req.setWeekday(2);
        } else if (id == R.id.btn_ｗednes) {
            btnWednes.setBackgroundResource(R.color.bg_e5f1fe);
            req.setWeekday(3);
        } else if (id == R.id.btn_thurs) {
            btnThurs.setBackgroundResource(R.color.bg_e5f1fe);
            req.setWeekday(4);
        } else if (id == R.id.btn_fri) {
            btnFri.setBackgroundResource(R.color.bg_e5f1fe);
            req.setWeekday(5);
        }
        getDutyMsg(req, null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including right after onCreate, so the day held
        // in req is fetched again, for example after coming back from the edit page opened by
        // img_edit.
        showProDialog();
        getDutyMsg(req, null);
    }


    // Runs getDutyMsgBody through GetAspect's around advice.
    @Get(url = "/brand/web/duty/getDetail")
    private void getDutyMsg(BaseReq req, BaseResponse baseResponse) {
        try {
            JoinPoint point = Factory.makeJP(dutyMsgStaticPart, this, this, req, baseResponse);
            GetAspect aspect = GetAspect.aspectOf();
            // DutyMsgFetchClosure.run reads this order back: activity at 0, req at 1, response at
            // 2, join point at 3.
            Object[] args = {this, req, baseResponse, point};
            aspect.aroundResponseAop(new DutyMsgFetchClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Dereferences baseResponse without a null check, so it must arrive non-null even though
     * getDutyMsg is called with null.
     */
    static final void getDutyMsgBody(DutyMsgActivity activity, BaseReq req, BaseResponse baseResponse,
            JoinPoint point) {
        activity.dissmissProDialog();
        // The old names are cleared before the response is checked, so a non-zero code, missing
        // data or an empty name list leaves an empty tag view instead of the previous day's names.
        activity.tags.clear();
        activity.tagview.removeAllViews();
        if (baseResponse.getCode() == 0 && baseResponse.getData() != null) {
            DutyRes res = JSON.parseObject(baseResponse.getData(), DutyRes.class);
            if (res != null && res.getStudentNames() != null && !res.getStudentNames().isEmpty()) {
                activity.initView(res.getStudentNames());
            }
        }

    }

    // Rethrows a checked Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so this unchecked cast lets a
        // checked exception pass through unchanged; the method never returns, and the caller's
        // throw only satisfies the compiler.
        throw (T) thrown;
    }
}
