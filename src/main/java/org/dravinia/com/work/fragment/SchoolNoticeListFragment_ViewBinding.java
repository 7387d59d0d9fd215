/*
 * Looks up six views by id in a given root view and assigns each to the matching field of a
 * SchoolNoticeListFragment, which ButterKnife.bind uses there; unbind sets those fields back to
 * null. Unbind may run only once per binding object.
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

public class SchoolNoticeListFragment_ViewBinding implements Unbinder {
  private SchoolNoticeListFragment target;

  @UiThread
  public SchoolNoticeListFragment_ViewBinding(SchoolNoticeListFragment target, View source) {
    this.target = target;

    // Each lookup fails when its id is missing or the view has another class, so the layout
    // inflated by the fragment must contain all six ids with these types.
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
    SchoolNoticeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above and throw.
    this.target = null;

    target.list = null;
    target.sr = null;
    target.imgPic = null;
    target.txtMsg = null;
    target.txtAgin = null;
    target.lyEmpty = null;
  }
}
