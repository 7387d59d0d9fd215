/*
 * Guards navigationWithLogin calls under the utils package: the navigation runs only when AopUtil
 * reports a login; otherwise a short toast asks the user to log in and the login route opens.
 */
package cn.cyveren.com.liblibrary.aspect;

import android.util.Log;
import android.widget.Toast;

import cn.cyveren.com.liblibrary.base.AppManager;
import cn.cyveren.com.liblibrary.utils.ARouterUtils;
import cn.cyveren.com.liblibrary.utils.AopUtil;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect //需要在类上注解
public class NeedLoginAspect {

    public static NeedLoginAspect instance = null;
    private static Throwable initFailureCause;

    private static void postClinit() {
        instance = new NeedLoginAspect();
    }

    /**
     * Returns the single instance created in the static block, or throws NoAspectBoundException
     * carrying the construction failure when creation failed.
     */
    public static NeedLoginAspect aspectOf() {
        if (instance == null) {
            throw new NoAspectBoundException("cn.cyveren.com.liblibrary.aspect.NeedLoginAspect", NeedLoginAspect.initFailureCause);
        }
        return instance;
    }

    public static boolean hasAspect() {
        return instance != null;
    }

    static {
        try {
            postClinit();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    // 未登录时拦截 navigationWithLogin 并跳转登录页
    @Around("execution(* cn.cyveren.com.liblibrary.utils..*.navigationWithLogin(..))")
    public void aroundNeedLogin(ProceedingJoinPoint joinPoint) throws Throwable {
        Log.d("libbbb","aroundNeedLogin");

        // The login check runs on every call, so a logout takes effect on the next navigation.
        if (AopUtil.getInstance().isLogin()) {
            joinPoint.proceed();
        } else {
            Toast.makeText(AppManager.getAppManager().currentActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            ARouterUtils.navigation("/main/login");
        }
    }
}
