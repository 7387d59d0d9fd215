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
public class EditStudentActivity$AjcClosure3 extends AroundClosure {

    public EditStudentActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    /**
     * The args are ignored. _updateStudent receives the state captured at construction, in the
     * order updateStudent built it.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EditStudentActivity._updateStudent((EditStudentActivity)state[0], (Student) state[1], (BaseResponse) state[2], (JoinPoint) state[3]);
        return null;
    }

}
