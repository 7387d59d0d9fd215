/*
 * Carries the arguments of one getLeaveList call so that GetAspect's around advice can later run
 * LeaveListFragment.getLeaveListBody with them.
 */
package org.dravinia.com.work.fragment;

import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.PageReq;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetLeaveListClosure extends AroundClosure {
    public GetLeaveListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Values come from the state array captured at construction, in the order fragment,
        // request, response, join point; run's own args are ignored.
        Object[] state = this.state;
        LeaveListFragment.getLeaveListBody((LeaveListFragment) state[0], (PageReq) state[1], (BaseResponse) state[2], (JoinPoint) state[3]);
        return null;
    }
}
