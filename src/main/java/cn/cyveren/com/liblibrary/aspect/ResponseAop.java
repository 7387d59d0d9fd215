/*
 * A marker annotation for methods, kept at runtime, that ResponseAopAspect's pointcut matches.
 */
package cn.cyveren.com.liblibrary.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ResponseAop {
}
