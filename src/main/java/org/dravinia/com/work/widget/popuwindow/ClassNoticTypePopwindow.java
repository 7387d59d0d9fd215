/*
 * The callback receives the chosen label text, not a type number.
 */
package org.dravinia.com.work.widget.popuwindow;

import android.content.Context;

import org.dravinia.com.person.widget.popwindow.SexPopwindow;

/**
 * 通知类型选择弹窗: 家庭作业 (type 1) or 活动通知 (type 2).
 */
public class ClassNoticTypePopwindow extends SexPopwindow {

    public ClassNoticTypePopwindow(Context context) {
        super(context, "家庭作业", "活动通知");
    }
}
