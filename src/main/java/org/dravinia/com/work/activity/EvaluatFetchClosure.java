/*
 * Runs getEvaluatMsgBody when GetAspect's around advice proceeds, unpacking the activity, request,
 * response and join point in the order getEvaluatMsg builds them.
 */
package org.dravinia.com.work.activity;

import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BaseResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps the getEvaluatMsgBody call so GetAspect's around advice can run it.
 */
public class EvaluatFetchClosure extends AroundClosure {

    public EvaluatFetchClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads this.state, not args, so it uses the values captured when getEvaluatMsg created
        // the closure.
        EvaluatActivity.getEvaluatMsgBody((EvaluatActivity) state[0], (BaseReq) state[1], (BaseResponse) state[2], (JoinPoint) state[3]);
        return null;
    }
}
