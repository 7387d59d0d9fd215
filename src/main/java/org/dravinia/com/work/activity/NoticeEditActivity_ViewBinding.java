/*
 * Connects NoticeEditActivity to its inflated layout. The constructor looks up each required view
 * by id and stores it in the activity's fields. It routes clicks on the right text, the type text
 * and the left area to a single onViewClicked(View) handler. The three clickable views are also
 * kept here, so unbind can detach their listeners after nulling the activity's view fields. The
 * binding must be built after the content view is set, and unbind may run only once.
 */
package org.dravinia.com.work.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dravinia.com.work.R;

public class NoticeEditActivity_ViewBinding implements Unbinder {
  private NoticeEditActivity target;

  /**
   * These clickable views are held only so unbind can remove their listeners. ly_left has no
   * matching activity field, so this is the only reference kept to it.
   */
  private View txtRightView;

  private View txtTypeView;

  private View lyLeftView;

  @UiThread
  public NoticeEditActivity_ViewBinding(NoticeEditActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeEditActivity_ViewBinding(final NoticeEditActivity target, View source) {
    this.target = target;

    View view;
    target.rlRead = Utils.findRequiredViewAsType(source, R.id.rl_read, "field 'rlRead'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // Looked up as a plain View first, because the same instance serves both the field cast and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    txtRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the clicked view, so onViewClicked has to branch on its id to
        // tell them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_type, "field 'txtType' and method 'onViewClicked'");
    target.txtType = Utils.castView(view, R.id.txt_type, "field 'txtType'", TextView.class);
    txtTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtLenght = Utils.findRequiredViewAsType(source, R.id.txt_lenght, "field 'txtLenght'", TextView.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.ly = Utils.findRequiredViewAsType(source, R.id.ly, "field 'ly'", LinearLayout.class);
    target.lyType = Utils.findRequiredViewAsType(source, R.id.ly_type, "field 'lyType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_left, "method 'onViewClicked'");
    lyLeftView = view;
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
    NoticeEditActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRead = null;
    target.img = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.txtType = null;
    target.txtLenght = null;
    target.edtTitle = null;
    target.edtContent = null;
    target.fl = null;
    target.ly = null;
    target.lyType = null;

    // Each anonymous listener captures the activity, so removing them keeps the views from holding
    // the activity reachable.
    txtRightView.setOnClickListener(null);
    txtRightView = null;
    txtTypeView.setOnClickListener(null);
    txtTypeView = null;
    lyLeftView.setOnClickListener(null);
    lyLeftView = null;
  }
}
