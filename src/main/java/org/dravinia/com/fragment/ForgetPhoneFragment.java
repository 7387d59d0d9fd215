/*
 * Phone-number step of password recovery. Typing updates the submit button's style through check.
 * Tapping submit stores the phone in req, shows a progress dialog and calls getPhoneCodeByApp.
 * That method packs itself into a join point and a ForgetPhoneCodeClosure for GetAspect's around
 * advice, which decides when getPhoneCodeByAppBody runs. On success the body copies the returned
 * token into req and navigates to the SMS fragment with req as an argument.
 */
package org.dravinia.com.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyveren.com.liblibrary.aspect.Get;
import cn.cyveren.com.liblibrary.aspect.GetAspect;
import cn.cyveren.com.liblibrary.base.BaseV4Fragment;
import cn.branonex.com.uibase.entity.BaseResponse;

import com.alibaba.fastjson.JSON;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.dravinia.com.activity.R;
import org.dravinia.com.entity.ForgetPwdReq;

/**
 * @describe：忘记密码界面，手机号验证
 */
public class ForgetPhoneFragment extends BaseV4Fragment implements TextWatcher {
    /**
     * This is built once in the static initializer and shared by every join point made for
     * getPhoneCodeByApp.
     */
    private static JoinPoint.StaticPart getPhoneCodeStaticPart = null;
    /**
     * The inflated root is cached so that a recreated view hierarchy reuses it. The body also uses
     * it to find the NavController.
     */
    View view;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.txt_submint)
    TextView txtSubmint;

    /**
     * A single request object is reused across clicks. Each submit overwrites its phone, and a
     * successful response adds the cToken to it.
     */
    ForgetPwdReq req = new ForgetPwdReq();

    static {
        initJoinPoints();
    }

    // join point describing the execution of getPhoneCodeByApp, handed to GetAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("ForgetPhoneFragment.java", ForgetPhoneFragment.class);
        // The signature strings must match the method's declaration: private (modifier 2), the
        // parameter types and names, and a void return.
        getPhoneCodeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getPhoneCodeByApp", "org.dravinia.com.fragment.ForgetPhoneFragment",
                        "org.dravinia.com.entity.ForgetPwdReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "",
                        "void"), 90);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_forget_phone, null);
        }
        // Binding runs on every onCreateView, even when the cached view is reused.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        txtTitle.setText("找回密码");
        edtPhone.addTextChangedListener(this);
    }

    @OnClick({R.id.ly_left, R.id.ly_submint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_left:
                getActivity().finish();
                break;
            case R.id.ly_submint:
                // The phone is stored as typed, whatever its length. Submission does not consult
                // check.
                req.setTelephone(edtPhone.getText().toString());
                showProDialog();
                // The response argument starts as null here.
                getPhoneCodeByApp(req, null);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        check();
    }

    private boolean check() {
        // The highlighted background is used only for exactly 11 characters. For example, a
        // 10-digit entry keeps the ring style.
        txtSubmint.setBackgroundResource(!TextUtils.isEmpty(edtPhone.getText()) && edtPhone.getText().toString().length() == 11 ?
                R.drawable.action_bg_2183ff : R.drawable.bg_ring_502183ff);
        // This returns true for any non-empty text, but afterTextChanged ignores the result.
        return !TextUtils.isEmpty(edtPhone.getText());
    }

    /**
     * 获取短信验证码
     */
    @Get(url = "/brand/web/teacher/getPhoneCodeByApp")
    private void getPhoneCodeByApp(ForgetPwdReq req, BaseResponse baseResponse) {
        try {
            // The fragment is passed as both this and the target, and req and baseResponse are
            // passed as the join point's arguments.
            JoinPoint joinPoint = Factory.makeJP(getPhoneCodeStaticPart, this, this, req, baseResponse);
            GetAspect aspect = GetAspect.aspectOf();
            Object[] state = {this, req, baseResponse, joinPoint};
            aspect.aroundResponseAop(new ForgetPhoneCodeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice, including checked ones, propagates unchanged.
            throw rethrow(throwable);
        }
    }

    static final void getPhoneCodeByAppBody(ForgetPhoneFragment fragment, ForgetPwdReq req,
            BaseResponse baseResponse, JoinPoint joinPoint) {
        // The progress dialog is dismissed first, so it closes on both success and failure.
        fragment.dissmissProDialog();
        // Success needs a non-null response, code 0 and non-null data. Anything else shows the
        // retry toast.
        if (null != baseResponse && baseResponse.getCode() == 0 && null != baseResponse.getData()) {
            // The data is parsed as JSON into a ForgetPwdReq, and only its cToken is kept on the
            // outgoing req.
            ForgetPwdReq forgetPwdReq = JSON.parseObject(baseResponse.getData(), ForgetPwdReq.class);
            req.setCToken(forgetPwdReq.getCToken());
            Bundle bundle = new Bundle();
            bundle.putSerializable("MODLE", req);
            bundle.putInt("TYPE", 1);
            // Navigation looks up the controller from the cached root view of the fragment passed
            // in.
            Navigation.findNavController(fragment.view).navigate(R.id.forgetSMSFragment, bundle);
        } else {
            fragment.ToastorByShort("请确认信息后重试");
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
