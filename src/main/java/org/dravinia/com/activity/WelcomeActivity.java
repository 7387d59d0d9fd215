/*
 * onCreate checks the stored login state through AopUtil and routes to the main screen or the
 * login route. It finishes at once, so this screen does not stay in the back stack.
 */
package org.dravinia.com.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import cn.cyveren.com.liblibrary.base.BaseActivity;
import cn.cyveren.com.liblibrary.utils.ARouterUtils;
import cn.cyveren.com.liblibrary.utils.AopUtil;

/**
 * The launcher: home for a stored session, otherwise the login screen.
 */
@Route(path = "/main/Welcome")
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ARouterUtils.navigation(AopUtil.getInstance().isLogin() ? "/main/MainActivity" : "/main/login");
        finish();
    }
}
