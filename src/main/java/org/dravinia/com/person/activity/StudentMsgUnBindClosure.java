/*
 * Adapter between the POST aspect and StudentMsgActivity: run unpacks the state array built in
 * unBind, passes its five entries to unBindBody and always returns null.
 */
package org.dravinia.com.person.activity;

import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.res.Parent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.dravinia.com.person.entity.UnBindParent;

public class StudentMsgUnBindClosure extends AroundClosure {
    public StudentMsgUnBindClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args){
        // unBind fixes the order: activity, request, parent, response, JoinPoint. The args given
        // to run are ignored, so the response in this array must be non-null for unBindBody to
        // read it.
        Object[] state = (Object[])this.state;
        StudentMsgActivity target = (StudentMsgActivity)state[0];
        UnBindParent unBindParent = (UnBindParent)state[1];
        Parent parent = (Parent)state[2];
        BaseResponse baseResponse = (BaseResponse)state[3];
        JoinPoint joinPoint = (JoinPoint)state[4];
        StudentMsgActivity.unBindBody(target, unBindParent, parent, baseResponse, joinPoint);
        return null;
    }
}
