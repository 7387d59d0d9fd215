/*
 * Fills the photo, name, number and container fields of a StudentSelectAdapter row holder from its
 * row view. unbind clears them again and may be called only once.
 */
package org.dravinia.com.person.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyveren.com.liblibrary.widget.imageview.RoundImageView;

import org.dravinia.com.person.R;

public class StudentSelectAdapter$ViewHodle_ViewBinding implements Unbinder {
  private StudentSelectAdapter.ViewHodle target;

  @UiThread
  public StudentSelectAdapter$ViewHodle_ViewBinding(StudentSelectAdapter.ViewHodle target,
      View source) {
    this.target = target;

    // The views are found by id inside source. If any required view is missing or has the wrong
    // type, binding fails before the holder is used.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", RoundImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
    target.ly = Utils.findRequiredViewAsType(source, R.id.ly, "field 'ly'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentSelectAdapter.ViewHodle target = this.target;
    // Clearing target right after this check makes any repeated unbind stop with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.txtName = null;
    target.txtNum = null;
    target.ly = null;
  }
}
