/*
 * Finds the activity's views under a root view, assigns them to its fields, and attaches debounced
 * click listeners that all call onViewClicked; unbind undoes each step. The constructor expects
 * the layout to be set already, and unbind works once per binding.
 */
package org.dravinia.com.person.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyveren.com.liblibrary.widget.imageview.RoundImageView;

import org.dravinia.com.person.R;

public class UserMsgActivity_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind, so a null target marks the binding as released.
     */
    private UserMsgActivity target;
    /**
     * Views that carry listeners are kept so unbind can remove those listeners.
     */
    private View viewImgPic;
    private View viewTxtLogout;
    private View viewLyLeft;
    private View viewLyPic;
    private View viewLyPhone;
    @UiThread
    public UserMsgActivity_ViewBinding(UserMsgActivity target) {
        // Without an explicit root, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserMsgActivity_ViewBinding(final UserMsgActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is absent or the view has another type; the quoted text names the
        // field in that error.
        target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // img_pic is both a field and a click target, so it is found once, cast separately, and
        // wired to onViewClicked.
        view = Utils.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'onViewClicked'");
        target.imgPic = Utils.castView(view, R.id.img_pic, "field 'imgPic'", RoundImageView.class);
        viewImgPic = view;
        // The debouncing listener ignores clicks that arrive close together, so a quick double tap
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_logout, "field 'txtLogout' and method 'onViewClicked'");
        target.txtLogout = Utils.castView(view, R.id.txt_logout, "field 'txtLogout'", TextView.class);
        viewTxtLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ly_left, ly_pic and ly_phone have no fields; only their listeners are bound.
        view = Utils.findRequiredView(source, R.id.ly_left, "method 'onViewClicked'");
        viewLyLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_pic, "method 'onViewClicked'");
        viewLyPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_phone, "method 'onViewClicked'");
        viewLyPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserMsgActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.imgLeft = null;
        target.txtTitle = null;
        target.imgPic = null;
        target.txtName = null;
        target.txtPhone = null;
        target.txtLogout = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listeners.
        viewImgPic.setOnClickListener(null);
        viewImgPic = null;
        viewTxtLogout.setOnClickListener(null);
        viewTxtLogout = null;
        viewLyLeft.setOnClickListener(null);
        viewLyLeft = null;
        viewLyPic.setOnClickListener(null);
        viewLyPic = null;
        viewLyPhone.setOnClickListener(null);
        viewLyPhone = null;
    }
}
