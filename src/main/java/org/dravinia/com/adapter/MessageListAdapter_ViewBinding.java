/*
 * Connects a MessageListAdapter to one row view. The constructor looks up each required view by id
 * with Utils.findRequiredViewAsType, which throws when a view is missing or has the wrong type,
 * and stores it in the adapter's fields. ButterKnife.bind creates this binding for the adapter,
 * and unbind clears those fields again.
 */
package org.dravinia.com.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyveren.com.liblibrary.widget.imageview.RoundImageView;

import org.dravinia.com.activity.R;

public class MessageListAdapter_ViewBinding implements Unbinder {
  private MessageListAdapter target;

  @UiThread
  public MessageListAdapter_ViewBinding(MessageListAdapter target, View source) {
    this.target = target;

    // The quoted field description is only used in the exception message when the lookup fails.
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, com.king.zxing.R.id.img_photo, "field 'imgPhoto'", RoundImageView.class);
    target.txtFirst = Utils.findRequiredViewAsType(source, com.king.zxing.R.id.txt_first, "field 'txtFirst'", TextView.class);
    target.txtSecond = Utils.findRequiredViewAsType(source, com.king.zxing.R.id.txt_second, "field 'txtSecond'", TextView.class);
    target.txtSecondValue = Utils.findRequiredViewAsType(source, com.king.zxing.R.id.txt_second_value, "field 'txtSecondValue'", TextView.class);
    target.lySecond = Utils.findRequiredViewAsType(source, com.king.zxing.R.id.ly_second, "field 'lySecond'", LinearLayout.class);
    target.ly = Utils.findRequiredViewAsType(source, R.id.ly, "field 'ly'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter target = this.target;
    // Unbinding is allowed once; a second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first lets the binding release the adapter before the fields are
    // cleared.
    this.target = null;

    target.imgPic = null;
    target.imgPhoto = null;
    target.txtFirst = null;
    target.txtSecond = null;
    target.txtSecondValue = null;
    target.lySecond = null;
    target.ly = null;
  }
}
