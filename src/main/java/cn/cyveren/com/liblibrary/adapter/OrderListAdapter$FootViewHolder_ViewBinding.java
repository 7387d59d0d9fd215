/*
 * Binds a footer holder to the views of its row: the constructor finds five views by id under the
 * given root and stores them in the holder's fields. unbind clears the same fields and drops the
 * holder reference, so it may run only once per binding.
 */
package cn.cyveren.com.liblibrary.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyveren.com.liblibrary.R;

public class OrderListAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.FootViewHolder target;

  @UiThread
  public OrderListAdapter$FootViewHolder_ViewBinding(OrderListAdapter.FootViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws with the quoted field description if the id is absent under
    // source or the view has another class, so the footer layout must contain all five ids.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.foot_view_item_tv, "field 'tv_state'", TextView.class);
    target.foot_view_item_tv_msg = Utils.findRequiredViewAsType(source, R.id.foot_view_item_tv_msg, "field 'foot_view_item_tv_msg'", TextView.class);
    target.tv_line1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tv_line1'", TextView.class);
    target.tv_line2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tv_line2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.FootViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.tv_state = null;
    target.foot_view_item_tv_msg = null;
    target.tv_line1 = null;
    target.tv_line2 = null;
  }
}
