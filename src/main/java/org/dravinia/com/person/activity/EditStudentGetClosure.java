package org.dravinia.com.person.activity;

import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BaseResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the body of
 * <pre>
 * org.dravinia.com.person.activity.EditStudentActivity.getStudentMsg(cn.branonex.com.uibase.entity.BaseReq,cn.branonex.com.uibase.entity.BaseResponse)
 * </pre>
 */
public class EditStudentGetClosure extends AroundClosure {

    public EditStudentGetClosure(Object[] args) {
        super(args);
    }

    /**
     * The args are ignored. getStudentMsgBody receives the state captured at construction, in the
     * order getStudentMsg built it.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EditStudentActivity.getStudentMsgBody((EditStudentActivity)state[0], (BaseReq) state[1], (BaseResponse) state[2], (JoinPoint) state[3]);
        return null;
    }

}
