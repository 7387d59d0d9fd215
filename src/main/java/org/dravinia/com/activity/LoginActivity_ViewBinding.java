/*
 * Binds LoginActivity's annotated fields to views under a given root and routes clicks on six
 * views to onViewClicked, keeping those views so unbind can detach them. The one-argument
 * constructor uses the window's decor view as root. unbind clears the activity's fields and
 * listeners and rejects a second call.
 */
package org.dravinia.com.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private LoginActivity target;

  /**
   * This and the five fields below are kept only so unbind can remove each view's click listener.
   */
  private View viewTxtUpdata;

  private View viewTxtSchool;

  private View viewTxtSubmint;

  private View viewAgree;

  private View viewTxtAgree;

  private View viewTxtPolicy;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view holds the whole content layout, so the layout must already be inflated; that
    // is why ButterKnife.bind follows setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description when the id is missing or
    // has another type, so a layout mismatch fails here rather than as a later null.
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    // Views that are both a field and a click target are looked up once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.txt_updata, "field 'txtUpdata' and method 'onViewClicked'");
    target.txtUpdata = Utils.castView(view, R.id.txt_updata, "field 'txtUpdata'", TextView.class);
    viewTxtUpdata = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_school, "field 'txtSchool' and method 'onViewClicked'");
    target.txtSchool = Utils.castView(view, R.id.txt_school, "field 'txtSchool'", TextView.class);
    viewTxtSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_submint, "field 'txtSubmint' and method 'onViewClicked'");
    target.txtSubmint = Utils.castView(view, R.id.txt_submint, "field 'txtSubmint'", TextView.class);
    viewTxtSubmint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgAgree = Utils.findRequiredViewAsType(source, R.id.img_agree, "field 'imgAgree'", ImageView.class);
    target.lySubmint = Utils.findRequiredViewAsType(source, R.id.ly_submint, "field 'lySubmint'", LinearLayout.class);
    target.lyAgree = Utils.findRequiredViewAsType(source, R.id.ly_agree, "field 'lyAgree'", LinearLayout.class);
    target.rlSchool = Utils.findRequiredViewAsType(source, R.id.rl_school, "field 'rlSchool'", RelativeLayout.class);
    // agree, txt_agree and txt_policy have no field; they only get a click listener.
    view = Utils.findRequiredView(source, R.id.agree, "method 'onViewClicked'");
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_agree, "method 'onViewClicked'");
    viewTxtAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_policy, "method 'onViewClicked'");
    viewTxtPolicy = view;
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
    LoginActivity target = this.target;
    // target is nulled just below, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtUsername = null;
    target.edtPwd = null;
    target.txtUpdata = null;
    target.txtSchool = null;
    target.txtSubmint = null;
    target.imgAgree = null;
    target.lySubmint = null;
    target.lyAgree = null;
    target.rlSchool = null;

    // Clearing listeners drops the path from each view back to the activity through the anonymous
    // listeners.
    viewTxtUpdata.setOnClickListener(null);
    viewTxtUpdata = null;
    viewTxtSchool.setOnClickListener(null);
    viewTxtSchool = null;
    viewTxtSubmint.setOnClickListener(null);
    viewTxtSubmint = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
    viewTxtAgree.setOnClickListener(null);
    viewTxtAgree = null;
    viewTxtPolicy.setOnClickListener(null);
    viewTxtPolicy = null;
  }
}
