/*
 * Schedules and cancels a repeating alarm that fires a PendingIntent, with wrappers that build
 * that PendingIntent for a service class and action. The stop wrapper rebuilds the intent exactly
 * as the start wrapper does, with request code 0, so AlarmManager sees an equal PendingIntent and
 * cancels the alarm the start call set.
 */
package cn.cyveren.com.liblibrary.utils;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public class PollingUtil {

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static void startPolling(Context context, int seconds, PendingIntent pendingIntent) {
        //获取AlarmManager系统服务
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first trigger is the current elapsed time, so the alarm is due at once. The
        // non-wakeup ELAPSED_REALTIME type delivers it to a sleeping device only when the device
        // next wakes.
        long triggerAtTime = SystemClock.elapsedRealtime();
        //从开机开始计时 ELAPSED_REALTIME，按给定间隔重复触发（不唤醒cpu）

        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, triggerAtTime, seconds * 1000L, pendingIntent);

    }

    /**
     * 取消轮询
     *
     * @param context
     * @param pendingIntent
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static void stopPolling(Context context, PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * 启动轮询服务
     *
     * @param context
     * @param seconds
     * @param service
     * @param action
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static void startPollingService(Context context, int seconds, Class<?> service, String action) {
        Intent intent = new Intent(context, service);
        intent.setAction(action);
        // Calling this again with the same service and action yields an equal PendingIntent, which
        // replaces the earlier alarm rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        startPolling(context, seconds, pendingIntent);
    }

    /**
     * 停止轮询服务
     *
     * @param context
     * @param service
     * @param action
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static void stopPollingService(Context context, Class<?> service, String action) {
        Intent intent = new Intent(context, service);
        intent.setAction(action);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        stopPolling(context, pendingIntent);
    }

}
