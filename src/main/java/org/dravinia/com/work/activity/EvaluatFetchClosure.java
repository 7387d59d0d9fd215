package org.dravinia.com.work.activity;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps the handleEvaluatMsg call so GetAspect's around advice can run it.
 */
public class EvaluatFetchClosure extends AroundClosure {

    public EvaluatFetchClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads this.state, not args. Indices 0 to 3 follow the array built in getEvaluatMsg.
        EvaluatActivity.handleEvaluatMsg((org.dravinia.com.work.activity.EvaluatActivity) state[0], (cn.branonex.com.uibase.entity.BaseReq) state[1], (cn.branonex.com.uibase.entity.BaseResponse) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
