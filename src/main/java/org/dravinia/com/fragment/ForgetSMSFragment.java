/*
 * Runs the SMS code step shared by password recovery and phone-number change, and chooses between
 * them by req.getType(): 0 takes the recovery path and any other value the phone-change path. The
 * request arrives under 'MODLE', and a countdown on the resend button starts at once. Filling
 * every code cell sends the code through verificationPhone or changePhone, while the resend button
 * restarts the countdown and asks for a new code through getPhoneCodeByApp or getCode. Each
 * wrapper hands its call to GetAspect or PostAspect. The matching static body method handles the
 * response: it closes the progress dialog, stores a returned cToken on req, ends the countdown on
 * failure, or moves to the next screen or finishes the activity.
 */
package org.dravinia.com.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyveren.com.liblibrary.aspect.Get;
import cn.cyveren.com.liblibrary.aspect.GetAspect;
import cn.cyveren.com.liblibrary.aspect.Post;
import cn.cyveren.com.liblibrary.aspect.PostAspect;
import cn.cyveren.com.liblibrary.base.BaseV4Fragment;
import cn.cyveren.com.liblibrary.entity.UserRes;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.branonex.com.uibase.entity.BaseResponse;

import com.alibaba.fastjson.JSON;
import com.github.gongw.VerifyCodeView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.dravinia.com.activity.R;
import org.dravinia.com.entity.ForgetPwdReq;
import org.dravinia.com.widget.time.TimeCount;

