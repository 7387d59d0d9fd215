/*
 * Lets AspectJ around advice proceed into ForgetSMSFragment.getPhoneCodeByAppBody: the constructor
 * keeps the fragment, request, response and join point as the closure's state, and run passes them
 * on.
 */
package org.dravinia.com.fragment;

import cn.branonex.com.uibase.entity.BaseResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.dravinia.com.entity.ForgetPwdReq;

public class SmsPhoneCodeClosure extends AroundClosure {
    public SmsPhoneCodeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run reads only the state set at construction, not its args; each cast needs its slot to
        // hold that type, and run always returns null.
        Object[] state = this.state;
        ForgetSMSFragment fragment = (ForgetSMSFragment) state[0];
        ForgetPwdReq req = (ForgetPwdReq) state[1];
        BaseResponse baseResponse = (BaseResponse) state[2];
        JoinPoint thisJoinPoint = (JoinPoint) state[3];
        ForgetSMSFragment.getPhoneCodeByAppBody(fragment, req, baseResponse, thisJoinPoint);
        return null;
    }
}
