/*
 * Binds FeedbackActivity's views and click handlers from a layout root, and clears them again. The
 * constructor looks up each required view by id and assigns it to the activity field, and for the
 * five clickable ids it attaches a debouncing listener that forwards to onViewClicked. The
 * clickable views are also kept here so that unbind can detach their listeners.
 */
package org.dravinia.com.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private FeedbackActivity target;

  private View imgAddView;

  private View lyLeftView;

  private View lyRightView;

  private View txtFeekView;

  private View bookView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description when the id is missing or the view
    // has the wrong type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.edtMsg = Utils.findRequiredViewAsType(source, R.id.edt_msg, "field 'edtMsg'", EditText.class);
    target.txtLenght = Utils.findRequiredViewAsType(source, R.id.txt_lenght, "field 'txtLenght'", TextView.class);
    // img_add is both a field and a click target, so it is found once, cast, and given a listener.
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; every id routes to the same
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRead = Utils.findRequiredViewAsType(source, R.id.rl_read, "field 'rlRead'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_left, "method 'onViewClicked'");
    lyLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_right, "method 'onViewClicked'");
    lyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_feek, "method 'onViewClicked'");
    txtFeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book, "method 'onViewClicked'");
    bookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the target field can be nulled before the activity's fields are
    // cleared.
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtRight = null;
    target.imgRight = null;
    target.edtMsg = null;
    target.txtLenght = null;
    target.imgAdd = null;
    target.rlRead = null;
    target.img = null;

    // Listeners are detached so that the views stop holding references to the activity.
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    lyLeftView.setOnClickListener(null);
    lyLeftView = null;
    lyRightView.setOnClickListener(null);
    lyRightView = null;
    txtFeekView.setOnClickListener(null);
    txtFeekView = null;
    bookView.setOnClickListener(null);
    bookView = null;
  }
}
