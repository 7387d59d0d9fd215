/*
 * Shows one application record in detail and lets the user approve or reject it when its status
 * allows. onCreate reads the record from the launching intent, shows a progress dialog and calls
 * getApplyMsg with its id; the approve and reject buttons set a new status on the held record and
 * call approveApply. Both request methods wrap their arguments and a join point into a closure and
 * hand it to the aspect's around advice. The matching static body method then dismisses the dialog
 * and, on code 0, refreshes the views through bindView.
 */
package org.dravinia.com.work.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyveren.com.liblibrary.aspect.Get;
import cn.cyveren.com.liblibrary.aspect.GetAspect;
import cn.cyveren.com.liblibrary.aspect.Post;
import cn.cyveren.com.liblibrary.aspect.PostAspect;
import cn.cyveren.com.liblibrary.base.BaseActivity;
import cn.branonex.com.uibase.entity.ApplyRes;
import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BaseResponse;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.dravinia.com.work.R;
import org.dravinia.com.work.R2;

/**
 * 申请详情
 */
@Route(path = "/work/ApplyActivity")
public class ApplyActivity extends BaseActivity {
    /**
     * Static join-point descriptors for the two request methods, built once by the class
     * initializer and passed to Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart getApplyMsgPart = null;
    private static JoinPoint.StaticPart approveApplyPart = null;

    @BindView(R2.id.ly)
    LinearLayout ly;
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.txt_name)
    TextView txtName;
    @BindView(R2.id.txt_num)
    TextView txtNum;
    @BindView(R2.id.txt_parent)
    TextView txtParent;
    @BindView(R2.id.txt_phone)
    TextView txtPhone;
    @BindView(R2.id.txt_remark)
    TextView txtRemark;
    @BindView(R2.id.txt_status)
    TextView txtStatus;
    @BindView(R2.id.ly_btn)
    LinearLayout lyBtn;


    /**
     * Reused for every getApplyMsg call; only its id is set here.
     */
    BaseReq baseReq = new BaseReq();
    /**
     * Comes first from the intent extra, is replaced by the parsed response in getApplyMsgBody,
     * and has its status changed by the buttons before approveApply.
     */
    ApplyRes modle;

    static {
        initJoinPoints();
    }

    // 切点静态信息，供 GetAspect / PostAspect 使用
    private static void initJoinPoints() {
        Factory factory = new Factory("ApplyActivity.java", ApplyActivity.class);
        getApplyMsgPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getApplyMsg", "org.dravinia.com.work.activity.ApplyActivity",
                "cn.branonex.com.uibase.entity.BaseReq:cn.branonex.com.uibase.entity.BaseResponse", "baseReq:baseResponse", "",
                "void"), 104);
        approveApplyPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "approveApply", "org.dravinia.com.work.activity.ApplyActivity",
                "cn.branonex.com.uibase.entity.ApplyRes:cn.branonex.com.uibase.entity.BaseResponse", "modle:baseResponse", "",
                "void"), 117);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);
        ButterKnife.bind(this);
        txtTitle.setText("通知详情");
        // The launching intent must carry a serializable ApplyRes under the key "modle"; if it has
        // no extras, this line throws.
        modle=(ApplyRes)getIntent().getExtras().getSerializable("modle");
        // Dismissed in getApplyMsgBody whatever the response code is.
        showProDialog();
        baseReq.setId(modle.getId());
        getApplyMsg(baseReq,null);
    }

    private void bindView(ApplyRes item) {
        txtName.setText(item.getStudentName());
        txtNum.setText(item.getStudentNumber());
        txtParent.setText(item.getParentName());
        txtPhone.setText(item.getParentPhone());
        txtRemark.setText(item.getRemark());
        // The action buttons show only for status 1, so after a successful approve (2) or reject
        // (3), rebinding hides them.
        lyBtn.setVisibility(item.getStatus()==1?View.VISIBLE:View.GONE);
        txtStatus.setText(item.getStatusName() + "");
        // The status color value is used as a color resource id.
        txtStatus.setTextColor(getResources().getColor(item.getStatusColor()));
    }

    @OnClick({R2.id.ly_left,R2.id.btn_cancel,R2.id.btn_sure})
    public void onViewClicked(View view) {
        // Each of the three clickable views reaches this method, so it dispatches on the view id.
        if(view.getId()== R.id.ly_left)
            finish();
        else if(view.getId()== R.id.btn_cancel){
            showProDialog();
            modle.setStatus(3);
            approveApply(modle,null);
        }else if(view.getId()== R.id.btn_sure){
            showProDialog();
            modle.setStatus(2);
            approveApply(modle,null);
        }
    }

    // 由 GetAspect 发起请求，结果交给 getApplyMsgBody 处理
    @Get(url = "/brand/web/bind/getById")
    private void getApplyMsg(BaseReq baseReq, BaseResponse baseResponse) {
        try {
            JoinPoint point = Factory.makeJP(getApplyMsgPart, this, this, baseReq, baseResponse);
            GetAspect aspect = GetAspect.aspectOf();
            // The order here (activity, argument, response, join point) must match the indexes
            // that GetApplyMsgClosure.run reads.
            Object[] state = {this, baseReq, baseResponse, point};
            aspect.aroundResponseAop(new GetApplyMsgClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow passes checked exceptions on unchanged and does not wrap them.
            throw rethrow(throwable);
        }
    }

    /**
     * Runs when the closure is run. A response code of 0 is treated as success here: its data is
     * parsed into a fresh ApplyRes, which replaces modle. Any other code only dismisses the dialog
     * and leaves the views as they were.
     */
    static final void getApplyMsgBody(ApplyActivity activity, BaseReq baseReq, BaseResponse baseResponse,
            JoinPoint point) {
        activity.dissmissProDialog();
        if (baseResponse.getCode() == 0) {
            activity.modle = JSON.parseObject(baseResponse.getData(), ApplyRes.class);
            activity.bindView(activity.modle);
        }
    }

    // 由 PostAspect 发起请求，结果交给 approveApplyBody 处理
    @Post(url = "/brand/web/bind/approve")
    private void approveApply(ApplyRes apply, BaseResponse baseResponse) {
        try {
            JoinPoint point = Factory.makeJP(approveApplyPart, this, this, apply, baseResponse);
            PostAspect aspect = PostAspect.aspectOf();
            // The same index order that ApproveApplyClosure.run reads.
            Object[] state = {this, apply, baseResponse, point};
            aspect.aroundResponseAop(new ApproveApplyClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * On success it rebinds the record it sent, which already carries the new status, without
     * parsing any response data.
     */
    static final void approveApplyBody(ApplyActivity activity, ApplyRes apply, BaseResponse baseResponse,
            JoinPoint point) {
        activity.dissmissProDialog();
        if (baseResponse.getCode() == 0) {
            activity.bindView(apply);
        }
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
