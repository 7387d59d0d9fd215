/*
 * Shows the logged-in user's profile screen with a menu of destinations. On every resume it
 * requests user info through GetAspect, and getUserInfoBody stores a successful result in AopUtil
 * and redraws the name and picture. The bind entry opens the scanner for a result; a confirmed OK
 * result posts the scanned value through PostAspect and toasts the server's message. Each request
 * method builds a join point from a static part, packs its arguments into a closure and hands that
 * closure to the aspect. Both bodies close the progress dialog the caller opened.
 */
package org.dravinia.com.person.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import cn.cyveren.com.liblibrary.base.BaseApplication;
import cn.cyveren.com.liblibrary.entity.UserRes;
import cn.cyveren.com.liblibrary.utils.ARouterUtils;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.widget.dialog.MessageDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.dravinia.com.person.R;
import org.dravinia.com.person.R2;

@Route(path = "/person/MyActivity")
public class MyActivity extends BaseActivity {
    /**
     * Built once in the static block and reused by every makeJP call; each describes the private
     * method's name, parameter types and names, and void return.
     */
    private static final JoinPoint.StaticPart GET_USER_INFO_PART;
    private static final JoinPoint.StaticPart BIND_CLASS_IP_PART;

    // Join point descriptions handed to the request aspects
    static {
        Factory factory = new Factory("MyActivity.java", MyActivity.class);
        GET_USER_INFO_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getUserInfo", "org.dravinia.com.person.activity.MyActivity",
                        "cn.branonex.com.uibase.entity.BaseReq:cn.branonex.com.uibase.entity.BaseResponse", "baseReq:baseResponse", "",
                        "void"), 168);
        BIND_CLASS_IP_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "bindClassIp", "org.dravinia.com.person.activity.MyActivity",
                        "cn.branonex.com.uibase.entity.BaseReq:cn.branonex.com.uibase.entity.BaseResponse", "baseReq:baseResponse", "",
                        "void"), 182);
    }

    @BindView(R2.id.img_close)
    ImageView imgClose;
    @BindView(R2.id.txt_name)
    TextView txtName;
    @BindView(R2.id.txt_work)
    TextView txtWork;
    @BindView(R2.id.ly_idea)
    LinearLayout lyIdea;
    @BindView(R2.id.ly_about)
    LinearLayout lyAbout;
    @BindView(R2.id.img_pic)
    ImageView imgPic;

    /**
     * One request object is shared. onResume sets its class id and the scan result sets its ip, so
     * a bind request also carries the class id from the last resume, and later info requests still
     * carry the last ip.
     */
    BaseReq baseReq;

    public MyActivity() {
        baseReq = new BaseReq();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opened here and closed in getUserInfoBody, whatever the response code.
        showProDialog();
        baseReq.setClassId(AopUtil.getInstance().getCurrClassInfo().getId());
        // Runs on every resume, so the profile refreshes each time the screen returns.
        getUserInfo(baseReq, null);
    }

    private void bindData(UserRes login) {
        if (AopUtil.getInstance().isLogin()) {
            UserRes user = AopUtil.getInstance().getUserDate();
            imgPic.setEnabled(true);
            txtName.setVisibility(View.VISIBLE);
            txtName.setText(user.getName());
            Glide.with(BaseApplication.getInstances())
                    .load(!TextUtils.isEmpty(user.getImgPath()) && user.getImgPath().startsWith("http") ? user.getImgPath() : "file://" + user.getImgPath())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.mipmap.icon_pic).error(R.mipmap.icon_pic))
                    .into(imgPic);
        } else {
            imgPic.setEnabled(true);
            txtName.setVisibility(View.GONE);
            imgPic.setImageResource(R.mipmap.icon_pic);
        }


    }

    @OnClick({R2.id.img_close, R2.id.ly_person, R2.id.ly_idea, R2.id.ly_about, R2.id.ly_alarm,
            R2.id.ly_class, R2.id.ly_bind, R2.id.ly_safe})
    public void onViewClicked(View view) {
        // Uses if-else on R values because a library module's R ids are not compile-time
        // constants; R2 supplies the constants the annotation needs.
        int id = view.getId();
        if (id == R.id.img_close) {
            finish();
        } else if (id == R.id.ly_person) {
            ARouterUtils.navigationWithLogin("/person/UserMsgActivity");
        } else if (id == R.id.ly_idea) {
            ARouterUtils.navigation("/main/FeedbackActivity");
        } else if (id == R.id.ly_about) {
            ARouterUtils.navigation("/main/AboutActivity");
        } else if (id == R.id.ly_safe) {
            ARouterUtils.navigation("/main/AccountSafeActivity");
        } else if (id == R.id.ly_alarm) {
            ARouterUtils.navigation("/main/AlarmSetActivity");
        } else if (id == R.id.ly_class) {
            ARouterUtils.navigation("/main/ClassEmblemActivity");
        } else if (id == R.id.ly_bind) {
            // Started for a result with ERCODE; the answer returns through onActivityResult.
            ARouterUtils.navigation("/zxing/CaptureActivity", null, this, ERCODE);
        }
    }


    /**
     * Request code for the scan; onActivityResult acts only when this code returns with RESULT_OK.
     */
    private final int ERCODE = 2001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == ERCODE) {
            // Nothing is sent until the sure button is clicked.
            final MessageDialog messageDialog = new MessageDialog(this, getResources().getString(R.string.bind), true, false);
            messageDialog.show();
            messageDialog.setOnSureClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messageDialog.dismiss();
                    showProDialog();
                    // The scanned text under the KEY extra becomes the request's ip; data is final
                    // so the listener can read it later.
                    baseReq.setIp(data.getStringExtra("KEY"));
                    bindClassIp(baseReq, null);
                }
            });

        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.base_color)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.black)
                .init();
    }

    // The GET aspect performs the request and runs getUserInfoBody with the response
    @Get(url = "/brand/web/teacher/getMyInfo")
    private void getUserInfo(BaseReq baseReq, BaseResponse baseResponse) {
        try {
            JoinPoint joinPoint = Factory.makeJP(GET_USER_INFO_PART, this, this, baseReq, baseResponse);
            GetAspect aspect = GetAspect.aspectOf();
            // Order must match the casts in GetUserInfoClosure.run: activity, request, response,
            // join point.
            Object[] args = {this, baseReq, baseResponse, joinPoint};
            aspect.aroundResponseAop(new GetUserInfoClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns; the throw keyword only satisfies the compiler, and the
            // original throwable, checked or not, propagates unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Needs a non-null response. Only code 0 with non-null data updates the stored user and the
     * view; any other response just closes the dialog.
     */
    static final void getUserInfoBody(MyActivity activity, BaseReq baseReq, BaseResponse baseResponse, JoinPoint joinPoint) {
        activity.dissmissProDialog();
        if (baseResponse.getCode() == 0 && baseResponse.getData() != null) {
            UserRes login = JSON.parseObject(baseResponse.getData(), UserRes.class);
            // Stored before bindData runs, because bindData reads the user back from AopUtil.
            AopUtil.getInstance().setLogin(login);
            activity.bindData(login);
        }
    }

    // The POST aspect performs the request and runs bindClassIpBody with the response
    @Post(url = "/brand/web/class/bindClassIp")
    private void bindClassIp(BaseReq baseReq, BaseResponse baseResponse) {
        try {
            JoinPoint joinPoint = Factory.makeJP(BIND_CLASS_IP_PART, this, this, baseReq, baseResponse);
            PostAspect aspect = PostAspect.aspectOf();
            // Same slot order that BindClassIpClosure.run expects.
            Object[] args = {this, baseReq, baseResponse, joinPoint};
            aspect.aroundResponseAop(new BindClassIpClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Shows the server message for any code, success or failure, after closing the dialog.
     */
    static final void bindClassIpBody(MyActivity activity, BaseReq baseReq, BaseResponse baseResponse, JoinPoint joinPoint) {
        activity.dissmissProDialog();
        activity.ToastorByLong(baseResponse.getMsg());
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T does nothing at runtime, so the throwable keeps its real type.
        throw (T) thrown;
    }
}
