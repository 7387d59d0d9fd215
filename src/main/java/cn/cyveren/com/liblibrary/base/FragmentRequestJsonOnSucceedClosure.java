/*
 * Holds the fragment, json, boxed flag and join point captured in requestJsonOnSucceed, and when
 * the around advice runs it, calls the static body with those values.
 */
package cn.cyveren.com.liblibrary.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FragmentRequestJsonOnSucceedClosure extends AroundClosure {
    public FragmentRequestJsonOnSucceedClosure(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The indexes must match the order of the array built in requestJsonOnSucceed; null is
        // returned because the body is void.
        BaseV4Fragment.requestJsonOnSucceedBody((BaseV4Fragment) state[0], (String) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
