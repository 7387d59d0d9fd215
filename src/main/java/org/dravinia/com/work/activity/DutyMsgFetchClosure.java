package org.dravinia.com.work.activity;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps the handleDutyMsg call so GetAspect's around advice can run it.
 */
public class DutyMsgFetchClosure extends AroundClosure {

    public DutyMsgFetchClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads this.state rather than args. Indices 0 to 3 follow the array built in getDutyMSg.
        DutyMsgActivity.handleDutyMsg((org.dravinia.com.work.activity.DutyMsgActivity) state[0], (cn.branonex.com.uibase.entity.BaseReq) state[1], (cn.branonex.com.uibase.entity.BaseResponse) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
