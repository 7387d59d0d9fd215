/*
 * Stand-in for XNotification (not served here): holds the application for the notification
 * helpers.
 */
package com.zf.notification;

import android.app.Application;

public class XNotification {
    static Application application;
    static boolean logger;

    public static void init(Application application) {
        XNotification.application = application;
    }

    public static void setLogger(boolean logger) {
        XNotification.logger = logger;
    }
}
