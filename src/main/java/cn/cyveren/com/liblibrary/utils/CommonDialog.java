package cn.cyveren.com.liblibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.cyveren.com.liblibrary.R;

/**
 * A message with an OK button and an optional cancel button. Callers set its texts and handlers
 * after show(), so the views are made in onCreate.
 */
public class CommonDialog extends Dialog {
    private TextView txtMsg;
    private TextView txtOk;
    private TextView txtCancel;

    public CommonDialog(Context context) {
        super(context, R.style.SinaDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        txtMsg = findViewById(R.id.txt_msg);
        txtOk = findViewById(R.id.txt_sure);
        txtCancel = findViewById(R.id.txt_cancel);
        txtOk.setOnClickListener(v -> dismiss());
        txtCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Shows the cancel button, labelled text when text is given, or hides it.
     */
    public void setCancel(Boolean show, String text) {
        txtCancel.setVisibility(show ? View.VISIBLE : View.GONE);
        if (text != null && !text.isEmpty()) {
            txtCancel.setText(text);
        }
    }

    public void setDialogText(String text) {
        txtMsg.setText(text);
    }

    public void setDialog_text(String text) {
        txtOk.setText(text);
    }

    public void setcancelDialog_text(String text) {
        txtCancel.setText(text);
    }

    public void setOkTextColor(int color) {
        txtOk.setTextColor(color);
    }

    public void setCancelTextColor(int color) {
        txtCancel.setTextColor(color);
    }

    public void setBtnOnClick(View.OnClickListener listener) {
        txtOk.setOnClickListener(listener);
    }

    public void setCancelBtnOnClick(View.OnClickListener listener) {
        txtCancel.setOnClickListener(listener);
    }
}
