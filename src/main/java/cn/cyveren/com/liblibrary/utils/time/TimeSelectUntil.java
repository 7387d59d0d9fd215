/*
 * Builds one shared time picker dialog and keeps it in static fields, so every caller gets the
 * same instance until reset clears it. getIntense and getIntenseForDate create the picker only on
 * first use. The first uses a fixed start bound with now as the end. The second uses caller-given
 * bounds and styled wheels, and both set the dialog title. showTime then selects the current
 * moment, binds a TextView and shows the dialog. getTimePicker always builds a fresh picker and
 * overwrites the shared picker field but not the instance slot, so a later showTime displays that
 * picker.
 */
package cn.cyveren.com.liblibrary.utils.time;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyveren.com.liblibrary.R;
import cn.cyveren.com.liblibrary.base.BaseApplication;
import cn.cyveren.com.liblibrary.widget.dialog.PickerDialog;
import cn.cyveren.com.liblibrary.widget.pickerview.picker.BasePicker;
import cn.cyveren.com.liblibrary.widget.pickerview.picker.TimePicker;
import cn.cyveren.com.liblibrary.widget.pickerview.widget.PickerView;

import java.util.Calendar;
import java.util.Date;

public class TimeSelectUntil {
    /**
     * Lazily created; while it is non-null, the factory methods return it and ignore their
     * arguments.
     */
    private static TimeSelectUntil intense;
    private static int mCurrYear;
    /**
     * Shared by every method here; showTime uses whichever picker was stored last, including one
     * from getTimePicker.
     */
    private static TimePicker mTimePicker;

    /**
     * Only the first call after reset uses context, type and listener; later calls return the
     * existing instance with its original picker and listener.
     */
    public static TimeSelectUntil getIntense(Context context, int type, TimePicker.OnTimeSelectListener listener) {
        if (intense == null) {
            intense = new TimeSelectUntil();
            mCurrYear = Calendar.getInstance().get(Calendar.YEAR);
            // The end bound is taken once, at the moment the picker is created, and stays fixed
            // while the instance lives.
            mTimePicker = new TimePicker.Builder(context, type, listener)
                    .setRangDate(1540361760000L, new Date().getTime())
                    .setSelectedDate(new Date().getTime())
                    .setTimeMinuteOffset(1)
                    .setInterceptor(new BasePicker.Interceptor() {

                        @Override
                        public void intercept(PickerView view, LinearLayout.LayoutParams params) {
                            // Each wheel shows three rows, with both text colors set to black.
                            view.setVisibleItemCount(3);
                            view.setColor(Color.BLACK, Color.BLACK);
                        }
                    }).create();
            ((PickerDialog) mTimePicker.dialog()).getTitleView().setText("请选择时间");
        }
        return intense;
    }

    /**
     * Same lazy rule as getIntense: date and endDate take effect only on the first call after
     * reset, and date serves as both the lower bound and the initial selection.
     */
    public static TimeSelectUntil getIntenseForDate(Context context, int type, Date date, Date endDate, TimePicker.OnTimeSelectListener listener) {
        if (intense == null) {
            intense = new TimeSelectUntil();
            mCurrYear = Calendar.getInstance().get(Calendar.YEAR);
            mTimePicker = new TimePicker.Builder(context, type, listener)
                    .setRangDate(date.getTime(), endDate.getTime())
                    .setSelectedDate(date.getTime())
                    .setTimeMinuteOffset(1)
                    .setInterceptor(new BasePicker.Interceptor() {

                        @Override
                        public void intercept(PickerView view, LinearLayout.LayoutParams params) {
                            view.setVisibleItemCount(5);
                            view.setTextSize((int) context.getResources().getDimension(R.dimen.px_to_dip_7),
                                    (int) context.getResources().getDimension(R.dimen.px_to_dip_11));
                            view.setColor(BaseApplication.getContext().getResources().getColor(R.color.txt_343434),
                                    BaseApplication.getContext().getResources().getColor(R.color.txt_ADADAD));
                            // Each wheel's tag is read as an int; wheels tagged 1, 2 or 4 get
                            // setIsCirculation(true), and the others keep the wheel's default.
                            int mType = (int) view.getTag();
                            if (mType == 1
                                    || mType == 2
                                    || mType == 4) {
                                view.setIsCirculation(true);
                            }
                        }
                    }).create();
            ((PickerDialog) mTimePicker.dialog()).getTitleView().setText("请选择时间");
        }
        return intense;
    }

    /**
     * Replaces any earlier selection with now, even for pickers built with a date range; a picker
     * must have been stored by a factory method first.
     */
    public void showTime(TextView textView) {
        Date date = new Date();
        mTimePicker.setSelectedDate(date.getTime());
        mTimePicker.setTextView(textView);
        mTimePicker.show();
    }

    /**
     * Clearing both slots makes the next getIntense or getIntenseForDate call build a new picker
     * with its new arguments.
     */
    public static void reset() {
        mTimePicker = null;
        intense = null;
    }

    /**
     * Unlike the factories above, always builds a new picker and stores it in mTimePicker while
     * leaving intense unchanged; no title is set on it.
     */
    public static TimePicker getTimePicker(Context context, int type, Date date, Date endDate,TimePicker.OnTimeSelectListener listener) {
        mTimePicker = new TimePicker.Builder(context, type, listener)
                .setRangDate(date.getTime(), endDate.getTime())
                .setSelectedDate(date.getTime())
                .setTimeMinuteOffset(1)
                .setInterceptor(new BasePicker.Interceptor() {

                    @Override
                    public void intercept(PickerView view, LinearLayout.LayoutParams params) {
                        view.setVisibleItemCount(5);
                        view.setTextSize((int) context.getResources().getDimension(R.dimen.px_to_dip_7),
                                (int) context.getResources().getDimension(R.dimen.px_to_dip_11));
                        view.setColor(BaseApplication.getContext().getResources().getColor(R.color.txt_343434),
                                BaseApplication.getContext().getResources().getColor(R.color.txt_ADADAD));
                        int mType = (int) view.getTag();
                        if (mType == 1
                                || mType == 2
                                || mType == 4) {
                            view.setIsCirculation(true);
                        }
                    }
                }).dialog(null).create();
        return mTimePicker;
    }
}
