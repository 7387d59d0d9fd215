/*
 * Drops repeated calls to any method annotated with ClickOnce that arrive within 400 ms of the
 * last call let through, using one static timestamp shared by all such methods.
 */
package cn.cyveren.com.liblibrary.aspect;

import android.util.Log;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class ClickFilterHook {
    private static Long sLastclick = 0L;
    //时长默认为0.4秒
    private static final Long FILTER_TIMEM = 400L;


    //Pointcut是@annotation()括号中的路径 +类名
    @Around("execution(* *(..)) && @annotation(cn.cyveren.com.liblibrary.aspect.ClickOnce)")
    public void clickFilterHook(ProceedingJoinPoint joinPoint) {
        Log.d("libbbb","clickFilterHook");
        // Only calls that run move the timestamp, so calls at 1000, 1300 and 1400 ms run, are
        // dropped, then run, since 300 < 400 and 400 >= 400.
        if (System.currentTimeMillis() - sLastclick >= FILTER_TIMEM) {
            sLastclick = System.currentTimeMillis();
            try {
                joinPoint.proceed();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
