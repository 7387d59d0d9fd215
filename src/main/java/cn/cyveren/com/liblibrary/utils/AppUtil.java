/*
 * Static device helpers: the device id comes from BaseActivity.getIMEI, notification state from
 * NotificationManagerCompat, and the app's notification settings open through an intent.
 */
package cn.cyveren.com.liblibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import cn.cyveren.com.liblibrary.base.BaseActivity;

/**
 * Device facts the screens and uploads need.
 */
public class AppUtil {

    public static String getIMEI(Context context) {
        return BaseActivity.getIMEI(context);
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens this app's notification settings.
     */
    public static void startSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The package extra tells the settings screen which app's notifications to show.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        context.startActivity(intent);
    }
}
