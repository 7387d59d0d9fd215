/*
 * Adapts the around-advice callback for the approve request: run unpacks the four-slot state array
 * (activity, LeaveRes, response, join point), calls LeaveMsgActivity.approveLeaveBody, and returns
 * null because that body returns nothing.
 */
package org.dravinia.com.work.activity;

import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.res.LeaveRes;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApproveLeaveClosure extends AroundClosure {
  public ApproveLeaveClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) getState();
    {
      LeaveMsgActivity.approveLeaveBody((LeaveMsgActivity) state[0], (LeaveRes) state[1], (BaseResponse) state[2], (JoinPoint) state[3]);
    }
    return null;
  }
}
