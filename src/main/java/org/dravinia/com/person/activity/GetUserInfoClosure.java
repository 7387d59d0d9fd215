/*
 * Packages the user-info request for GetAspect: the constructor's array holds the activity,
 * request, response and join point, and run forwards them to MyActivity.getUserInfoBody.
 */
package org.dravinia.com.person.activity;

import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BaseResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetUserInfoClosure extends AroundClosure {
    public GetUserInfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots are cast in the order MyActivity.getUserInfo builds them; any other order fails
        // here with ClassCastException.
        Object[] state = (Object[]) this.state;
        MyActivity myActivity = (MyActivity) state[0];
        BaseReq baseReq = (BaseReq) state[1];
        BaseResponse baseResponse = (BaseResponse) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];
        MyActivity.getUserInfoBody(myActivity, baseReq, baseResponse, joinPoint);
        return null;
    }
}
