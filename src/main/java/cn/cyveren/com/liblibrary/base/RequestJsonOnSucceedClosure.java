/*
 * Closure passed to ResponseAopAspect's around advice. It holds the activity, JSON, boxed flag and
 * join point in that order, and when the advice proceeds it unpacks them and calls
 * requestJsonOnSucceedBody.
 */
package cn.cyveren.com.liblibrary.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RequestJsonOnSucceedClosure extends AroundClosure {
    public RequestJsonOnSucceedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseActivity.requestJsonOnSucceedBody((BaseActivity)state[0], (String)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
        return  null;
    }
}
