/*
 * Message dialog in the SinaDialog style. The constructors only store the text, an optional close
 * listener and two visibility flags. onCreate inflates dialog_message, binds the views and applies
 * the stored values. The buttons and divider are hidden unless isShowButtons is true, and the
 * close icon is hidden unless isShowClose is true. The bound views are null until the dialog's
 * onCreate has run, which happens on the first show(), so each public setter needs that first.
 */
package cn.branonex.com.uibase.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.com.uibase.R;
import cn.branonex.com.uibase.R2;

public class MessageDialog extends Dialog {
    private String msg;
    private boolean isShowButtons;
    private boolean isShowClose;
    private View.OnClickListener closeClickListener;
    @BindView(R2.id.edt_msg)
    TextView edtMsg;
    @BindView(R2.id.txt_cancel)
    TextView txtCancel;
    @BindView(R2.id.txt_sure)
    TextView txtSure;
    @BindView(R2.id.ly_fun)
    LinearLayout lyFun;
    @BindView(R2.id.img_close)
    ImageView imgClose;
    @BindView(R2.id.v_line)
    View vLine;
    @BindView(R2.id.rl)
    RelativeLayout rl;

    public MessageDialog(@NonNull Context context, String msg) {
        super(context, R.style.SinaDialog);
        this.msg = msg;
    }

    /**
     * This constructor leaves isShowClose false, so the close icon, and with it
     * closeClickListener, stays hidden until setImageCloseVisable(true) is called after show().
     */
    public MessageDialog(@NonNull Context context, String msg,
                         View.OnClickListener closeClickListener) {
        super(context, R.style.SinaDialog);
        this.msg = msg;
        this.closeClickListener = closeClickListener;
    }

    public MessageDialog(@NonNull Context context, String msg, boolean isShowButtons) {
        super(context, R.style.SinaDialog);
        this.msg = msg;
        this.isShowButtons = isShowButtons;
    }

    public MessageDialog(@NonNull Context context, String msg, boolean isShowButtons, boolean isShowClose) {
        super(context, R.style.SinaDialog);
        this.msg = msg;
        this.isShowButtons = isShowButtons;
        this.isShowClose = isShowClose;
    }

    /**
     * txtSure gets no other listener, and clicking it does not dismiss the dialog, so the listener
     * passed here must call dismiss if closing is wanted.
     */
    public void setOnSureClickListener(View.OnClickListener sureClickListener) {
        txtSure.setOnClickListener(sureClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        ButterKnife.bind(this);
        edtMsg.setText(msg);
        // lyFun and vLine use the same flag, so the divider appears and disappears together with
        // the button row.
        lyFun.setVisibility(isShowButtons ? View.VISIBLE : View.GONE);
        vLine.setVisibility(isShowButtons ? View.VISIBLE : View.GONE);
        imgClose.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置文字对齐方式
     */
    public void setTextGravity(int gravity) {
        edtMsg.setGravity(gravity);
    }

    /**
     * 设置关闭图片的可视状态
     */
    public void setImageCloseVisable(boolean imgClose) {
        // Overrides the isShowClose choice applied in onCreate. The parameter shadows the field of
        // the same name, which is why the field is written as this.imgClose.
        this.imgClose.setVisibility(imgClose ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置文字大小
     */
    public void setTextSize(int size) {
        // TextView.setTextSize(float) reads the value as scaled pixels (sp), so 16 gives 16sp.
        this.edtMsg.setTextSize(size);
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(int color) {
        this.edtMsg.setTextColor(color);
    }

    @OnClick({R2.id.txt_cancel, R2.id.ly_fun, R2.id.img_close})
    public void onViewClicked(View view) {
        // All three bound views call this one method, so the action is chosen by view id; a click
        // on ly_fun matches no action and does nothing.
        int id = view.getId();
        // Cancel and the close icon both dismiss; the close icon first runs the listener given to
        // the constructor, if any.
        if (id == R.id.txt_cancel) {
            dismiss();
        } else if (id == R.id.ly_fun) {
        } else if (id == R.id.img_close) {
            if (closeClickListener != null) {
                closeClickListener.onClick(view);
            }
            dismiss();
        }
    }
}
