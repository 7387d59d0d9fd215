/*
 * Fills the name text, clickable container and round image fields of a SchoolAdapter row holder
 * from its inflated row view. unbind sets the fields back to null and can run only once.
 */
package org.dravinia.com.person.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyveren.com.liblibrary.widget.imageview.RoundImageView;

import org.dravinia.com.person.R;

public class SchoolAdapter$ViewHodle_ViewBinding implements Unbinder {
  private SchoolAdapter.ViewHodle target;

  @UiThread
  public SchoolAdapter$ViewHodle_ViewBinding(SchoolAdapter.ViewHodle target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.ly = Utils.findRequiredViewAsType(source, R.id.ly, "field 'ly'", RelativeLayout.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolAdapter.ViewHodle target = this.target;
    // target is set to null right after this check, so a repeated unbind call throws here instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.ly = null;
    target.imgPic = null;
  }
}
