/*
 * Connects ClassEmblemActivity's annotated fields and its click handler to views in the layout,
 * and releases them again. The constructor finds each required view by id and assigns it to the
 * activity. It gives the three clickable views a debouncing listener that forwards to
 * onViewClicked. unbind clears the fields and listeners, and can succeed only once.
 */
package org.dravinia.com.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyveren.com.liblibrary.widget.ProgressCircle;

public class ClassEmblemActivity_ViewBinding implements Unbinder {
  private ClassEmblemActivity target;

  private View imgAddClickView;

  private View txtSubmintClickView;

  private View lyLeftClickView;

  @UiThread
  public ClassEmblemActivity_ViewBinding(ClassEmblemActivity target) {
    // With no source view given, it searches the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassEmblemActivity_ViewBinding(final ClassEmblemActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    // img_add is both a field and a click target, so it is found once, cast, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llPopupHide = Utils.findRequiredViewAsType(source, R.id.ll_popup_hide, "field 'llPopupHide'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_submint, "field 'txtSubmint' and method 'onViewClicked'");
    target.txtSubmint = Utils.castView(view, R.id.txt_submint, "field 'txtSubmint'", TextView.class);
    txtSubmintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressCircle.class);
    // ly_left has no field and is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ly_left, "method 'onViewClicked'");
    lyLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassEmblemActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgRight = null;
    target.imgAdd = null;
    target.llPopupHide = null;
    target.txtSubmint = null;
    target.pb = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    imgAddClickView.setOnClickListener(null);
    imgAddClickView = null;
    txtSubmintClickView.setOnClickListener(null);
    txtSubmintClickView = null;
    lyLeftClickView.setOnClickListener(null);
    lyLeftClickView = null;
  }
}
