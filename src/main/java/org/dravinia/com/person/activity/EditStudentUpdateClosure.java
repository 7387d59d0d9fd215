package org.dravinia.com.person.activity;

import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.res.Student;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the body of
 * <pre>
 * org.dravinia.com.person.activity.EditStudentActivity.updateStudent(cn.branonex.com.uibase.entity.res.Student,cn.branonex.com.uibase.entity.BaseResponse)
 * </pre>
 */
public class EditStudentUpdateClosure extends AroundClosure {

    public EditStudentUpdateClosure(Object[] args) {
        super(args);
    }

    /**
     * The args are ignored. updateStudentBody receives the state captured at construction, in the
     * order updateStudent built it.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EditStudentActivity.updateStudentBody((EditStudentActivity)state[0], (Student) state[1], (BaseResponse) state[2], (JoinPoint) state[3]);
        return null;
    }

}
