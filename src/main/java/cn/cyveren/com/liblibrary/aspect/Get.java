/*
 * Marks a method for the GET advice in GetAspect, which reads url at run time; value defaults to
 * an empty string.
 */
package cn.cyveren.com.liblibrary.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Get {
    String value() default "";
    String url();
}
