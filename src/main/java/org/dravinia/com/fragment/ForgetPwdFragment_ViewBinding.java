/*
 * Wires ForgetPwdFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and gives the submit row and the back row click
 * listeners that both forward to onViewClicked. The two clicked views are also kept here, so
 * unbind can detach their listeners and clear the fragment's fields; unbind may be called only
 * once.
 */
package org.dravinia.com.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dravinia.com.activity.R;

public class ForgetPwdFragment_ViewBinding implements Unbinder {
  private ForgetPwdFragment target;

  private View lySubmintView;

  private View lyLeftView;

  @UiThread
  public ForgetPwdFragment_ViewBinding(final ForgetPwdFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, using the quoted description, if the id is missing from the
    // layout or the view has another type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, org.dravinia.com.activity.R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.edtPwdRe = Utils.findRequiredViewAsType(source, org.dravinia.com.activity.R.id.edt_pwd_re, "field 'edtPwdRe'", EditText.class);
    target.txtSubmint = Utils.findRequiredViewAsType(source, org.dravinia.com.activity.R.id.txt_submint, "field 'txtSubmint'", TextView.class);
    view = Utils.findRequiredView(source, org.dravinia.com.activity.R.id.ly_submint, "field 'lySubmint' and method 'onViewClicked'");
    target.lySubmint = Utils.castView(view, org.dravinia.com.activity.R.id.ly_submint, "field 'lySubmint'", LinearLayout.class);
    lySubmintView = view;
    // The debouncing listener filters rapid repeat clicks, which helps stop a quick double tap
    // from submitting the reset twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ly_left has no field on the fragment; it is looked up only to receive the back-click
    // listener.
    view = Utils.findRequiredView(source, R.id.ly_left, "method 'onViewClicked'");
    lyLeftView = view;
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
    ForgetPwdFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.edtPwd = null;
    target.edtPwdRe = null;
    target.txtSubmint = null;
    target.lySubmint = null;

    lySubmintView.setOnClickListener(null);
    lySubmintView = null;
    lyLeftView.setOnClickListener(null);
    lyLeftView = null;
  }
}
