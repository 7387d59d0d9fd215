/*
 * Looks up seven PwdSetActivity views through ButterKnife and sends clicks on ly_left and ly_right
 * to its onViewClicked; unbind undoes both. The two click views are kept in fields only so that
 * unbind can detach their listeners.
 */
package org.dravinia.com.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PwdSetActivity_ViewBinding implements Unbinder {
  private PwdSetActivity target;

  private View lyLeftView;
  private View lyRightView;

  @UiThread
  public PwdSetActivity_ViewBinding(PwdSetActivity target) {
    // Searches the window's decor view, so all views must be in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdSetActivity_ViewBinding(final PwdSetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another type, naming the field from
    // the quoted text, so a layout that drops a view fails in onCreate.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.rlRead = Utils.findRequiredViewAsType(source, R.id.rl_read, "field 'rlRead'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.edtOldPwd = Utils.findRequiredViewAsType(source, R.id.edt_old_pwd, "field 'edtOldPwd'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.edtPwdAg = Utils.findRequiredViewAsType(source, R.id.edt_pwd_ag, "field 'edtPwdAg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ly_left, "method 'onViewClicked'");
    lyLeftView = view;
    // The debouncing listener ignores further clicks until the main thread has handled this one,
    // which limits repeated saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_right, "method 'onViewClicked'");
    lyRightView = view;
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
    PwdSetActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtRight = null;
    target.rlRead = null;
    target.img = null;
    target.edtOldPwd = null;
    target.edtPwd = null;
    target.edtPwdAg = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    lyLeftView.setOnClickListener(null);
    lyLeftView = null;
    lyRightView.setOnClickListener(null);
    lyRightView = null;
  }
}
