/*
 * Looks up six views by id in a given root view and stores each one in the matching field of a
 * NewListFragment, then clears those fields on unbind. The constructor fills the fields, and
 * unbind may then run only once per binding object.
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

public class NewListFragment_ViewBinding implements Unbinder {
  private NewListFragment target;

  @UiThread
  public NewListFragment_ViewBinding(NewListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or its view has another class, so every
    // id here must exist in the inflated layout with the listed type.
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
    NewListFragment target = this.target;
    // A second unbind throws instead of passing quietly, because the first call already set target
    // to null.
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
