package cn.cyveren.com.liblibrary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import cn.cyveren.com.liblibrary.R;

/**
 * The spinner shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
