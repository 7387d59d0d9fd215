/*
 * Attaches the views of an inflated layout to the fields of an EvaluatListFragment and detaches
 * them again. The constructor fills the fields from the given root view, and unbind clears them;
 * unbind works once per instance.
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

public class EvaluatListFragment_ViewBinding implements Unbinder {
  private EvaluatListFragment target;

  @UiThread
  public EvaluatListFragment_ViewBinding(EvaluatListFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type. A missing or
    // mistyped view throws, naming the quoted field in the message.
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
    EvaluatListFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // twice.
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
