/*
 * Shows a full-screen popup listing text choices, two by default, and passes the text of the
 * tapped choice to the callback set with setScreenCallBack; the cancel view dismisses it.
 * Subclasses pick other choices through the protected constructor.
 */
package org.dravinia.com.person.widget.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;

import org.dravinia.com.activity.R;

import cn.cyveren.com.liblibrary.widget.listview.WrapContentListView;

/**
 * 性别选择弹窗: a list of choices from the bottom of the screen; a tap reports the chosen text.
 */
public class SexPopwindow extends PopupWindow {
    private ScreenCallBack screenCallBack;

    public interface ScreenCallBack {
        void setSubmit(String text);
    }

    public SexPopwindow(Context context) {
        this(context, "男", "女");
    }

    /**
     * choices both fills the list and answers taps, so list position n always reports choices[n];
     * tapping an item does not dismiss the window here.
     */
    protected SexPopwindow(Context context, final String... choices) {
        super(context);
        View view = View.inflate(context, R.layout.layout_class_type, null);
        WrapContentListView listView = view.findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.item_sex_type, choices));
        listView.setOnItemClickListener((parent, item, position, id) -> {
            if (screenCallBack != null) {
                screenCallBack.setSubmit(choices[position]);
            }
        });
        view.findViewById(R.id.txt_cancel).setOnClickListener(v -> dismiss());
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup takes key input while it shows.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    public void setScreenCallBack(ScreenCallBack screenCallBack) {
        this.screenCallBack = screenCallBack;
    }
}
