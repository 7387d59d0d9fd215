/*
 * Binds the five footer views of a SchoolAdapter footer holder. The constructor finds each view by
 * id inside the source view and stores it in the matching holder field. unbind later sets those
 * fields to null. Each binding can be cleared only once.
 */
package org.dravinia.com.person.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dravinia.com.person.R;

public class SchoolAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private SchoolAdapter.FootViewHolder target;

  @UiThread
  public SchoolAdapter$FootViewHolder_ViewBinding(SchoolAdapter.FootViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the layout or has a different view
    // type, so the footer layout must contain all five ids.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.foot_view_item_tv, "field 'tv_state'", TextView.class);
    target.foot_view_item_tv_msg = Utils.findRequiredViewAsType(source, R.id.foot_view_item_tv_msg, "field 'foot_view_item_tv_msg'", TextView.class);
    target.tv_line1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tv_line1'", TextView.class);
    target.tv_line2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tv_line2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolAdapter.FootViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind call stops here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.tv_state = null;
    target.foot_view_item_tv_msg = null;
    target.tv_line1 = null;
    target.tv_line2 = null;
  }
}
