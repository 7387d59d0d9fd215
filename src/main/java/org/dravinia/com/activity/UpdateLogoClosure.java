/*
 * When the Post aspect's around advice proceeds, runs updateLogoBody with the activity, request,
 * response and join point that updateLogo stored in state, ignoring the args it is given.
 */
package org.dravinia.com.activity;

import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BaseResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateLogoClosure extends AroundClosure {
    public UpdateLogoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClassEmblemActivity.updateLogoBody((ClassEmblemActivity) state[0], (BaseReq) state[1], (BaseResponse) state[2], (JoinPoint) state[3]);
        return null;
    }
}
