/*
 * Holds the fragment, request, response and join point so GetAspect's around advice can run the
 * list-handling body when it proceeds.
 */
package org.dravinia.com.work.fragment;

import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.PageReq;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetAttendanceListClosure extends AroundClosure {
    public GetAttendanceListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args passed to run are ignored; all values come from state, in the order
        // getAttendanceList built it.
        AttendanceListFragment.getAttendanceListBody((AttendanceListFragment)state[0], (PageReq)state[1], (BaseResponse)state[2], (JoinPoint)state[3]);
        return null;
    }
}
