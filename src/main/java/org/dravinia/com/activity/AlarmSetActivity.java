/*
 * The row opens the system settings through AppUtil. The status text is refreshed in onResume
 * rather than onCreate, so a change made there shows as 已开启 or 已关闭 once the user returns.
 */
package org.dravinia.com.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import cn.cyveren.com.liblibrary.base.BaseActivity;
import cn.cyveren.com.liblibrary.utils.AppUtil;

/**
 * 消息提醒: whether the app may notify, and the way to the system's notification settings.
 */
@Route(path = "/main/AlarmSetActivity")
public class AlarmSetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_set);
        ((TextView) findViewById(R.id.txt_title)).setText("消息提醒");
        findViewById(R.id.ly_left).setOnClickListener(v -> finish());
        findViewById(R.id.ly_alarm).setOnClickListener(v -> AppUtil.startSetting(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.txt_msg)).setText(AppUtil.isNotificationEnabled(this) ? "已开启" : "已关闭");
    }
}
