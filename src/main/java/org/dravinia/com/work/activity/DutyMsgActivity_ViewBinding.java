/*
 * Connects DutyMsgActivity to its layout. The constructor finds each view, stores it in the
 * matching activity field and attaches click listeners to ly_left and img_edit that forward to
 * onViewClicked. unbind reverses this by nulling the fields and detaching both listeners, and it
 * may run only once per binding.
 */
package org.dravinia.com.work.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyveren.com.liblibrary.widget.taglist.TagListView;

import org.dravinia.com.work.R;

public class DutyMsgActivity_ViewBinding implements Unbinder {
  private DutyMsgActivity target;

  private View lyLeftView;

  private View imgEditView;

  @UiThread
  public DutyMsgActivity_ViewBinding(DutyMsgActivity target) {
    // Searches the window's decor view, so the content view must already be set, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DutyMsgActivity_ViewBinding(final DutyMsgActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception that names the field when the id is missing or the view has
    // another type, so the layout and the fields must match.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnMon = Utils.findRequiredViewAsType(source, R.id.btn_mon, "field 'btnMon'", RadioButton.class);
    target.btnTues = Utils.findRequiredViewAsType(source, R.id.btn_week, "field 'btnTues'", RadioButton.class);
    target.btnWednes = Utils.findRequiredViewAsType(source, R.id.btn_ｗednes, "field 'btnWednes'", RadioButton.class);
    target.btnThurs = Utils.findRequiredViewAsType(source, R.id.btn_thurs, "field 'btnThurs'", RadioButton.class);
    target.btnFri = Utils.findRequiredViewAsType(source, R.id.btn_fri, "field 'btnFri'", RadioButton.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.tagview = Utils.findRequiredViewAsType(source, R.id.tagview, "field 'tagview'", TagListView.class);
    view = Utils.findRequiredView(source, R.id.ly_left, "method 'onViewClicked'");
    lyLeftView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables clicking, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit, "method 'onViewClicked'");
    imgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    DutyMsgActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnMon = null;
    target.btnTues = null;
    target.btnWednes = null;
    target.btnThurs = null;
    target.btnFri = null;
    target.group = null;
    target.tagview = null;

    // The listeners capture target, so detaching them is what stops these views from keeping the
    // activity reachable.
    lyLeftView.setOnClickListener(null);
    lyLeftView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;
  }
}
