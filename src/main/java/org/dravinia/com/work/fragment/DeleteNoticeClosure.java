/*
 * Wraps the values packed by deleteNotice so they can be passed on.
 */
package org.dravinia.com.work.fragment;

import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BaseResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeleteNoticeClosure extends AroundClosure {
    public DeleteNoticeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores args and calls deleteNoticeBody with the four captured values.
        ClassNoticeListFragment.deleteNoticeBody((ClassNoticeListFragment) state[0], (BaseReq) state[1], (BaseResponse) state[2], (JoinPoint) state[3]);
        return null;
    }
}
