/*
 * Lets AspectJ around advice proceed into ForgetSMSFragment.verificationPhoneBody, passing on the
 * fragment, request, response and join point kept as state when the closure is built.
 */
package org.dravinia.com.fragment;

import cn.branonex.com.uibase.entity.BaseResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.dravinia.com.entity.ForgetPwdReq;

public class VerificationPhoneClosure extends AroundClosure {
    public VerificationPhoneClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 0 to 3 must hold these four types in this order or a cast fails; the args given to
        // run are not read, and run always returns null.
        Object[] state = this.state;
        ForgetSMSFragment fragment = (ForgetSMSFragment) state[0];
        ForgetPwdReq req = (ForgetPwdReq) state[1];
        BaseResponse baseResponse = (BaseResponse) state[2];
        JoinPoint thisJoinPoint = (JoinPoint) state[3];
        ForgetSMSFragment.verificationPhoneBody(fragment, req, baseResponse, thisJoinPoint);
        return null;
    }
}
