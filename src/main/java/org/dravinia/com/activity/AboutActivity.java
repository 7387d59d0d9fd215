/*
 * Shows a titled bar whose back button finishes the activity and a line with the version name
 * taken from the inherited pinfo. That line reads just 版本 when pinfo is null.
 */
package org.dravinia.com.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import cn.cyveren.com.liblibrary.base.BaseActivity;

/**
 * 关于我们: the app's name and version.
 */
@Route(path = "/main/AboutActivity")
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.txt_title)).setText("关于我们");
        findViewById(R.id.ly_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_msg)).setText("版本 " + (pinfo == null ? "" : pinfo.versionName));
    }
}
