/*
 * Changes the user's password. A click on ly_right runs check, which validates the three text
 * fields and copies them into pwdUpdataReq, and then calls updatePassword. updatePassword wraps
 * the call in an AspectJ join point and closure and hands them to PostAspect's around advice.
 * UpdatePasswordClosure then runs updatePasswordBody, which closes the progress dialog and acts on
 * the response. The static join point part must exist before updatePassword runs, so it is built
 * in the static initializer.
 */
package org.dravinia.com.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.cyveren.com.liblibrary.aspect.Post;
import cn.cyveren.com.liblibrary.aspect.PostAspect;
import cn.cyveren.com.liblibrary.base.BaseActivity;
import cn.cyveren.com.liblibrary.utils.ARouterUtils;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.branonex.com.uibase.entity.BaseResponse;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.dravinia.com.entity.PwdUpdataReq;

@Route(path = "/main/PwdSetActivity")
public class PwdSetActivity extends BaseActivity {
    /**
     * Built once by the static block; each updatePassword call makes its runtime join point from
     * it.
     */
    private static JoinPoint.StaticPart updatePasswordPart = null;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.rl_read)
    RelativeLayout rlRead;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.edt_old_pwd)
    EditText edtOldPwd;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.edt_pwd_ag)
    EditText edtPwdAg;
    /**
     * One request object serves every save; each passing check overwrites all three of its
     * password fields.
     */
    PwdUpdataReq pwdUpdataReq = new PwdUpdataReq();

    static {
        initJoinPoints();
    }

    // Builds the static join point describing updatePassword for PostAspect.
    private static void initJoinPoints() {
        Factory factory = new Factory("PwdSetActivity.java", PwdSetActivity.class);
        updatePasswordPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updatePassword", "org.dravinia.com.activity.PwdSetActivity",
                        "org.dravinia.com.entity.PwdUpdataReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "",
                        "void"), 90);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_set);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        // Adapts the shared header layout: it sets the title and right-side text, and hides the
        // image and rl_read areas.
        txtTitle.setText("密码设置");
        txtRight.setText("保存");
        txtRight.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        img.setVisibility(View.GONE);
        rlRead.setVisibility(View.GONE);
    }

    @OnClick({R.id.ly_left, R.id.ly_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_left:
                finish();
                break;
            case R.id.ly_right:
                // check must pass first because it fills pwdUpdataReq; the progress dialog shown
                // here is closed in updatePasswordBody.
                if (check()) {
                    showProDialog();
                    updatePassword(pwdUpdataReq, null);
                }

                break;
        }
    }

    private boolean check() {
        // Checks run in the order old, new, repeat, then match, and the first failure shows a long
        // toast and stops. Example: old "a", new "b", repeat "c" passes all three empty checks and
        // stops at the match check.
        if (TextUtils.isEmpty(edtOldPwd.getText())) {
            ToastorByLong("请输入原密码");
            return false;
        }
        if (TextUtils.isEmpty(edtPwd.getText())) {
            ToastorByLong("请输入新密码");
            return false;
        }
        if (TextUtils.isEmpty(edtPwdAg.getText())) {
            ToastorByLong("请再次输入新密码");
            return false;
        }

        if (!edtPwd.getText().toString().equals(edtPwdAg.getText().toString())) {
            ToastorByLong("两次输入的密码不一致");
            return false;
        }
        pwdUpdataReq.setPassword(edtOldPwd.getText().toString());
        pwdUpdataReq.setNewPassword(edtPwd.getText().toString());
        pwdUpdataReq.setAffirmPassword(edtPwdAg.getText().toString());
        return true;
    }

    // Routes the call through PostAspect's around advice, which runs updatePasswordBody.
    @Post(url = "/brand/web/teacher/updatePassword")
    private void updatePassword(PwdUpdataReq req, BaseResponse baseResponse) {
        try {
            JoinPoint point = Factory.makeJP(updatePasswordPart, this, this, req, baseResponse);
            PostAspect aspect = PostAspect.aspectOf();
            Object[] state = {this, req, baseResponse, point};
            // The state array order (activity, request, response, join point) is the order in
            // which UpdatePasswordClosure.run casts and unpacks it.
            aspect.aroundResponseAop(new UpdatePasswordClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static void updatePasswordBody(PwdSetActivity activity, PwdUpdataReq req, BaseResponse baseResponse,
            JoinPoint point) {
        activity.dissmissProDialog();
        activity.ToastorByShort(baseResponse.getMsg());
        // Only code 0 counts as success, but the message toast shows for every response; the uuid
        // for the alias is read before setLogout runs.
        if (baseResponse.getCode() == 0) {
            JPushInterface.deleteAlias(activity, AopUtil.getInstance().getUserDate().getUuid());
            AopUtil.getInstance().setLogout();
            ARouterUtils.navigation("/main/login");
            activity.finish();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the Throwable is rethrown unchanged even when it is checked;
        // the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
