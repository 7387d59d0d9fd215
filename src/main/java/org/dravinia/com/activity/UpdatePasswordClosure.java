/*
 * Packs the activity, request, response and join point into an AspectJ around-closure. run ignores
 * its argument array and calls PwdSetActivity.updatePasswordBody with the stored state in that
 * order.
 */
package org.dravinia.com.activity;

import cn.branonex.com.uibase.entity.BaseResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.dravinia.com.entity.PwdUpdataReq;

public class UpdatePasswordClosure extends AroundClosure {

    public UpdatePasswordClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PwdSetActivity.updatePasswordBody((PwdSetActivity) state[0], (PwdUpdataReq)
                state[1], (BaseResponse) state[2], (JoinPoint) state[3]);
        return null;
    }
}
