/*
 * Adapter between the GET aspect and StudentMsgActivity: run unpacks the activity, request,
 * response and JoinPoint from the state array built in getStudentMsg and passes them to
 * getStudentMsgBody.
 */
package org.dravinia.com.person.activity;

import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BaseResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StudentMsgGetClosure extends AroundClosure {
    public StudentMsgGetClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args){
        // The indexes must match the array order in getStudentMsg; the args given to run are
        // ignored, so only the stored state reaches the body.
        Object[] state = (Object[])this.state;
        StudentMsgActivity target = (StudentMsgActivity)state[0];
        BaseReq req = (BaseReq)state[1];
        BaseResponse baseResponse = (BaseResponse)state[2];
        JoinPoint joinPoint = (JoinPoint)state[3];
        StudentMsgActivity.getStudentMsgBody(target, req, baseResponse, joinPoint);
        return null;
    }
}
