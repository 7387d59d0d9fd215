package cn.cyveren.com.liblibrary.utils;

import android.content.Context;
import android.view.View;

import cn.cyveren.com.liblibrary.R;
import cn.cyveren.com.liblibrary.widget.dialog.LoadingDialog;

/**
 * The loading spinner as UiHelp drives it: its animation is stopped before it is dismissed.
 */
public class CommonProgressdialog extends LoadingDialog {

    public CommonProgressdialog(Context context) {
        super(context);
    }

    public void stopAnimaton() {
        View progress = findViewById(R.id.progressbar);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
        findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
    }
}
