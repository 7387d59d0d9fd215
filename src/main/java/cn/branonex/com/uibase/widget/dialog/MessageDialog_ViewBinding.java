/*
 * Connects MessageDialog's fields to the views in its layout and routes their clicks. Seven fields
 * are looked up. img_close, txt_cancel and ly_fun each get a debounced listener that passes the
 * clicked view to onViewClicked, where the id decides the action. unbind reverses all of this,
 * after which the dialog's view fields are null again.
 */
package cn.branonex.com.uibase.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.branonex.com.uibase.R;

public class MessageDialog_ViewBinding implements Unbinder {
    private MessageDialog target;

    private View imgCloseView;
    private View txtCancelView;
    private View lyFunView;

    @UiThread
    public MessageDialog_ViewBinding(MessageDialog target) {
        // Searches the decor view, so this only works once the dialog's content view has been set
        // in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageDialog_ViewBinding(final MessageDialog target, View source) {
        this.target = target;

        // This is a required lookup: a missing id throws with the given description instead of
        // leaving the field null. castView likewise throws if the view is not an ImageView.
        View view = Utils.findRequiredView(source, R.id.img_close,
                "field 'imgClose' and method 'onViewClicked'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes p0, the clicked view, so onViewClicked can tell the three sources apart
                // by id.
                target.onViewClicked(p0);
            }
        });
        target.edtMsg = Utils.findRequiredViewAsType(source, R.id.edt_msg, "field 'edtMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onViewClicked'");
        target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
        txtCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // txtSure is only looked up and gets no listener; its click is left to
        // MessageDialog.setOnSureClickListener.
        target.txtSure = Utils.findRequiredViewAsType(source, R.id.txt_sure, "field 'txtSure'", TextView.class);


        view = Utils.findRequiredView(source, R.id.ly_fun,
                "field 'lyFun' and method 'onViewClicked'");
        target.lyFun = Utils.castView(view, R.id.ly_fun, "field 'lyFun'",
                LinearLayout.class);
        lyFunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        // vLine is declared as a plain View, so no type cast is needed.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageDialog target = this.target;
        // Works on a local copy so the field can be cleared first. A repeated unbind sees null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any MessageDialog setter that touches these fields would hit null.
        target.imgClose = null;
        target.edtMsg = null;
        target.txtCancel = null;
        target.txtSure = null;
        target.lyFun = null;
        target.rl = null;
        target.vLine = null;

        // Removing the listeners releases the anonymous classes, each of which holds the final
        // target reference.
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
        txtCancelView.setOnClickListener(null);
        txtCancelView = null;
        lyFunView.setOnClickListener(null);
        lyFunView = null;
    }
}
