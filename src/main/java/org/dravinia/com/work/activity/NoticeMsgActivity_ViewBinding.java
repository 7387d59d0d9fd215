/*
 * Connects NoticeMsgActivity to its layout. The constructor fills the five display fields by id
 * and routes debounced clicks on the left area to the no-argument onViewClicked, and unbind clears
 * the fields and the listener once.
 */
package org.dravinia.com.work.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;

import org.dravinia.com.work.R;

public class NoticeMsgActivity_ViewBinding implements Unbinder {
  private NoticeMsgActivity target;

  private View lyLeftView;

  @UiThread
  public NoticeMsgActivity_ViewBinding(NoticeMsgActivity target) {
    // Searches from the decor view, so setContentView must run first; onCreate calls
    // ButterKnife.bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeMsgActivity_ViewBinding(final NoticeMsgActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txtHread = Utils.findRequiredViewAsType(source, R.id.txt_hread, "field 'txtHread'", TextView.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    // ly_left has no field on the activity; the view is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.ly_left, "method 'onViewClicked'");
    lyLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeMsgActivity target = this.target;
    // Throws on a second call, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.title = null;
    target.txtHread = null;
    target.xbanner = null;
    target.txtMsg = null;

    lyLeftView.setOnClickListener(null);
    lyLeftView = null;
  }
}
