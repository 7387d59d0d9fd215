package org.dravinia.com.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import org.dravinia.com.activity.R;

/**
 * The privacy consent shown on first start; its views exist as soon as it is built, so the login
 * screen fills them before showing it. Only its own buttons close it.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context, R.style.SinaDialog);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
