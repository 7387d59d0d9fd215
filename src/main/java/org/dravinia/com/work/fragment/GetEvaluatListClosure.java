/*
 * Wraps the values packed by getEvaluatList so they can be passed on.
 */
package org.dravinia.com.work.fragment;

import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.PageReq;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetEvaluatListClosure extends AroundClosure {
    public GetEvaluatListClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores args and calls getEvaluatListBody with the four captured values.
        EvaluatListFragment.getEvaluatListBody((EvaluatListFragment) state[0], (PageReq) state[1], (BaseResponse) state[2], (JoinPoint) state[3]);
        return null;
    }
}
