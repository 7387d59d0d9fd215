package cn.cyveren.com.liblibrary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyveren.com.liblibrary.R;

/**
 * The bottom dialog a picker shows itself in: a title, cancel and OK, and the picker's columns.
 */
public class PickerDialog extends Dialog {
    private final TextView titleView;
    private final TextView okView;

    public PickerDialog(Context context, View content) {
        super(context, R.style.SinaDialog);
        setContentView(R.layout.dialog_picker);
        titleView = findViewById(R.id.txt_title);
        okView = findViewById(R.id.txt_sure);
        findViewById(R.id.txt_cancel).setOnClickListener(v -> dismiss());
        ((LinearLayout) findViewById(R.id.ly_picker)).addView(content);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        okView.setOnClickListener(listener);
    }
}
