/*
 * Around-closure that lets GetAspect resume getPhoneCodeByApp. Its run method unpacks the saved
 * state in the order fragment, request, response, join point, and calls the static body. It always
 * returns null because the method is void.
 */
package org.dravinia.com.fragment;

import cn.branonex.com.uibase.entity.BaseResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.dravinia.com.entity.ForgetPwdReq;

@SuppressWarnings("all")
public class ForgetPhoneCodeClosure extends AroundClosure {
    public ForgetPhoneCodeClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ForgetPhoneFragment.getPhoneCodeByAppBody((ForgetPhoneFragment)state[0],(ForgetPwdReq)state[1],(BaseResponse)state[2],(JoinPoint)state[3]);
        return null;
    }
}
