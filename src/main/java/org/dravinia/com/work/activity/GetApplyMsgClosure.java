/*
 * Holds the activity, the request, the response and the join point in its state array. When run,
 * it casts them back by index and calls ApplyActivity.getApplyMsgBody.
 */
package org.dravinia.com.work.activity;

import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BaseResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetApplyMsgClosure extends AroundClosure {
	public GetApplyMsgClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		Object _this = state[0];
		BaseReq baseReq = (BaseReq) state[1];
		BaseResponse baseResponse = (BaseResponse) state[2];
        JoinPoint thisJoinPoint = (JoinPoint) state[3];
		ApplyActivity.getApplyMsgBody(   (ApplyActivity)_this,  baseReq,  baseResponse, thisJoinPoint);
		// The body is void, so null is returned.
		return null;
	}
}
