/*
 * ButterKnife binding for StudentSelectFragment: the constructor looks up each required view in
 * source by id, checks its type and stores it in the matching fragment field. unbind clears these
 * fields so the fragment no longer holds the views.
 */
package org.dravinia.com.person.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyveren.com.liblibrary.widget.MySwipeRefreshLayout;

import org.dravinia.com.person.R;

public class StudentSelectFragment_ViewBinding implements Unbinder {
  private StudentSelectFragment target;

  @UiThread
  public StudentSelectFragment_ViewBinding(StudentSelectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the inflated layout or has another
    // type, so layout_list must contain all five views.
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.ly_empty, "field 'lyEmpty'", LinearLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.list, "field 'srl'", RecyclerView.class);
    target.sr = Utils.findRequiredViewAsType(source, R.id.sr, "field 'sr'", MySwipeRefreshLayout.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentSelectFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyEmpty = null;
    target.srl = null;
    target.sr = null;
    target.imgPic = null;
    target.txtMsg = null;
  }
}
