/*
 * Carries the activity, its ApplyRes argument, the response and the join point in its state array.
 * When run, it casts them back in that order and calls ApplyActivity.approveApplyBody with them.
 */
package org.dravinia.com.work.activity;

import cn.branonex.com.uibase.entity.ApplyRes;
import cn.branonex.com.uibase.entity.BaseResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApproveApplyClosure extends AroundClosure {
	public ApproveApplyClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		Object _this = state[0];
		ApplyRes apply = (ApplyRes) state[1];
		BaseResponse baseResponse = (BaseResponse) state[2];
        JoinPoint thisJoinPoint = (JoinPoint) state[3];
        ApplyActivity.approveApplyBody(   (ApplyActivity)_this,  apply,  baseResponse, thisJoinPoint);
        // The body method returns void, so nothing is handed back to the advice.
        return null;
	}
}
