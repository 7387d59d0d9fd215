package cn.cyveren.com.liblibrary.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast at a time: a new text replaces the one still showing; reset() drops it when a screen
 * is destroyed.
 */
public class ToastUtils {
    private static Toast toast;

    public static Toast makeText(Context context, String text, int duration) {
        reset();
        toast = Toast.makeText(context.getApplicationContext(), text, duration);
        return toast;
    }

    public static void reset() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
