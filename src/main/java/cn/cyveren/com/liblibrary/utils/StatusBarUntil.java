package cn.cyveren.com.liblibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.branonex.com.uibase.R;

public class StatusBarUntil {

    /**
     * 沉浸颜色效果
     *
     * @param activity
     * @param rootView
     */
    public static void addStatusBar(Context activity, ViewGroup rootView){

        // Each screen gets its own spacer, so none is taken from a screen below or keeps it alive.
        View statusBarView = new View(activity);
        // This tag is what the check below uses to recognise the view as already added.
        statusBarView.setTag(Integer.valueOf(1));
        int displayWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The context must be an Activity, or this cast throws ClassCastException.
        int statusBarHeight = ViewColor.getStatusBarHeight((Activity) activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(displayWidth, statusBarHeight);
        statusBarView.setLayoutParams(params);
        statusBarView.requestLayout();

        // 首个子View带tag时说明状态栏已存在，不重复添加
        if (rootView != null && (rootView.getChildCount() == 0 || rootView.getChildAt(0).getTag() == null)) {
            rootView.addView(statusBarView, 0);
        }

        // The colour is reset to white on every call.
        statusBarView.setBackgroundColor(activity.getResources().getColor(R.color.white));
    }

}
