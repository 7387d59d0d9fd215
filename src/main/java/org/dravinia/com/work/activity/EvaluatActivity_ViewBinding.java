/*
 * Connects EvaluatActivity to its layout. The constructor finds each view by id, stores it in the
 * activity's field and attaches click listeners on ly_left, rl_reduce and rl_plus that all forward
 * to onViewClicked. The binding keeps these three clickable views in its own fields so unbind can
 * detach their listeners after nulling the activity fields. unbind may be called only once.
 */
package org.dravinia.com.work.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyveren.com.liblibrary.widget.listview.MyListView;

import org.dravinia.com.work.R;

public class EvaluatActivity_ViewBinding implements Unbinder {
  private EvaluatActivity target;

  private View lyLeftView;

  private View rlReduceView;

  private View rlPlusView;

  @UiThread
  public EvaluatActivity_ViewBinding(EvaluatActivity target) {
    // Searches from the decor view, so the layout must be set first; onCreate calls setContentView
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluatActivity_ViewBinding(final EvaluatActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception that names the field if the id is absent or the view has
    // another type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    target.txtSort = Utils.findRequiredViewAsType(source, R.id.txt_sort, "field 'txtSort'", TextView.class);
    target.txtReduce = Utils.findRequiredViewAsType(source, R.id.txt_reduce, "field 'txtReduce'", TextView.class);
    target.txtPlus = Utils.findRequiredViewAsType(source, R.id.txt_plus, "field 'txtPlus'", TextView.class);
    // vReduce and vPlus are plain Views, so only their presence is checked, with no cast.
    target.vReduce = Utils.findRequiredView(source, R.id.v_reduce, "field 'vReduce'");
    target.vPlus = Utils.findRequiredView(source, R.id.v_plus, "field 'vPlus'");
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.ly_empty, "field 'lyEmpty'", LinearLayout.class);
    target.lst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'lst'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.ly_left, "method 'onViewClicked'");
    lyLeftView = view;
    // All three listeners pass the clicked view to onViewClicked, which tells them apart by id.
    // The debouncing base class ignores further clicks until the main thread re-enables clicking.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reduce, "method 'onViewClicked'");
    rlReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_plus, "method 'onViewClicked'");
    rlPlusView = view;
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
    EvaluatActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtName = null;
    target.txtTime = null;
    target.txtCount = null;
    target.txtSort = null;
    target.txtReduce = null;
    target.txtPlus = null;
    target.vReduce = null;
    target.vPlus = null;
    target.lyEmpty = null;
    target.lst = null;

    // The listeners capture target, so clearing them is what releases the activity from these
    // views.
    lyLeftView.setOnClickListener(null);
    lyLeftView = null;
    rlReduceView.setOnClickListener(null);
    rlReduceView = null;
    rlPlusView.setOnClickListener(null);
    rlPlusView = null;
  }
}
