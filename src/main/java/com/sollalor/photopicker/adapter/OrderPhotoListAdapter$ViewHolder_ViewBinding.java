/*
 * Looks up the five views of an OrderPhotoListAdapter row holder by id, assigns them to its fields
 * and clears them again on unbind; ButterKnife.bind in the holder's constructor arrives here.
 */
package com.sollalor.photopicker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyveren.com.liblibrary.widget.gridview.AddPicGridView;

import com.sollalor.photopicker.R;

public class OrderPhotoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderPhotoListAdapter.ViewHolder target;

  @UiThread
  public OrderPhotoListAdapter$ViewHolder_ViewBinding(OrderPhotoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or has another view type; the
    // quoted field name appears in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.txtResult = Utils.findRequiredViewAsType(source, R.id.txt_result, "field 'txtResult'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", AddPicGridView.class);
    target.imgStart = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'imgStart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPhotoListAdapter.ViewHolder target = this.target;
    // unbind works once: target is nulled first, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtMsg = null;
    target.txtResult = null;
    target.gridview = null;
    target.imgStart = null;
  }
}
