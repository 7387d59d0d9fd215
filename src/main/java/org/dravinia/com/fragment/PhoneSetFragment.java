/*
 * submit checks the input, fills req with type 1 and the new number, shows a progress dialog and
 * calls getCode with a null response. getCode builds an AspectJ join point from the static part
 * made in the static block. It packs the fragment, request, response and join point into a state
 * array and passes a GetCodeClosure to GetAspect.aroundResponseAop. getCodeBody runs only when
 * that advice runs the closure. It then closes the dialog and either moves to the code screen
 * carrying req or shows the server message.
 */
package org.dravinia.com.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import com.alibaba.fastjson.JSON;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.dravinia.com.activity.R;
import org.dravinia.com.entity.ForgetPwdReq;

import cn.branonex.com.uibase.entity.BaseResponse;
import cn.cyveren.com.liblibrary.aspect.Get;
import cn.cyveren.com.liblibrary.aspect.GetAspect;
import cn.cyveren.com.liblibrary.base.BaseV4Fragment;

/**
 * 修改手机号: the new phone number; the server texts it a code, which the code screen (phone mode,
 * type 1) then checks.
 */
public class PhoneSetFragment extends BaseV4Fragment {
    /**
     * Static descriptor of getCode's execution, built once and reused for every join point.
     */
    private static JoinPoint.StaticPart getCodePart;
    View view;
    EditText edtPhone;
    /**
     * A single request reused across submits; its type, number and token are overwritten on each
     * one.
     */
    ForgetPwdReq req = new ForgetPwdReq();

    static {
        Factory factory = new Factory("PhoneSetFragment.java", PhoneSetFragment.class);
        // The strings describe getCode as it is declared: modifier 2 (private), its name,
        // declaring type, parameter types and names, and void return.
        getCodePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getCode", "org.dravinia.com.fragment.PhoneSetFragment",
                        "org.dravinia.com.entity.ForgetPwdReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "",
                        "void"), 80);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and kept, so later onCreateView calls return the same view with the typed
        // number still in it.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_forget_phone, null);
            ((TextView) view.findViewById(R.id.txt_title)).setText("修改手机号");
            edtPhone = view.findViewById(R.id.edt_phone);
            edtPhone.setHint("请输入新手机号");
            // Back finishes the whole host activity rather than popping this fragment.
            view.findViewById(R.id.ly_left).setOnClickListener(v -> getActivity().finish());
            view.findViewById(R.id.ly_submint).setOnClickListener(v -> submit());
        }
        return view;
    }

    private void submit() {
        if (TextUtils.isEmpty(edtPhone.getText())) {
            ToastorByShort("请输入新手机号");
            return;
        }
        req.setType(1);
        req.setNewTelephone(edtPhone.getText().toString());
        showProDialog();
        // The response is passed as null, and getCodeBody handles a null response by only closing
        // the dialog.
        getCode(req, null);
    }

    @Get(url = "/brand/web/teacher/getCodeByChangePhone")
    private void getCode(ForgetPwdReq req, BaseResponse baseResponse) {
        try {
            // This object is passed as both the caller and the target, followed by the two method
            // arguments.
            JoinPoint joinPoint = Factory.makeJP(getCodePart, this, this, req, baseResponse);
            // The slot order must match the casts in GetCodeClosure.run.
            Object[] state = {this, req, baseResponse, joinPoint};
            GetAspect.aspectOf().aroundResponseAop(new GetCodeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked ones included, leave a method that declares no
            // throws clause.
            throw rethrow(throwable);
        }
    }

    /**
     * Success needs code 0 and non-null data; the data is parsed as ForgetPwdReq only to take its
     * CToken into req. Example: code 0 with null data falls to the message branch, and a null
     * response only closes the dialog.
     */
    static final void getCodeBody(PhoneSetFragment fragment, ForgetPwdReq req, BaseResponse baseResponse, JoinPoint joinPoint) {
        fragment.dissmissProDialog();
        if (baseResponse != null && baseResponse.getCode() == 0 && baseResponse.getData() != null) {
            req.setCToken(JSON.parseObject(baseResponse.getData(), ForgetPwdReq.class).getCToken());
            Bundle bundle = new Bundle();
            bundle.putSerializable("MODLE", req);
            // req travels under the MODLE key to forgetSMSFragment, found through this fragment's
            // kept view.
            Navigation.findNavController(fragment.view).navigate(R.id.forgetSMSFragment, bundle);
        } else if (baseResponse != null) {
            fragment.ToastorByShort(baseResponse.getMsg());
        }
    }

    /**
     * Hands the state slots to getCodeBody in the order getCode packed them; the args given to run
     * are ignored.
     */
    static class GetCodeClosure extends AroundClosure {
        GetCodeClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            getCodeBody((PhoneSetFragment) state[0], (ForgetPwdReq) state[1], (BaseResponse) state[2], (JoinPoint) state[3]);
            return null;
        }
    }

    /**
     * The cast to T is erased, so the original throwable is thrown unchanged. The RuntimeException
     * return type only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
