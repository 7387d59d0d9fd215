/*
 * Connects the fragment's annotated view fields to views found in its inflated layout, and clears
 * those fields again on unbind.
 */
package org.dravinia.com.work.fragment;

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

import org.dravinia.com.work.R;

public class AttendanceListFragment_ViewBinding implements Unbinder {
  private AttendanceListFragment target;

  @UiThread
  public AttendanceListFragment_ViewBinding(AttendanceListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.srl = Utils.findRequiredViewAsType(source, R.id.list, "field 'srl'", RecyclerView.class);
    target.sr = Utils.findRequiredViewAsType(source, R.id.sr, "field 'sr'", MySwipeRefreshLayout.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.txtAgin = Utils.findRequiredViewAsType(source, R.id.txt_agin, "field 'txtAgin'", TextView.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.ly_empty, "field 'lyEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceListFragment target = this.target;
    // Unbind works once: the target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code touching these views would hit null fields.
    target.srl = null;
    target.sr = null;
    target.imgPic = null;
    target.txtMsg = null;
    target.txtAgin = null;
    target.lyEmpty = null;
  }
}
