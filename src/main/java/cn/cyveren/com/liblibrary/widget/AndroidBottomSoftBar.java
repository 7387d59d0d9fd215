/*
 * Pads the bottom of a given view by the height of the system navigation bar, and repeats this
 * whenever the display height reported to the app changes. assistActivity attaches a global layout
 * listener to the view. On each layout pass the listener compares the current default-display
 * height with the last one seen. On a change, it sets the bottom padding from getHasVirtualKey and
 * requests a new layout.
 */
package cn.cyveren.com.liblibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class AndroidBottomSoftBar {
    private View mViewObserved;

    /**
     * Last display height acted on; it starts at 0, so the first layout pass always applies the
     * padding.
     */
    private int usableHeightPrevious;

    private ViewGroup.LayoutParams frameLayoutParams;

    private AndroidBottomSoftBar(View viewObserved, Activity activity) {
        // 保存传入的根视图并监听其布局变化
        mViewObserved = viewObserved;
        // The registered listener keeps this object reachable, which is why assistActivity can
        // discard the new instance.
        mViewObserved.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resetLayoutByUsableHeight(activity);
            }
        });
        frameLayoutParams = mViewObserved.getLayoutParams();
    }

    /**
     * 传入当前的根视图
     *
     * @param viewObserved 根视图
     */
    public static void assistActivity(View viewObserved, Activity activity) {
        new AndroidBottomSoftBar(viewObserved, activity);
    }

    /**
     * 可用高度变化时，按虚拟按键栏高度设置底部内边距
     */
    private void resetLayoutByUsableHeight(Activity activity) {
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        // Comparing against the previous height stops the padding change and requestLayout from
        // re-running this work on every pass: the next pass sees the same height and does nothing.
        if (height != usableHeightPrevious) {
            // Left, top and right padding are set to 0, replacing any padding the view had.
            mViewObserved.setPadding(0, 0, 0,
                    getHasVirtualKey(activity));
            mViewObserved.requestLayout();
            usableHeightPrevious = height;
        }
    }

    /**
     * 返回虚拟按键栏的高度（真实屏幕高度减去可用高度）
     *
     * @param activity
     */
    public static int getHasVirtualKey(Activity activity) {
        int realHeight = 0;
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Class c;
        try {
            // getRealMetrics is reached by reflection. If the lookup fails, realHeight stays 0 and the
            // result is minus the usable height. Example: real height 2340 and usable height 2208
            // give 132.
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            realHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        return realHeight - screenHeight;
    }


}
