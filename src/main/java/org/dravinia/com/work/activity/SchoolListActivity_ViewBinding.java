/*
 * Binds a SchoolListActivity's views: the constructor looks up three text views and two plain
 * views by id and stores them in the activity's fields, then routes clicks on three more views to
 * onViewClicked; unbind clears those fields and listeners. Every lookup is required, so a layout
 * lacking one of the ids fails at construction rather than later.
 */
package org.dravinia.com.work.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dravinia.com.work.R;

public class SchoolListActivity_ViewBinding implements Unbinder {
  private SchoolListActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View lyLeftView;
  private View rlNewView;
  private View rlNoticView;

  @UiThread
  public SchoolListActivity_ViewBinding(SchoolListActivity target) {
    // The window's decor view is the root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolListActivity_ViewBinding(final SchoolListActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtNew = Utils.findRequiredViewAsType(source, R.id.txt_new, "field 'txtNew'", TextView.class);
    target.txtNotic = Utils.findRequiredViewAsType(source, R.id.txt_notic, "field 'txtNotic'", TextView.class);
    target.vNew = Utils.findRequiredView(source, R.id.v_new, "field 'vNew'");
    target.vNotic = Utils.findRequiredView(source, R.id.v_notic, "field 'vNotic'");
    view = Utils.findRequiredView(source, R.id.ly_left, "method 'onViewClicked'");
    lyLeftView = view;
    // The debouncing listener ignores a click that follows another before the main thread
    // re-enables it, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new, "method 'onViewClicked'");
    rlNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notic, "method 'onViewClicked'");
    rlNoticView = view;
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
    SchoolListActivity target = this.target;
    // Calling unbind twice throws here, as the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtNew = null;
    target.txtNotic = null;
    target.vNew = null;
    target.vNotic = null;

    lyLeftView.setOnClickListener(null);
    lyLeftView = null;
    rlNewView.setOnClickListener(null);
    rlNewView = null;
    rlNoticView.setOnClickListener(null);
    rlNoticView = null;
  }
}
