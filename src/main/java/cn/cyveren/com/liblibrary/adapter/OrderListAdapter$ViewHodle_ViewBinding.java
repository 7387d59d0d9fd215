/*
 * Fills the eighteen view fields of an order-row holder from an inflated row and empties them
 * again on unbind. The constructor keeps the holder as target and assigns each field from a lookup
 * by id under source. unbind takes the target and clears the reference before touching any field,
 * then nulls every field the constructor set. The calls must come in that order, and unbind may
 * run at most once.
 */
package cn.cyveren.com.liblibrary.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyveren.com.liblibrary.R;
import cn.cyveren.com.liblibrary.widget.imageview.RoundImageView;

public class OrderListAdapter$ViewHodle_ViewBinding implements Unbinder {
  private OrderListAdapter.ViewHodle target;

  @UiThread
  public OrderListAdapter$ViewHodle_ViewBinding(OrderListAdapter.ViewHodle target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of a different class, throws with the
    // quoted field name. The row layout passed in as source must therefore hold all eighteen ids.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    // Both image fields must be the custom RoundImageView class, not a plain ImageView.
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", RoundImageView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", RoundImageView.class);
    target.txtFirst = Utils.findRequiredViewAsType(source, R.id.txt_first, "field 'txtFirst'", TextView.class);
    target.txtFirstValue = Utils.findRequiredViewAsType(source, R.id.txt_first_value, "field 'txtFirstValue'", TextView.class);
    target.txtSecond = Utils.findRequiredViewAsType(source, R.id.txt_second, "field 'txtSecond'", TextView.class);
    target.txtSecondValue = Utils.findRequiredViewAsType(source, R.id.txt_second_value, "field 'txtSecondValue'", TextView.class);
    target.txtThird = Utils.findRequiredViewAsType(source, R.id.txt_third, "field 'txtThird'", TextView.class);
    target.txtThirdValue = Utils.findRequiredViewAsType(source, R.id.txt_third_value, "field 'txtThirdValue'", TextView.class);
    target.txtFour = Utils.findRequiredViewAsType(source, R.id.txt_four, "field 'txtFour'", TextView.class);
    target.txtFourValue = Utils.findRequiredViewAsType(source, R.id.txt_four_value, "field 'txtFourValue'", TextView.class);
    target.lyFour = Utils.findRequiredViewAsType(source, R.id.ly_four, "field 'lyFour'", LinearLayout.class);
    target.txtOther = Utils.findRequiredViewAsType(source, R.id.txt_other, "field 'txtOther'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.ly = Utils.findRequiredViewAsType(source, R.id.ly, "field 'ly'", LinearLayout.class);
    target.lyPic = Utils.findRequiredViewAsType(source, R.id.ly_pic, "field 'lyPic'", LinearLayout.class);
    target.lySecond = Utils.findRequiredViewAsType(source, R.id.ly_second, "field 'lySecond'", LinearLayout.class);
    target.lyMenu = Utils.findRequiredViewAsType(source, R.id.ly_menu, "field 'lyMenu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ViewHodle target = this.target;
    // Calling unbind twice fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMain = null;
    target.imgPic = null;
    target.imgPhoto = null;
    target.txtFirst = null;
    target.txtFirstValue = null;
    target.txtSecond = null;
    target.txtSecondValue = null;
    target.txtThird = null;
    target.txtThirdValue = null;
    target.txtFour = null;
    target.txtFourValue = null;
    target.lyFour = null;
    target.txtOther = null;
    target.tvDelete = null;
    target.ly = null;
    target.lyPic = null;
    target.lySecond = null;
    target.lyMenu = null;
  }
}
