/*
 * Runs a login screen. On first entry it shows a privacy dialog, and accepting it is stored under
 * "privacy". An agreement checkbox keeps its state in the ImageView tag and persists it under
 * "agreement". The submit click checks agreement, school, user name and password, fills the shared
 * LoginReq and calls login. login hands control to PostAspect.aroundResponseAop through a
 * LoginClosure, whose run later calls loginBody with the values held in its state array. loginBody
 * parses the user, registers a push alias, saves the login and opens the main screen. The chosen
 * school comes back through onEventMainThread.
 */
package org.dravinia.com.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import cn.cyveren.com.liblibrary.aspect.PostAspect;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.cyveren.com.liblibrary.aspect.Post;
import cn.cyveren.com.liblibrary.base.AppManager;
import cn.cyveren.com.liblibrary.base.BaseActivity;
import cn.cyveren.com.liblibrary.entity.UserRes;
import cn.cyveren.com.liblibrary.utils.ARouterUtils;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.enums.PageType;
import cn.branonex.com.uibase.event.SchoolEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;

import java.util.UUID;

import org.dravinia.com.entity.LoginReq;
import org.dravinia.com.widget.dialog.PrivacyDialog;

@Route(path = "/main/login")
public class LoginActivity extends BaseActivity {

    /**
     * Static description of login's execution, built once in the static block and reused for every
     * join point that login creates.
     */
    private static JoinPoint.StaticPart loginPart;

