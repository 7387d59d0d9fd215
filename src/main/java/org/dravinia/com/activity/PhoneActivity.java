/*
 * Shows the activity_phone_set layout under the router path /main/PhoneActivity and binds its
 * views; it has no further logic of its own.
 */
package org.dravinia.com.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import cn.cyveren.com.liblibrary.base.BaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/main/PhoneActivity")
public class PhoneActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_set);
        ButterKnife.bind(this);
    }
}
