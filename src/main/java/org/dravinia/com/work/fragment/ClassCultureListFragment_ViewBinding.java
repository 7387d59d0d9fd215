/*
 * Connects the fragment's bound view fields to views in its inflated layout and clears them again.
 * The constructor fills list, sr, imgPic, txtMsg, txtAgin and lyEmpty by id, and unbind nulls the
 * same fields.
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

public class ClassCultureListFragment_ViewBinding implements Unbinder {
  private ClassCultureListFragment target;

  @UiThread
  public ClassCultureListFragment_ViewBinding(ClassCultureListFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws rather than leaving
    // the field null.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.sr = Utils.findRequiredViewAsType(source, R.id.sr, "field 'sr'", MySwipeRefreshLayout.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.txtAgin = Utils.findRequiredViewAsType(source, R.id.txt_agin, "field 'txtAgin'", TextView.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.ly_empty, "field 'lyEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassCultureListFragment target = this.target;
    // unbind works once; the target is dropped before its fields are cleared, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.sr = null;
    target.imgPic = null;
    target.txtMsg = null;
    target.txtAgin = null;
    target.lyEmpty = null;
  }
}