    static {
        Factory factory = new Factory("LoginActivity.java", LoginActivity.class);
        // The signature describes login(Object, BaseResponse) returning void, so the aspect sees
        // the same parameters the method takes.
        loginPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "login", "org.dravinia.com.activity.LoginActivity", "java.lang.Object:cn.branonex.com.uibase.entity.BaseResponse", "object:baseResponse", "", "void"), 202);
    }

    //INIT COMPONENT
    @BindView(R.id.edt_username)
    EditText edtUsername;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.txt_updata)
    TextView txtUpdata;
    @BindView(R.id.txt_school)
    TextView txtSchool;
    @BindView(R.id.txt_submint)
    TextView txtSubmint;
    @BindView(R.id.img_agree)
    ImageView imgAgree;
    @BindView(R.id.ly_submint)
    LinearLayout lySubmint;
    @BindView(R.id.ly_agree)
    LinearLayout lyAgree;
    @BindView(R.id.rl_school)
    RelativeLayout rlSchool;

    //INIT VAR
    LoginReq req = new LoginReq();
    /**
     * Set only when a response with code 0 and non-null data is parsed in loginBody; null until
     * then.
     */
    UserRes userRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because the binding looks up the annotated views in the
        // inflated layout; initView and every click path use those fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        //1、第一次进入需要同意隐私协议
        Integer privacy = (Integer) AopUtil.getInstance().getData("privacy", 0);
        // getData defaults to 0 when nothing is stored, so the dialog shows on each creation until
        // its enter button saves 1.
        if (privacy == 0)
            showPrivacy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //1、加载用户协议状态
        Integer agreeType = (Integer) AopUtil.getInstance().getData("agreement", 0);
        // The tag, not the image, holds the checkbox state: 0 means unchecked and 1 means checked.
        // The submit and agree branches read it back, and reloading here lets the saved choice win
        // over leftover state.
        imgAgree.setTag(agreeType);
        imgAgree.setImageResource(agreeType == 0 ? R.mipmap.icon_agree_nomel : R.mipmap.icon_agree);
    }

    @OnClick({R.id.txt_updata, R.id.txt_school, R.id.txt_submint,
            R.id.agree, R.id.txt_agree, R.id.txt_policy})
    public void onViewClicked(View view) {
        Bundle bundle;
        // All six ids wired by @OnClick arrive here; each branch either navigates, validates or
        // toggles.
        switch (view.getId()) {
            case R.id.txt_updata:
                //1、找回密码前必须要选择学校
                if (TextUtils.isEmpty(txtSchool.getText())) {
                    // With a count of 3 the row makes four 100 ms passes (see overshootAnimation),
                    // drawing the eye to the empty school field.
                    overshootAnimation(3, rlSchool);
                    ToastorByLong("请选择学校");
                    return;
                }
                //2、跳转至忘记密码界面
                ARouterUtils.navigation("/main/ForgetPwdActivity");
                break;

            case R.id.txt_school:
                //1、启动查询界面
                bundle = new Bundle();
                bundle.putSerializable("PAGETYPE", PageType.SCHOOL);
                ARouterUtils.navigation("/main/SearchActivity", bundle);
                break;

            case R.id.txt_agree:
                bundle = new Bundle();
                bundle.putString("url", "http://test.brand.example:2080/brandProtocol/userlaw/");
                bundle.putString("title", "用户协议");
                ARouterUtils.navigation("/main/WebMsgActivity", bundle);
                break;

            case R.id.txt_policy:
                bundle = new Bundle();
                bundle.putString("url", "http://test.brand.example:2080/brandProtocol/privacy/");
                bundle.putString("title", "隐私政策");
                ARouterUtils.navigation("/main/WebMsgActivity", bundle);
                break;

            case R.id.txt_submint:
                //1、需要勾选协议
                if (imgAgree.getTag() == null || (Integer) imgAgree.getTag() == 0) {
                    ToastorByLong("请勾选用户协议和隐私条款");
                    overshootAnimation(3, lyAgree);
                    return;
                }
                //2、必须选择学校
                if (TextUtils.isEmpty(txtSchool.getText())) {
                    ToastorByLong("请选择学校");
                    overshootAnimation(3, rlSchool);
                    return;
                }
                //3、账号密码不能为空
                if (TextUtils.isEmpty(edtUsername.getText())) {
                    ToastorByLong("请输入用户名/手机号");
                    return;
                }
                if (TextUtils.isEmpty(edtPwd.getText())) {
                    ToastorByLong("请输入登录密码");
                    return;
                }

                //4、登录
                req.setUserName(edtUsername.getText().toString());
                req.setPassword(edtPwd.getText().toString());

                // The progress dialog opened here is closed at the start of loginBody.
                showProDialog();
                login(req, null);
                break;
            //用户协议
            case R.id.agree:
                //1、设置状态标记
                imgAgree.setTag(imgAgree.getTag() == null || ((int) imgAgree.getTag() == 0) ? 1 : 0);
                //2、设置勾选状态
                imgAgree.setImageResource((int) imgAgree.getTag() == 0 ? R.mipmap.icon_agree_nomel : R.mipmap.icon_agree);
                //3、保存状态
                AopUtil.getInstance().saveData("agreement", imgAgree.getTag());
                break;
        }
    }

    @Post(url = "/brand/web/login/app")
    private void login(Object object, BaseResponse baseResponse) {
        try {
            // Builds this call's join point from the static part, with the activity as both this
            // and target plus the two arguments.
            JoinPoint joinPoint = Factory.makeJP(loginPart, this, this, object, baseResponse);
            // State layout read by LoginClosure.run: index 0 is the activity, 1 the request, 2 the
            // response and 3 the join point.
            Object[] state = {this, object, baseResponse, joinPoint};
            // The aspect decides when the body runs; loginBody is reached only through the
            // closure's run.
            PostAspect.aspectOf().aroundResponseAop(new LoginClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves login as it is, without wrapping, through
            // rethrowWoven's unchecked cast.
            throw rethrowWoven(throwable);
        }
    }

    /**
     * The body of login, run by PostAspect through LoginClosure with the server's answer.
     */
    private void loginBody(Object object, BaseResponse baseResponse) {
        // Dismissed before any check, so the dialog closes on failure as well as on success.
        dissmissProDialog();
        if (baseResponse != null)
            ToastorByLong(baseResponse.getMsg());

        // Only code 0 with non-null data moves on. Any other response, or a null one, leaves the
        // user on this screen, after its message toast when there is one.
        if (baseResponse != null && baseResponse.getCode() == 0) {
            if (baseResponse.getData() != null) {
                //1、解析用户数据
                userRes = JSON.parseObject(baseResponse.getData(), UserRes.class);
                // The uuid is the hash of a fresh random UUID, so it is an arbitrary int. It is
                // then passed to JPushInterface.setAlias as the sequence number along with the
                // alias.
                userRes.setUuid(UUID.randomUUID().hashCode());
                Logger.d(userRes.getAlias());
                JPushInterface.setAlias(this, userRes.getUuid(), userRes.getAlias());
                //2、保存登录信息
                AopUtil.getInstance().setLogin(userRes);
                //3、跳转至主界面
                ARouterUtils.navigation("/main/MainActivity");
                // Finishing removes the login screen, so pressing back on the main screen does not
                // return here.
                finish();
            }
        }
    }

    /**
     * 监听学校选择后的界面更新
     */
    public void onEventMainThread(SchoolEvent schoolEvent) {
        //1、确保切换的学校能获取到
        if (schoolEvent == null || schoolEvent.getSchool() == null)
            return;
        //2、更新界面
        txtSchool.setText(schoolEvent.getSchool().getName());
    }

    //*************************************动画
    //输入框抖动动画效果

    /**
     * @param counts : 动画的循环次数
     * @return 抖动动画
     */
    public static Animation shakeAnimation(int counts) {
        // CycleInterpolator(counts) maps progress to a sine of counts full cycles, so the 0 to 10
        // translation swings up to 10 pixels either side. For example, 3 gives three
        // back-and-forth swings within 500 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        // 设置播放时间
        translateAnimation.setDuration(500);
        return translateAnimation;
    }


    /**
     * 监听滑动效果,适合点击提交按钮的时候
     *
     * @param counts: 动画的循环次数
     * @param view
     */
    public static void overshootAnimation(int counts, View view) {
        // Moves the view 10 pixels left in absolute pixels. With setRepeatCount(counts) and
        // REVERSE mode it plays counts + 1 passes of 100 ms, alternating out and back. With 3, the
        // fourth pass runs in reverse, so setFillAfter leaves the view at its origin.
        Animation translateAnimation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, -10f, TranslateAnimation.ABSOLUTE,
                0, TranslateAnimation.ABSOLUTE, 0);
        // OvershootInterpolator carries each pass slightly past its end before settling, which
        // gives the bounce.
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(100);
        // 保持动画状态
        translateAnimation.setFillAfter(true);
        //设置循环次数
        translateAnimation.setRepeatCount(counts);
        //设置动画样式为逆向
        translateAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translateAnimation);
    }

    //=========================== 展示隐私协议===========================

    private void showPrivacy() {
        // 设置协议展示
        //  1、初始化dialog
        final PrivacyDialog privacyDialog = new PrivacyDialog(this);
        if (!privacyDialog.isShowing()) {
            //2、初始化控件
            TextView tvPrivacyTips = privacyDialog.findViewById(R.id.tv_privacy_tips);
            TextView btnExit = privacyDialog.findViewById(R.id.btn_exit);
            TextView btnEnter = privacyDialog.findViewById(R.id.btn_enter);
            //3、设置文本内容
            privacyDialog.show();
            final String tips = getResources().getString(R.string.privacy_tips);
            final String userLawKey = getResources().getString(R.string.privacy_tips_key1);
            final String privacyKey = getResources().getString(R.string.privacy_tips_key2);
            // indexOf finds each key phrase inside the tips text. The color and clickable spans
            // cover start to start plus the key's length, so each key has to occur in tips.
            final int start = tips.indexOf(userLawKey);
            final int start2 = tips.indexOf(privacyKey);
            //4、设置不同文本不同颜色
            SpannableString spannedString = new SpannableString(tips);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.txt_2183ff));
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.txt_2183ff));
            // Both spans use the same color; the separate ForegroundColorSpan objects are needed
            // because one span object marks only one range.
            spannedString.setSpan(colorSpan, start, start + userLawKey.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannedString.setSpan(colorSpan2, start2, start2 + privacyKey.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            //5、设置文本点击效果
            spannedString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "用户协议");
                    bundle.putString("url", "http://test.brand.example:2080/brandProtocol/userlaw/");
                    ARouterUtils.navigation("/main/WebMsgActivity", bundle);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);//去掉下滑线
                }
            }, start, start + userLawKey.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            spannedString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "隐私政策");
                    bundle.putString("url", "http://test.brand.example:2080/brandProtocol/privacy/");
                    ARouterUtils.navigation("/main/WebMsgActivity", bundle);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);//去掉下滑线
                }
            }, start2, start2 + privacyKey.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Tapping a link shows no highlight background.
            tvPrivacyTips.setHighlightColor(Color.TRANSPARENT);  // 透明色处理
            // LinkMovementMethod forwards taps to the ClickableSpans; without it the highlighted
            // phrases would not respond.
            tvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
            tvPrivacyTips.setText(spannedString);
            //6、更改弹出框大小
            Display d = this.getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
            WindowManager.LayoutParams p = privacyDialog.getWindow().getAttributes();  //获取对话框当前的参数值
            // For example, a 1080-pixel-wide display gives a 864-pixel dialog; the int cast
            // truncates any fraction.
            p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
            privacyDialog.getWindow().setAttributes(p);     //设置生效
            //7、设置按钮的事件
            btnExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    privacyDialog.dismiss();
                    // Declining exits the app through AppManager, so the login form cannot be
                    // reached without accepting.
                    AppManager.getAppManager().AppExit(LoginActivity.this);

                }
            });
            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    privacyDialog.dismiss();
                    // Saving 1 makes initView skip the dialog on later entries.
                    AopUtil.getInstance().saveData("privacy", 1);
                }
            });
        }
    }

    /**
     * Carries login's state to the aspect. run ignores its args parameter, calls loginBody with
     * entries 1 and 2 of the state array, and returns null because login is void.
     */
    static class LoginClosure extends AroundClosure {
        LoginClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            ((LoginActivity) state[0]).loginBody(state[1], (BaseResponse) state[2]);
            return null;
        }
    }

    /**
     * At the call site T is inferred as RuntimeException, so the cast is unchecked and the
     * original throwable is thrown unchanged. The RuntimeException return type only lets the
     * caller write throw; the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowWoven(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
