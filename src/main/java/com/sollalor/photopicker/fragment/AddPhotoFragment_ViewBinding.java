/*
 * Binds the fragment's grid field to the view with id gridview in its layout. The constructor
 * fails when that view is missing or has the wrong type, and unbind clears the field once.
 */
package com.sollalor.photopicker.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyveren.com.liblibrary.widget.gridview.WrapContentGridView;

import com.sollalor.photopicker.R;

public class AddPhotoFragment_ViewBinding implements Unbinder {
  private AddPhotoFragment target;

  @UiThread
  public AddPhotoFragment_ViewBinding(AddPhotoFragment target, View source) {
    this.target = target;

    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", WrapContentGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPhotoFragment target = this.target;
    // A second unbind throws instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
  }
}
