/*
 * Connects AttendanceMsgActivity's fields to views looked up by id in a root view. Clicks on the
 * arrival-time row and on the ly_left and ly_right areas are routed to onViewClicked. Each lookup
 * fails with a message naming the field or method if the id is missing, or if a typed lookup finds
 * a view of the wrong class. unbind reverses the work: it nulls every field and detaches the three
 * listeners, and it can run only once.
 */
package org.dravinia.com.work.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyveren.com.liblibrary.widget.imageview.RoundImageView;

import org.dravinia.com.work.R;

public class AttendanceMsgActivity_ViewBinding implements Unbinder {
  private AttendanceMsgActivity target;

  /**
   * These three views are kept only so unbind can detach their click listeners.
   */
  private View lyTimeView;

  private View lyLeftView;

  private View lyRightView;

  @UiThread
  public AttendanceMsgActivity_ViewBinding(AttendanceMsgActivity target) {
    // Without a given root, views are searched in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceMsgActivity_ViewBinding(final AttendanceMsgActivity target, View source) {
    this.target = target;

    View view;
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.rlRead = Utils.findRequiredViewAsType(source, R.id.rl_read, "field 'rlRead'", RelativeLayout.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", RoundImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtWork = Utils.findRequiredViewAsType(source, R.id.txt_work, "field 'txtWork'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtArriveTime = Utils.findRequiredViewAsType(source, R.id.txt_arrive_time, "field 'txtArriveTime'", TextView.class);
    target.txt7 = Utils.findRequiredViewAsType(source, R.id.txt7, "field 'txt7'", TextView.class);
    target.imgTime = Utils.findRequiredViewAsType(source, R.id.img_arrive_time, "field 'imgTime'", ImageView.class);
    // ly_arrive_time is both a field and a click target. It is found once, cast to LinearLayout,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ly_arrive_time, "field 'lyTime' and method 'onViewClicked'");
    target.lyTime = Utils.castView(view, R.id.ly_arrive_time, "field 'lyTime'", LinearLayout.class);
    lyTimeView = view;
    // The debouncing listener ignores clicks that follow one another too quickly, so a rapid
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.txtTemperature = Utils.findRequiredViewAsType(source, R.id.txt_temperature, "field 'txtTemperature'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.btnNormal = Utils.findRequiredViewAsType(source, R.id.btn_normal, "field 'btnNormal'", RadioButton.class);
    target.btnLate = Utils.findRequiredViewAsType(source, R.id.btn_late, "field 'btnLate'", RadioButton.class);
    target.btnEarly = Utils.findRequiredViewAsType(source, R.id.btn_early, "field 'btnEarly'", RadioButton.class);
    target.btnTruancy = Utils.findRequiredViewAsType(source, R.id.btn_truancy, "field 'btnTruancy'", RadioButton.class);
    target.btnLeave = Utils.findRequiredViewAsType(source, R.id.btn_leave, "field 'btnLeave'", RadioButton.class);
    // ly_left and ly_right have no fields; only their click listeners are wired.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceMsgActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.rlRead = null;
    target.imgPic = null;
    target.txtName = null;
    target.txtWork = null;
    target.txtTime = null;
    target.txtArriveTime = null;
    target.txt7 = null;
    target.imgTime = null;
    target.lyTime = null;
    target.txtStatus = null;
    target.txtTemperature = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.group = null;
    target.btnNormal = null;
    target.btnLate = null;
    target.btnEarly = null;
    target.btnTruancy = null;
    target.btnLeave = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    lyTimeView.setOnClickListener(null);
    lyTimeView = null;
    lyLeftView.setOnClickListener(null);
    lyLeftView = null;
    lyRightView.setOnClickListener(null);
    lyRightView = null;
  }
}
