/*
 * Holds the activity, request, response and join point as AroundClosure state for GetAspect; run
 * reads them from that array by index, not from its own parameter, and calls
 * MainActivity.getHomeInfoBody.
 */
package org.dravinia.com.activity;

import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BaseResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeInfoClosure extends AroundClosure {
    public HomeInfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        MainActivity.getHomeInfoBody((MainActivity)state[0], (BaseReq)state[1], (BaseResponse)state[2], (JoinPoint)state[3]);
        return null;
    }
}
