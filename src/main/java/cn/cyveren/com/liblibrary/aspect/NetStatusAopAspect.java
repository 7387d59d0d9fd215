/*
 * Around advice on getNetMsg methods under the cn.branonex.com packages: it runs the method only
 * while NetUtil reports a connection; otherwise it skips the method and posts a NetworkChangeEvent
 * on the default EventBus.
 */
package cn.cyveren.com.liblibrary.aspect;

import cn.cyveren.com.liblibrary.utils.net.NetUtil;
import cn.branonex.com.uibase.event.NetworkChangeEvent;

import de.greenrobot.event.EventBus;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;


@Aspect //需要在类上注解
public class NetStatusAopAspect {

    @Around("execution(* cn.branonex.com.*..*.getNetMsg(..))||execution(* cn.branonex.com.fragment..*.getNetMsg(..))||execution(* cn.branonex.com.activity..*.getNetMsg(..))")
    public void aroundResponseAop(ProceedingJoinPoint joinPoint) throws Throwable {
        // Each call made while offline posts its own event, so repeated calls post repeated
        // events.
        if (NetUtil.isNETConnected()) {
            //有网络
            joinPoint.proceed();//执行原方法
        } else {
            //无网络，通过 EventBus 通知网络状态
            EventBus.getDefault().post(new NetworkChangeEvent(NetUtil.isNETConnected()));
        }
    }
}
