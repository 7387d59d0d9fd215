/*
 * Wires ManagerDialog's close icon. It finds img_close in the dialog window's decor view and
 * attaches a debounced listener that calls onViewClicked. unbind removes that listener and drops
 * both references.
 */
package cn.branonex.com.uibase.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.branonex.com.uibase.R;

public class ManagerDialog_ViewBinding implements Unbinder {
  private ManagerDialog target;

  private View imgCloseView;

  @UiThread
  public ManagerDialog_ViewBinding(ManagerDialog target) {
    // Searches the window's decor view, so the dialog's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerDialog_ViewBinding(final ManagerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if img_close is missing from the layout; the string describes what
    // needed the view, for that error message.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener releases the anonymous class, which still holds the dialog.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
