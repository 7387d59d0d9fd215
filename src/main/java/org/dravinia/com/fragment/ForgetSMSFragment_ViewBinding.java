/*
 * Binds ForgetSMSFragment's views from its inflated layout and sends clicks on the resend button
 * and the back row to onViewClicked. It keeps both clicked views, so unbind can detach their
 * listeners and clear the fragment's fields.
 */
package org.dravinia.com.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gongw.VerifyCodeView;
import org.dravinia.com.activity.R;

public class ForgetSMSFragment_ViewBinding implements Unbinder {
  private ForgetSMSFragment target;

  private View reSendView;

  private View lyLeftView;

  @UiThread
  public ForgetSMSFragment_ViewBinding(final ForgetSMSFragment target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    // re_send is both a field and a click target, so it is looked up once as a View and then cast
    // to Button.
    view = Utils.findRequiredView(source, R.id.re_send, "field 'reSend' and method 'onViewClicked'");
    target.reSend = Utils.castView(view, R.id.re_send, "field 'reSend'", Button.class);
    reSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vc is bound here without a listener; its all-filled listener is set in
    // ForgetSMSFragment.initView.
    target.vc = Utils.findRequiredViewAsType(source, R.id.vc, "field 'vc'", VerifyCodeView.class);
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
    ForgetSMSFragment target = this.target;
    // unbind works only once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txt1 = null;
    target.reSend = null;
    target.vc = null;

    // Listeners are removed from the stored views, including ly_left, which has no field on the
    // fragment.
    reSendView.setOnClickListener(null);
    reSendView = null;
    lyLeftView.setOnClickListener(null);
    lyLeftView = null;
  }
}
