/*
 * Packs the activity, response and join point into AroundClosure state so
 * GetAspect.aroundResponseAop can proceed into MainActivity.getClassListBody; run reads that array
 * by fixed index and returns null.
 */
package org.dravinia.com.activity;

import cn.branonex.com.uibase.entity.BaseResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClassListClosure extends AroundClosure {
    public ClassListClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        MainActivity.getClassListBody((MainActivity)state[0], (BaseResponse)state[1], (JoinPoint)state[2]);
        return null;
    }
}
