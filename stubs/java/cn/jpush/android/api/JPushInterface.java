/*
 * Plain stand-in for the JPush client (not served here; the push service is not rebuilt): it keeps
 * the alias the app sets, so that logging out can delete it, and pushes nothing.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static String alias;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        Log.i("JPush", "setAlias " + sequence + " " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        Log.i("JPush", "deleteAlias " + sequence + " " + alias);
        alias = null;
    }
}
