package cn.cyveren.com.liblibrary.utils;

import android.app.Activity;
import android.content.res.Resources;

/**
 * Sizes of the system bars.
 */
public class ViewColor {

    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }
}
