/*
 * Declares the same url and value members as Get, kept at run time, for types, methods and
 * constructors.
 */
package cn.cyveren.com.liblibrary.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Post {
    String value() default "";
    String url();
}
