package cn.cyveren.com.liblibrary.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts on the context last given, which is the current screen for every caller.
 */
public class ToastUtil {
    private static final ToastUtil instance = new ToastUtil();
    private Context context;

    public static ToastUtil getInstance(Context context) {
        instance.context = context;
        return instance;
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
