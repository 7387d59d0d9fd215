/*
 * Static wrappers over the ARouter singleton for field injection, page navigation and service
 * lookup. Every method that takes a path, uri, class or component returns early when it is null,
 * so a null target does nothing. Navigations without the green channel pass through registered
 * interceptors such as NeedLoginInterceptor. navigationWithLogin adds its own check: a join point
 * built once in the static block is handed to an advice method that either navigates or shows a
 * toast and opens the login route.
 */
package cn.cyveren.com.liblibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.cyveren.com.liblibrary.aspect.NeedLoginAspect;
import cn.cyveren.com.liblibrary.base.AppManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * description：ARouter工具类
 */
public  class ARouterUtils {

    /**
     * 注入Activity（Activity中使用）
     * @param targetActivity 目标Activity
     */
    public static void injectActivity(FragmentActivity targetActivity) {
        if (null == targetActivity) {
            return;
        }

        // inject fills the target's @Autowired fields from the extras of the route that opened it,
        // so it must run before those fields are read.
        ARouter.getInstance().inject(targetActivity);
    }

    /**
     * 注入Fragment（Fragment中使用）
     * @param targetFragment 目标Fragment
     */
    public static void injectFragment(Fragment targetFragment) {
        if (null == targetFragment) {
            return;
        }

        ARouter.getInstance().inject(targetFragment);
    }

    /**
     * ARouter注销方法
     */
    public static void destroy() {
        ARouter.getInstance().destroy();
    }

    /**
     * 页面路由
     *
     * @param path 要跳转的页面地址
     */
    public static void navigation(String path) {
        if (null == path) {
            return;
        }

        ARouter.getInstance().build(path).navigation();
    }

    public static void navigation(String path,String name) {
        if (null == path) {
            return;
        }

        ARouter.getInstance().build(path).navigation();
    }

    /**
     * 页面路由
     * @param path 要跳转的页面地址
     * @param group 路由地址分组
     */
    public static void navigationGroup(String path, String group) {
        if (null == path) {
            return;
        }

        // The explicit group replaces the group ARouter would otherwise take from the first
        // segment of the path.
        ARouter.getInstance().build(path, group).navigation();
    }

    /**
     * 页面路由
     *
     * @param path 要跳转的页面地址
     * @param context  上下文
     * @param callback 回调方法
     */
    public static void navigation(String path,  Context context, NavigationCallback callback) {
        if (null == path) {
            return;
        }

        // The callback reports whether the route was found, lost, interrupted or arrived; the
        // given context is used to start the page.
        ARouter.getInstance().build(path).navigation(context, callback);
    }

    /**
     * 页面路由
     *
     * @param uri 要调转页面的uri
     */
    public static void navigation(Uri uri) {
        if (null == uri) {
            return;
        }

        ARouter.getInstance().build(uri).navigation();
    }

    /**
     * 页面路由
     *
     * @param path 要调转页面的路径
     * @param bundle   跳转时携带的数据
     * @param enterAnim 进入动画
     * @param exitAnim  退出动画
     */
    public static void navigation(String path, Bundle bundle, int enterAnim,  int exitAnim) {
        if (null == path) {
            return;
        }

        // A null bundle only means no extras; the transition pair is applied in both branches.
        if (null == bundle) {
            ARouter.getInstance().build(path).withTransition(enterAnim, exitAnim).navigation();
        } else {
            ARouter.getInstance().build(path).with(bundle).withTransition(enterAnim, exitAnim).navigation();
        }
    }

    /**
     * 页面路由
     *
     * @param path 要跳转的页面地址
     * @param bundle   跳转时携带的数据
     *
     * @return 跳转到此路由的实例
     */
    public static Object navigation(String path, Bundle bundle) {
        // Unlike the other overloads, a null bundle here aborts and returns null instead of
        // navigating without extras; otherwise the result is whatever ARouter's navigation returns
        // for the route.
        if (null == path || null == bundle) {
            return null;
        }

        return ARouter.getInstance().build(path).with(bundle).navigation();
    }

    /**
     * 页面路由
     * @param path 要跳转的页面地址
     * @param bundle   跳转时携带的数据
     * @param activity 目标Activity
     * @param requestCode 请求码
     */
    public static void navigation(String path, Bundle bundle, Activity activity, int requestCode) {
        if (null == path) {
            return;
        }

        if (null == bundle) {
            // Starting with a request code makes the opened page's result come back to the given
            // activity's onActivityResult with that code.
            ARouter.getInstance().build(path).navigation(activity, requestCode);
        } else {
            ARouter.getInstance().build(path).with(bundle).navigation(activity, requestCode);
        }
    }

    /**
     * 按类获取路由实例
     *
     * @param clazz 指定的类
     *
     * @return  对应类的路由实例
     */
    public static Object navigation(Class clazz) {
        if (null == clazz) {
            return null;
        }

        // Looks up a registered service by its type rather than by a path.
        return ARouter.getInstance().navigation(clazz);
    }

    /**
     * 页面路由，可选择开启绿色通道
     *
     * @param path 要跳转的页面地址
     */
    public static void navigation(String path, boolean greenChannel) {
        if (null == path) {
            return;
        }

        // The green channel skips all interceptors, so NeedLoginInterceptor does not check login
        // for this navigation.
        if (greenChannel) {
            ARouter.getInstance().build(path).greenChannel().navigation();
        } else {
            ARouter.getInstance().build(path).navigation();
        }
    }


    private NavigationCallback getCallback() {
        return new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
            }

            @Override
            public void onFound(Postcard postcard) {
                super.onFound(postcard);
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                super.onInterrupt(postcard);
            }

            @Override
            public void onLost(Postcard postcard) {
                super.onLost(postcard);
            }
        };
    }

    /**
     * Static part describing execution of navigationWithLogin; the static initializer below builds
     * it once before any call can use it.
     */
    private static JoinPoint.StaticPart navigationWithLoginJoinPoint = null;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory factory = new Factory("ARouterUtils.java", ARouterUtils.class);
        navigationWithLoginJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("9", "navigationWithLogin", "cn.cyveren.com.liblibrary.utils.ARouterUtils", "java.lang.String", "string", "", "void"), 73);
    }

    public static void navigationWithLogin(String path) {
        // A new join point carrying path is made on each call and passed to the advice both as a
        // plain and as a proceeding join point.
        JoinPoint joinPoint = Factory.makeJP(navigationWithLoginJoinPoint, null, null, path);
        navigationWithLoginAdvice(path, joinPoint, NeedLoginAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void navigationWithLoginAdvice(String path, JoinPoint joinPoint, NeedLoginAspect needLoginAspect, ProceedingJoinPoint proceedingJoinPoint) {
        Log.d("libbbb","aroundNeedLogin");
        // When logged in the body performs the navigation; otherwise a short toast appears on
        // AppManager's current activity and the login route opens, and the requested path is
        // dropped, not remembered.
        if (AopUtil.getInstance().isLogin()){
            navigationWithLoginBody(path,proceedingJoinPoint);
        } else {
            Toast.makeText(AppManager.getAppManager().currentActivity(),"请先登录",Toast.LENGTH_SHORT).show();
            navigation("/main/login");
        }
    }

    private static final void navigationWithLoginBody(String path, JoinPoint joinPoint) {
        // A null path does nothing even after the login check has passed.
        if (null == path) {
            return;
        }

        ARouter.getInstance().build(path).navigation();
    }
}
