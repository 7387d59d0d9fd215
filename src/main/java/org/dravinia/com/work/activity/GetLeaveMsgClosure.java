/*
 * Adapts the around-advice callback for the leave lookup: run unpacks the four-slot state array
 * (activity, BaseReq, response, join point), calls LeaveMsgActivity.getLeaveMsgBody, and returns
 * null because that body returns nothing.
 */
package org.dravinia.com.work.activity;

import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BaseResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetLeaveMsgClosure extends AroundClosure {
  public GetLeaveMsgClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) getState();
    {
      LeaveMsgActivity.getLeaveMsgBody((LeaveMsgActivity) state[0], (BaseReq) state[1], (BaseResponse) state[2], (JoinPoint) state[3]);
    }
    return null;
  }
}
