/*
 * onCreate wires the title, the back button and two rows that open the password and phone screens
 * by route path. The phone number is set in onResume instead, so it is read again from the stored
 * user data each time the page comes back to the front, for instance after returning from the
 * phone screen.
 */
package org.dravinia.com.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import cn.cyveren.com.liblibrary.base.BaseActivity;
import cn.cyveren.com.liblibrary.utils.ARouterUtils;
import cn.cyveren.com.liblibrary.utils.AopUtil;

/**
 * 账号与安全: the login phone, and the ways to change the password and the phone.
 */
@Route(path = "/main/AccountSafeActivity")
public class AccountSafeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        ((TextView) findViewById(R.id.txt_title)).setText("账号与安全");
        findViewById(R.id.ly_left).setOnClickListener(v -> finish());
        findViewById(R.id.ly_pwd).setOnClickListener(v -> ARouterUtils.navigation("/main/PwdSetActivity"));
        findViewById(R.id.ly_phone).setOnClickListener(v -> ARouterUtils.navigation("/main/PhoneActivity"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.txt_phone)).setText(AopUtil.getInstance().getUserDate().getTelephone());
    }
}
