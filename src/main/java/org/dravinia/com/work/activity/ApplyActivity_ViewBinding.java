/*
 * Connects an ApplyActivity to its layout. The constructor looks up each view by id and stores it
 * in the matching activity field. It also gives the back area and the two action buttons click
 * listeners that all forward to onViewClicked. unbind reverses both steps, and it can succeed only
 * once.
 */
package org.dravinia.com.work.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dravinia.com.work.R;

public class ApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call can be detected.
   */
  private ApplyActivity target;

  /**
   * The three views with listeners are kept here so unbind can detach those listeners later.
   */
  private View lyLeftView;
  private View btnCancelView;
  private View btnSureView;

  @UiThread
  public ApplyActivity_ViewBinding(ApplyActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView or the
    // lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyActivity_ViewBinding(final ApplyActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when a required view is missing.
    target.ly = Utils.findRequiredViewAsType(source, R.id.ly, "field 'ly'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
    target.txtParent = Utils.findRequiredViewAsType(source, R.id.txt_parent, "field 'txtParent'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtRemark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'txtRemark'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.lyBtn = Utils.findRequiredViewAsType(source, R.id.ly_btn, "field 'lyBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_left, "method 'onViewClicked'");
    lyLeftView = view;
    // The debouncing listener drops rapid repeat clicks before doClick, so one tap does not start
    // two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    btnSureView = view;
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
    ApplyActivity target = this.target;
    // The target is cleared before any field is reset, so a repeated call throws at once and does
    // not act on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly = null;
    target.txtTitle = null;
    target.txtName = null;
    target.txtNum = null;
    target.txtParent = null;
    target.txtPhone = null;
    target.txtRemark = null;
    target.txtStatus = null;
    target.lyBtn = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    lyLeftView.setOnClickListener(null);
    lyLeftView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