public class ForgetSMSFragment extends BaseV4Fragment {
    /**
     * One join-point descriptor per network method, built once in the static block and paired with
     * the call's arguments in each wrapper.
     */
    private static JoinPoint.StaticPart getPhoneCodeByAppPart;
    private static JoinPoint.StaticPart verificationPhonePart;
    private static JoinPoint.StaticPart changePhonePart;
    private static JoinPoint.StaticPart getCodePart;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.re_send)
    Button reSend;
    @BindView(R.id.vc)
    VerifyCodeView vc;
    /**
     * Created in initView and restarted by the resend button; the response bodies call onFinish on
     * it, after a null check, when a code request fails.
     */
    TimeCount timeCount;
    /**
     * Kept across onCreateView calls, so the layout is inflated and bound only once;
     * verificationPhoneBody also uses it to find the NavController.
     */
    View view;
    /**
     * The single request object for this screen: the bodies write cToken into it and the code
     * listener writes the entered code, so later calls carry both.
     */
    ForgetPwdReq req;

    static {
        Factory factory = new Factory("ForgetSMSFragment.java", ForgetSMSFragment.class);
        getPhoneCodeByAppPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getPhoneCodeByApp", "org.dravinia.com.fragment.ForgetSMSFragment",
                        "org.dravinia.com.entity.ForgetPwdReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "",
                        "void"), 92);
        verificationPhonePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "verificationPhone", "org.dravinia.com.fragment.ForgetSMSFragment",
                        "org.dravinia.com.entity.ForgetPwdReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "",
                        "void"), 109);
        changePhonePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "changePhone", "org.dravinia.com.fragment.ForgetSMSFragment",
                        "org.dravinia.com.entity.ForgetPwdReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "",
                        "void"), 124);
        getCodePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getCode", "org.dravinia.com.fragment.ForgetSMSFragment",
                        "org.dravinia.com.entity.ForgetPwdReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "",
                        "void"), 135);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later onCreateView calls on the same instance return the cached view, so initView, the
        // argument read and the first countdown start happen only on the first call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_forget_sms, null);
            ButterKnife.bind(this, view);
            initView();
        }
        return view;
    }

    private void initView() {
        // Started as soon as the screen is built; onViewClicked restarts this same instance on
        // each resend.
        timeCount = new TimeCount(60000, 1000, reSend);
        timeCount.start();
        req = (ForgetPwdReq) getArguments().getSerializable("MODLE");
        // Any type other than 0 counts as a phone change, both here and in every type branch
        // below.
        txtTitle.setText(req.getType() == 0 ? "找回密码" : "修改手机号");
        vc.setOnAllFilledListener(new VerifyCodeView.OnAllFilledListener() {
            @Override
            public void onAllFilled(String code) {
                showProDialog();
                // The entered code is stored on req before sending, so the request carries the
                // code together with any cToken kept from an earlier code request.
                req.setVerificationCode(code);
                if (req.getType() == 0) {
                    verificationPhone(req, null);
                } else {
                    changePhone(req, null);
                }
            }
        });
    }


    @OnClick({R.id.ly_left, R.id.re_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_left:
                Navigation.findNavController(view).popBackStack();
                break;
            case R.id.re_send:
                // The countdown restarts before the request goes out; if the request then fails,
                // the body ends it early through onFinish.
                showProDialog();
                timeCount.start();
                if (req.getType() == 0) {
                    getPhoneCodeByApp(req, null);
                } else {
                    getCode(req, null);
                }
                break;
        }
    }

    // Routes the call through GetAspect, which invokes getPhoneCodeByAppBody via the closure.
    @Get(url = "/brand/web/teacher/getPhoneCodeByApp")
    private void getPhoneCodeByApp(ForgetPwdReq req, BaseResponse baseResponse) {
        // The state array's order matches the parameters of getPhoneCodeByAppBody: fragment, req,
        // baseResponse, join point.
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(getPhoneCodeByAppPart, this, this, req, baseResponse);
            GetAspect aspect = GetAspect.aspectOf();
            Object[] state = {this, req, baseResponse, thisJoinPoint};
            aspect.aroundResponseAop(new SmsPhoneCodeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void getPhoneCodeByAppBody(ForgetSMSFragment fragment, ForgetPwdReq req, BaseResponse baseResponse,
            JoinPoint thisJoinPoint) {
        fragment.dissmissProDialog();
        // Three failure cases end the countdown early and return: no response, a non-zero code, or
        // no data; e.g. code 0 with null data still counts as a failure.
        if (baseResponse == null || baseResponse.getCode() != 0 || baseResponse.getData() == null) {
            if (fragment.timeCount != null) {
                fragment.timeCount.onFinish();
            }
            return;
        }
        // The data field is parsed as JSON into a ForgetPwdReq only to take its cToken, which goes
        // into fragment.req rather than into the req parameter.
        ForgetPwdReq forgetPwdReq = JSON.parseObject(baseResponse.getData(), ForgetPwdReq.class);
        fragment.req.setCToken(forgetPwdReq.getCToken());
    }

    // Routes the call through PostAspect, which invokes verificationPhoneBody via the closure.
    @Post(url = "/brand/web/teacher/verificationPhone")
    private void verificationPhone(ForgetPwdReq req, BaseResponse baseResponse) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(verificationPhonePart, this, this, req, baseResponse);
            PostAspect aspect = PostAspect.aspectOf();
            Object[] state = {this, req, baseResponse, thisJoinPoint};
            aspect.aroundResponseAop(new VerificationPhoneClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void verificationPhoneBody(ForgetSMSFragment fragment, ForgetPwdReq req, BaseResponse baseResponse,
            JoinPoint thisJoinPoint) {
        fragment.dissmissProDialog();
        // The message is shown for any non-null response, whether it succeeded or not.
        if (baseResponse != null) {
            fragment.ToastorByShort(baseResponse.getMsg());
        }
        if (baseResponse != null && baseResponse.getCode() == 0) {
            Bundle bundle = new Bundle();
            // Passes the same request, holding the verification code and any stored cToken, under
            // the 'MODLE' key that ForgetPwdFragment.initView reads.
            bundle.putSerializable("MODLE", fragment.req);
            // fragment.view must still be attached to the navigation host for findNavController to
            // locate a controller.
            Navigation.findNavController(fragment.view).navigate(R.id.forgetPwdFragment, bundle);
        }
    }

    // Routes the call through PostAspect, which invokes changePhoneBody via the closure.
    @Post(url = "/brand/web/teacher/changePhone")
    private void changePhone(ForgetPwdReq req, BaseResponse baseResponse) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(changePhonePart, this, this, req, baseResponse);
            PostAspect aspect = PostAspect.aspectOf();
            Object[] state = {this, req, baseResponse, thisJoinPoint};
            aspect.aroundResponseAop(new ChangePhoneClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void changePhoneBody(ForgetSMSFragment fragment, ForgetPwdReq req, BaseResponse baseResponse,
            JoinPoint thisJoinPoint) {
        fragment.dissmissProDialog();
        if (baseResponse != null) {
            fragment.ToastorByShort(baseResponse.getMsg());
        }
        if (baseResponse != null && baseResponse.getCode() == 0) {
            // Reads the stored user from AopUtil, replaces only its telephone with
            // req.getNewTelephone() and writes the record back, so its other fields stay as
            // stored.
            UserRes userDate = AopUtil.getInstance().getUserDate();
            userDate.setTelephone(req.getNewTelephone());
            AopUtil.getInstance().setLogin(userDate);
            fragment.getActivity().finish();
        }
    }

    // Routes the call through GetAspect, which invokes getCodeBody via the closure.
    @Get(url = "/brand/web/teacher/getCodeByChangePhone")
    private void getCode(ForgetPwdReq req, BaseResponse baseResponse) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(getCodePart, this, this, req, baseResponse);
            GetAspect aspect = GetAspect.aspectOf();
            Object[] state = {this, req, baseResponse, thisJoinPoint};
            aspect.aroundResponseAop(new ChangePhoneCodeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyThrow lets a checked Throwable from the aspect pass out of this method
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    static final void getCodeBody(ForgetSMSFragment fragment, ForgetPwdReq req, BaseResponse baseResponse,
            JoinPoint thisJoinPoint) {
        fragment.dissmissProDialog();
        // On code 0 it copies cToken; this screen already takes the new code. Any other code ends
        // the countdown early.
        if (baseResponse.getCode() == 0) {
            ForgetPwdReq forgetPwdReq = JSON.parseObject(baseResponse.getData(), ForgetPwdReq.class);
            fragment.req.setCToken(forgetPwdReq.getCToken());
        } else {
            if (fragment.timeCount != null) {
                fragment.timeCount.onFinish();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
