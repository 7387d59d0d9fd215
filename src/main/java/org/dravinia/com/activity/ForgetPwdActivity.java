/*
 * Shows the forgot-password layout at the ARouter path on the class and binds its views with
 * ButterKnife, adding no behavior of its own.
 */
package org.dravinia.com.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import cn.cyveren.com.liblibrary.base.BaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/main/ForgetPwdActivity")
public class ForgetPwdActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
    }
}
