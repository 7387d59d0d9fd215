/*
 * Stand-in for XNotification's manager: creates the app's notification channel.
 */
package com.zf.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

public class XNotificationManager {

    public static void initChannel(String id, String name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) XNotification.application
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT));
        }
        if (XNotification.logger) {
            Log.d("XNotification", "channel " + id);
        }
    }
}
