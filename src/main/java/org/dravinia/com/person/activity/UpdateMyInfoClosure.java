/*
 * Lets PostAspect's around advice proceed into UserMsgActivity.updateMyInfoBody: run ignores its
 * own args and unpacks the activity, request, response and join point from the state array, in
 * that index order.
 */
package org.dravinia.com.person.activity;

import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BaseResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateMyInfoClosure extends AroundClosure {
    public UpdateMyInfoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Each cast relies on the index order of the state array built in updateMyInfo.
        UserMsgActivity.updateMyInfoBody((UserMsgActivity) state[0], (BaseReq) state[1], (BaseResponse) state[2], (JoinPoint) state[3]);
        return null;
    }
}
