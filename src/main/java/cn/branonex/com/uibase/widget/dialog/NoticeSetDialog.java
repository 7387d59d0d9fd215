/*
 * Notice dialog in the SinaDialog style that finds its views by id in onCreate. The setters then
 * change the message text, the listeners on the OK button and the close icon, and the close icon's
 * visibility. Each setter dereferences a view found in onCreate, so it fails before the first
 * show(). Nothing dismisses the dialog unless a listener supplied through a setter does.
 */
package cn.branonex.com.uibase.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.branonex.com.uibase.R;

public class NoticeSetDialog extends Dialog {

    private Context context;
    TextView txtMsg;
    Button dialogOk;
    ImageView imgClose;

    public NoticeSetDialog(Context context) {
        super(context, R.style.SinaDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice_set);
        txtMsg = findViewById(R.id.txt_msg);
        dialogOk = findViewById(R.id.dialog_ok);
        imgClose = findViewById(R.id.img_close);
    }

    public void setTxtMsg(String msg) {
        txtMsg.setText(msg);
    }

    /**
     * The dialog installs no listener of its own on either view, so the one passed here is the
     * only click handling. A later call replaces it.
     */
    public void setOkListent(View.OnClickListener listent) {
        dialogOk.setOnClickListener(listent);
    }

    public void setCancelListent(View.OnClickListener listent) {
        imgClose.setOnClickListener(listent);
    }

    /**
     * Without this call, the close icon keeps whatever visibility the dialog_notice_set layout
     * gives it.
     */
    public void setCancelShow(boolean isShow) {
        imgClose.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
