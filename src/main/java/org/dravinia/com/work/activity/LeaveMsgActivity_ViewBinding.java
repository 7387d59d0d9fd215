/*
 * Connects LeaveMsgActivity's view fields and click handling to a layout. The constructor finds
 * each view by id under a root view, stores it in the activity's package-visible field, and routes
 * clicks on btn_cancel, btn_sure and ly_left to onViewClicked through debounced listeners. unbind
 * undoes both steps, nulling every field and detaching the listeners, and may run only once per
 * binding.
 */
package org.dravinia.com.work.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyveren.com.liblibrary.widget.imageview.RoundImageView;
import cn.cyveren.com.liblibrary.widget.listview.MyListView;

import org.dravinia.com.work.R;

public class LeaveMsgActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as its guard.
   */
  private LeaveMsgActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners; ly_left has no
   * activity field of its own.
   */
  private View btnCancelView;
  private View btnSureView;
  private View lyLeftView;

  @UiThread
  public LeaveMsgActivity_ViewBinding(LeaveMsgActivity target) {
    // Using the window's decor view as the root makes every id in the activity's content
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveMsgActivity_ViewBinding(final LeaveMsgActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name when the id is missing or the view has another
    // type, so the layout and the field types must agree.
    target.ly = Utils.findRequiredViewAsType(source, R.id.ly, "field 'ly'", LinearLayout.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", RoundImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtWork = Utils.findRequiredViewAsType(source, R.id.txt_work, "field 'txtWork'", TextView.class);
    target.lyPerson = Utils.findRequiredViewAsType(source, R.id.ly_person, "field 'lyPerson'", LinearLayout.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
    target.txtReason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txtReason'", TextView.class);
    target.txtParent = Utils.findRequiredViewAsType(source, R.id.txt_parent, "field 'txtParent'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_class, "field 'txtClass'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", MyListView.class);
    // Found untyped first because the same view is both cast into btnCancel and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener drops taps that come in quick succession before passing the click
    // on, so a double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lyBtn = Utils.findRequiredViewAsType(source, R.id.ly_btn, "field 'lyBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_left, "method 'onViewClicked'");
    lyLeftView = view;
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
    LeaveMsgActivity target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer references its views after unbinding.
    target.ly = null;
    target.imgLeft = null;
    target.txtTitle = null;
    target.imgPic = null;
    target.txtName = null;
    target.txtWork = null;
    target.lyPerson = null;
    target.txtType = null;
    target.txtStartTime = null;
    target.txtEndTime = null;
    target.txtReason = null;
    target.txtParent = null;
    target.txtClass = null;
    target.txtPhone = null;
    target.list = null;
    target.btnCancel = null;
    target.btnSure = null;
    target.lyBtn = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    lyLeftView.setOnClickListener(null);
    lyLeftView = null;
  }
}
