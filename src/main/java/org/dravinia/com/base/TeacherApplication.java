/*
 * Initialises the application after the base setup: starts XNotification, turns on its logging and
 * creates a notification channel whose id and name are both "teacher".
 */
package org.dravinia.com.base;

import cn.cyveren.com.liblibrary.base.BaseApplication;

import com.zf.notification.XNotification;
import com.zf.notification.XNotificationManager;

public class TeacherApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化，必须调用
        XNotification.init(this);
        XNotification.setLogger(true);
        XNotificationManager.initChannel("teacher", "teacher");
    }
}
