/*
 * ARouter provider at "/main/NewActivityService" that tells other modules which classes are this
 * app's main, login and welcome activities, letting them open those screens without a compile-time
 * dependency; init does nothing.
 */
package org.dravinia.com.provider;

import android.content.Context;

import cn.branonex.com.uibase.provider.activity.IAppModuleActivityService;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.dravinia.com.activity.LoginActivity;
import org.dravinia.com.activity.MainActivity;
import org.dravinia.com.activity.WelcomeActivity;

@Route(path = "/main/NewActivityService")
public class NewActivityService implements IAppModuleActivityService {
    @Override
    public void init(Context context) {

    }

    @Override
    public Class getMainActivityClass() {
        return MainActivity.class;
    }

    @Override
    public Class getLoginActivityClass() {
        return LoginActivity.class;
    }

    @Override
    public Class getWelcomeActivityClass() {
        return WelcomeActivity.class;
    }



}
