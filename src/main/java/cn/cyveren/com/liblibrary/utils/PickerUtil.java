/*
 * Builds a single-column option picker with a fixed wheel style, through a lazily created shared
 * instance. getListPicker passes the caller's context, start position and selection listener to
 * OptionPicker.Builder, and an interceptor styles each PickerView the builder hands it.
 */
package cn.cyveren.com.liblibrary.utils;

import android.content.Context;
import android.widget.LinearLayout;

import cn.cyveren.com.liblibrary.R;
import cn.cyveren.com.liblibrary.base.BaseApplication;
import cn.cyveren.com.liblibrary.widget.pickerview.picker.BasePicker;
import cn.cyveren.com.liblibrary.widget.pickerview.picker.OptionPicker;
import cn.cyveren.com.liblibrary.widget.pickerview.widget.PickerView;

public class PickerUtil {

    private Context context;
    private static PickerUtil intense;

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static PickerUtil getIntense() {
        if (intense == null) {
            intense = new PickerUtil();
        }
        return intense;
    }


    public OptionPicker getListPicker(final Context context, int position, OptionPicker.OnOptionSelectListener onOptionSelectListener) {
        return new OptionPicker.Builder(context, position, onOptionSelectListener)
                .setInterceptor(new BasePicker.Interceptor() {
                    @Override
                    public void intercept(PickerView pickerView, LinearLayout.LayoutParams params) {
                        pickerView.setVisibleItemCount(5);
                        // getDimension returns a float in pixels, so the int cast drops any
                        // fraction; the two sizes come from px_to_dip_7 and px_to_dip_11, in that
                        // order.
                        pickerView.setTextSize((int) context.getResources().getDimension(R.dimen.px_to_dip_7), (int) context.getResources().getDimension(R.dimen.px_to_dip_11));

                        // The colors are read through BaseApplication's context rather than the
                        // context passed to getListPicker.
                        pickerView.setColor(BaseApplication.getContext().getResources().getColor(R.color.txt_343434), BaseApplication.getContext().getResources().getColor(R.color.txt_ADADAD));
                        pickerView.setIsCirculation(true);
                    }
                })
                .dialog(null).create();
    }
}
