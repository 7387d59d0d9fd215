/*
 * Binds ForgetPhoneFragment's views. The constructor looks up the four views into the fragment's
 * fields and attaches debouncing click listeners on ly_left and ly_submint, both of which route to
 * onViewClicked. Required lookups throw at bind time if an id is missing from the layout. unbind
 * reverses this work.
 */
package org.dravinia.com.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dravinia.com.activity.R;

public class ForgetPhoneFragment_ViewBinding implements Unbinder {
  private ForgetPhoneFragment target;

  /**
   * The clicked view is kept only so that unbind can detach its listener.
   */
  private View viewLyLeft;

  private View viewLySubmint;

  @UiThread
  public ForgetPhoneFragment_ViewBinding(final ForgetPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, org.dravinia.com.activity.R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.txtSubmint = Utils.findRequiredViewAsType(source, org.dravinia.com.activity.R.id.txt_submint, "field 'txtSubmint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_left, "method 'onViewClicked'");
    viewLyLeft = view;
    // The debouncing listener drops a repeated click that arrives before the first one has been
    // handled, so a rapid double tap on submit triggers a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, org.dravinia.com.activity.R.id.ly_submint, "method 'onViewClicked'");
    viewLySubmint = view;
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
    ForgetPhoneFragment target = this.target;
    // A binding can be cleared only once. A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so that the views are not retained after unbinding.
    target.imgLeft = null;
    target.txtTitle = null;
    target.edtPhone = null;
    target.txtSubmint = null;

    viewLyLeft.setOnClickListener(null);
    viewLyLeft = null;
    viewLySubmint.setOnClickListener(null);
    viewLySubmint = null;
  }
}
