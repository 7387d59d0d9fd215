/*
 * Shows the dialog_manager layout in the SinaDialog style and dismisses itself when img_close is
 * clicked; ButterKnife.bind in onCreate wires that click.
 */
package cn.branonex.com.uibase.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.com.uibase.R;
import cn.branonex.com.uibase.R2;

public class ManagerDialog extends Dialog {


    public ManagerDialog(@NonNull Context context) {
        super(context, R.style.SinaDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_manager);
        // Must come after setContentView, because the binding looks up img_close among the
        // window's views, which exist only once the content is set.
        ButterKnife.bind(this);
    }

    @OnClick({R2.id.img_close})
    public void onViewClicked() {
        dismiss();
    }
}
