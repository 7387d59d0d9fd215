/*
 * Looks up five views of a MainActivity through ButterKnife and stores them in its fields; unbind
 * nulls them again and may run only once per binding.
 */
package org.dravinia.com.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyveren.com.liblibrary.widget.imageview.RoundImageView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, the window's decor view is searched, so every bound view must be in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // mRecyclerView comes from the id srl; the quoted text only names the field in the exception
    // thrown when the view is absent or is of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRecyclerView'", LRecyclerView.class);
    target.ly = Utils.findRequiredViewAsType(source, R.id.ly, "field 'ly'", LinearLayout.class);
    target.imgMenuEmpty = Utils.findRequiredViewAsType(source, R.id.img_menu_empty, "field 'imgMenuEmpty'", RoundImageView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ly = null;
    target.imgMenuEmpty = null;
    target.imgEmpty = null;
    target.rlEmpty = null;
  }
}
