package org.dravinia.com.work.fragment;

import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.PageReq;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the notice-list body once the aspect proceeds.
 */
public class GetNoticeListClosure extends AroundClosure {

    public GetNoticeListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        Object[] state = this.state;
        // The indices follow the order getNoticeList packs: fragment, request, response, join
        // point.
        SchoolNoticeListFragment.runGetNoticeList((SchoolNoticeListFragment)state[0], (PageReq)state[1], (BaseResponse)state[2], (JoinPoint)state[3]);
        return null;
    }

}
