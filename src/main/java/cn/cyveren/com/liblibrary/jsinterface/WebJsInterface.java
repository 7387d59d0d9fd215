/*
 * Exposes methods that script in a WebView page can call to close the page, read the stored user
 * as JSON, show toasts and force a fresh login. User state comes from the AopUtil singleton, which
 * must be initialised before any of these run.
 */
package cn.cyveren.com.liblibrary.jsinterface;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.cyveren.com.liblibrary.base.AppManager;
import cn.cyveren.com.liblibrary.utils.ARouterUtils;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.cyveren.com.liblibrary.utils.ToastUtil;
import cn.cyveren.com.liblibrary.utils.toast.ToastUtils;

import com.alibaba.fastjson.JSON;

/**
 * description：用来提供h5调用原生数据的接口
 */
public class WebJsInterface {

    private Context mContext;

    /**
     * The context must be an Activity for back() to work, since it is cast to one there.
     */
    public WebJsInterface(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * h5关闭页面
     */
    @JavascriptInterface
    public void back() {
        ((Activity) mContext).finish();
    }

    /**
     * 获取用户信息
     * @return json
     */
    @JavascriptInterface
    public String getUserData() {
        // Script receives null when no user row exists, otherwise the first stored user serialized
        // by fastjson.
        if (AopUtil.getInstance().isLogin()) {
            return JSON.toJSONString(AopUtil.getInstance().getUserDate());
        } else {
            return null;
        }
    }

    /**
     * 展示提示
     * @param msg 提示内容
     */
    @JavascriptInterface
    public void sendToastMsg(String msg) {
        ToastUtil.getInstance(mContext).showToast(msg);
    }

    /**
     * 去登录
     * 清空登录状态
     */
    @JavascriptInterface
    public void startLogin() {
        // Clears the stored user, base URL and class info rows before opening login, so the
        // interceptor sees a logged-out state; the activity finished is AppManager's current one,
        // not necessarily mContext.
        AopUtil.getInstance().setLogout();
        ARouterUtils.navigation("/main/login");
        AppManager.getAppManager().currentActivity().finish();
    }

    /**
     * 展示提示
     * @param msg 提示内容
     */
    @JavascriptInterface
    public void showMsg(String msg) {
        ToastUtils.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }

}
