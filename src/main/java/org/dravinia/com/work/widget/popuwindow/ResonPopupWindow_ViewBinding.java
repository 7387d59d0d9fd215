/*
 * Binds ResonPopupWindow to its inflated layout. The constructor looks up the three views, stores
 * them in the popup's fields and routes clicks on the reset and submit texts to onViewClicked. It
 * keeps the two clickable views so unbind can detach their listeners and clear every reference it
 * set.
 */
package org.dravinia.com.work.widget.popuwindow;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dravinia.com.work.R;

public class ResonPopupWindow_ViewBinding implements Unbinder {
  private ResonPopupWindow target;

  /**
   * Kept only so unbind can remove the click listeners it installed.
   */
  private View resetClickView;
  private View submitClickView;

  @UiThread
  public ResonPopupWindow_ViewBinding(final ResonPopupWindow target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is absent or the view
    // has another type.
    target.edtReson = Utils.findRequiredViewAsType(source, R.id.edt_reson, "field 'edtReson'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_reset, "field 'txtReset' and method 'onViewClicked'");
    target.txtReset = Utils.castView(view, R.id.txt_reset, "field 'txtReset'", TextView.class);
    resetClickView = view;
    // The debouncing listener drops a click arriving before the previous one has been handled, so
    // a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onViewClicked'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResonPopupWindow target = this.target;
    // A second unbind fails here, because the target reference is cleared first and marks the
    // binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtReson = null;
    target.txtReset = null;
    target.txtSubmit = null;

    resetClickView.setOnClickListener(null);
    resetClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
