package org.dravinia.com.work.activity;

import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BaseResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps the getDutyMsgBody call so GetAspect's around advice can run it.
 */
public class DutyMsgFetchClosure extends AroundClosure {

    public DutyMsgFetchClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads this.state rather than args. Indices 0 to 3 follow the array built in getDutyMsg.
        DutyMsgActivity.getDutyMsgBody((DutyMsgActivity) state[0], (BaseReq) state[1], (BaseResponse) state[2], (JoinPoint) state[3]);
        return null;
    }
}
