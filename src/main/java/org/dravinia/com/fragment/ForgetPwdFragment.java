/*
 * Drives the new-password step: it reads a ForgetPwdReq from the fragment arguments and keeps the
 * submit button's background in step with whether both password fields hold text. On submit it
 * copies the two passwords into that request and sends it through resetPassword. onCreateView must
 * run first, because initView, the text watcher and the click handler all use the views bound
 * there and the req field it loads. resetPasswordBody then closes the progress dialog and shows
 * the server message, and on code 0 it navigates to the '/main/login' route and finishes the host
 * activity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyveren.com.liblibrary.aspect.Post;
import cn.cyveren.com.liblibrary.aspect.PostAspect;
import cn.cyveren.com.liblibrary.base.BaseV4Fragment;
import cn.cyveren.com.liblibrary.utils.ARouterUtils;
import cn.branonex.com.uibase.entity.BaseResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.dravinia.com.activity.R;
import org.dravinia.com.entity.ForgetPwdReq;

public class ForgetPwdFragment extends BaseV4Fragment implements TextWatcher {
    /**
     * Built once in the static block and reused by every resetPassword call, where Factory.makeJP
     * pairs it with that call's arguments.
     */
    private static JoinPoint.StaticPart resetPasswordPart;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.edt_pwd_re)
    EditText edtPwdRe;
    @BindView(R.id.txt_submint)
    TextView txtSubmint;
    @BindView(R.id.ly_submint)
    LinearLayout lySubmint;
    View view;
    /**
     * Request shared by initView, the submit handler and resetPassword; it stays the same object
     * across submits, so a second submit overwrites the passwords set by the first.
     */
    ForgetPwdReq req;

    static {
        Factory factory = new Factory("ForgetPwdFragment.java", ForgetPwdFragment.class);
        resetPasswordPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "resetPassword", "org.dravinia.com.fragment.ForgetPwdFragment",
                        "org.dravinia.com.entity.ForgetPwdReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "",
                        "void"), 107);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_forget_pwd, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        txtTitle.setText("找回密码");
        // Arguments must be present and hold a ForgetPwdReq under 'MODLE', otherwise this line
        // throws.
        req = (ForgetPwdReq) getArguments().getSerializable("MODLE");
        // Registering this fragment on both fields makes every edit run afterTextChanged, which
        // re-runs check; the call below sets the starting state while both fields are still empty.
        edtPwdRe.addTextChangedListener(this);
        edtPwd.addTextChangedListener(this);
        check();
    }

    @OnClick({R.id.ly_left, R.id.ly_submint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_left:
                Navigation.findNavController(view).popBackStack();
                break;
            case R.id.ly_submint:
                // check refreshes the button and blocks the submit unless both fields have text;
                // e.g. 'abc' and '' stops here, while 'abc' and 'abd' passes on to the equality
                // test below and is rejected there.
                if (!check()) return;
                if (!edtPwd.getText().toString().equals(edtPwdRe.getText().toString())) {
                    ToastorByLong("两次输入的密码不一致");
                    return;
                }
                req.setNewPassword(edtPwd.getText().toString());
                req.setAffirmPassword(edtPwdRe.getText().toString());
                showProDialog();
                // null fills the response parameter; resetPasswordBody reads baseResponse
                // directly, so it must be non-null by the time the body runs.
                resetPassword(req, null);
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

    /**
     * If either field is empty, this selects the ring background and returns false; only when both
     * fields have text does it select the filled background and return true.
     */
    private boolean check() {
        txtSubmint.setBackgroundResource(
                TextUtils.isEmpty(edtPwd.getText()) || TextUtils.isEmpty(edtPwdRe.getText()) ?
                        R.drawable.bg_ring_502183ff : R.drawable.action_bg_2183ff);
        return !TextUtils.isEmpty(edtPwd.getText()) && !TextUtils.isEmpty(edtPwdRe.getText());
    }

    // Routes the call through PostAspect, which invokes resetPasswordBody via the closure.
    @Post(url = "/brand/web/teacher/resetPassword")
    private void resetPassword(ForgetPwdReq req, BaseResponse baseResponse) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(resetPasswordPart, this, this, req, baseResponse);
            PostAspect aspect = PostAspect.aspectOf();
            Object[] state = {this, req, baseResponse, thisJoinPoint};
            aspect.aroundResponseAop(new ResetPasswordClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever the aspect throws, checked or not, leaves this method unchanged and
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    static final void resetPasswordBody(ForgetPwdFragment fragment, ForgetPwdReq req, BaseResponse baseResponse,
            JoinPoint thisJoinPoint) {
        fragment.dissmissProDialog();
        fragment.ToastorByShort(baseResponse.getMsg());
        if (baseResponse.getCode() == 0) {
            ARouterUtils.navigation("/main/login");
            fragment.getActivity().finish();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
