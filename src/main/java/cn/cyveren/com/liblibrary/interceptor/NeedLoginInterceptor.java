/*
 * Gates every ARouter navigation on login state: routes in a fixed list of open pages pass
 * straight through, and any other route goes on only when AopUtil reports a stored user. Otherwise
 * the login page is opened and the original navigation is interrupted, so its target never starts.
 */
package cn.cyveren.com.liblibrary.interceptor;

import android.content.Context;

import cn.cyveren.com.liblibrary.utils.ARouterUtils;
import cn.cyveren.com.liblibrary.utils.AopUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

@Interceptor(name = "登录",priority = 1)
public class NeedLoginInterceptor implements IInterceptor {
    @Override
    public void init(Context context) {

    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // The login path is itself in the open list, so the navigation to it from the default
        // branch passes this interceptor instead of being interrupted again.
        switch (postcard.getPath()) {
            case "/main/login":
            case "/main/Welcome":
            case "/main/AboutActivity":
            case "/main/WebMsgActivity":
            case "/main/FeedbackActivity":
            case "/main/ForgetPwdActivity":
            case "/main/SearchActivity":
                callback.onContinue(postcard);
                break;
            default:
                if (AopUtil.getInstance().isLogin()) {
                    callback.onContinue(postcard);
                } else {
                    // The requested route is ended here; login opens instead.
                    ARouterUtils.navigation("/main/login");
                    callback.onInterrupt(new IllegalStateException("未登录"));
                }
                break;
        }
    }
}
