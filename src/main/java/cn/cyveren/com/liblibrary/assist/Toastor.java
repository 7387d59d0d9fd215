package cn.cyveren.com.liblibrary.assist;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of one screen; the single forms reuse one toast so that quick repeats replace each
 * other instead of queueing.
 */
public class Toastor {
    private final Context context;
    private Toast single;

    public Toastor(Context context) {
        this.context = context;
    }

    public void showSingleLongToast(String text) {
        if (single == null) {
            single = Toast.makeText(context, text, Toast.LENGTH_LONG);
        } else {
            single.setText(text);
        }
        single.show();
    }

    public void showLongToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public void showLongToast(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
