package cn.cyveren.com.liblibrary.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.cyveren.com.liblibrary.base.BaseApplication;

/**
 * Whether the device has a network connection now.
 */
public class NetUtil {

    public static boolean isNETConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
