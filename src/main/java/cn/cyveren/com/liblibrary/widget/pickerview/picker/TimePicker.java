package cn.cyveren.com.liblibrary.widget.pickerview.picker;

import android.content.Context;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import cn.cyveren.com.liblibrary.widget.dialog.PickerDialog;
import cn.cyveren.com.liblibrary.widget.pickerview.widget.PickerView;

/**
 * Picks a date or time inside a range. type is a mask of the columns shown: TYPE_YEAR 1,
 * TYPE_MONTH 2, TYPE_DAY 4, TYPE_HOUR 8, TYPE_MINUTE 16; each column's tag is its bit. Fields
 * without a column keep the selected date's value, and the result is kept inside the range.
 */
public class TimePicker extends BasePicker {
    public static final int TYPE_YEAR = 1, TYPE_MONTH = 2, TYPE_DAY = 4, TYPE_HOUR = 8, TYPE_MINUTE = 16;
    private static final int[] TYPES = {TYPE_YEAR, TYPE_MONTH, TYPE_DAY, TYPE_HOUR, TYPE_MINUTE};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date, TextView textView);
    }

    private final int type;
    private final OnTimeSelectListener listener;
    private final PickerView[] columns = new PickerView[TYPES.length];
    private long startTime;
    private long endTime;
    private int minuteOffset = 1;
    private final Calendar selected = Calendar.getInstance();
    private TextView textView;

    private TimePicker(Context context, int type, OnTimeSelectListener listener) {
        super(context);
        this.type = type;
        this.listener = listener;
    }

    private void initColumns() {
        for (int i = 0; i < TYPES.length; i++) {
            if ((type & TYPES[i]) != 0) {
                columns[i] = createPickerView(TYPES[i]);
            }
        }
        PickerView dayColumn = columns[2];
        if (dayColumn != null) {
            PickerView.OnValueChangeListener days = (picker, oldVal, newVal) -> updateDays();
            if (columns[0] != null) columns[0].setOnValueChangedListener(days);
            if (columns[1] != null) columns[1].setOnValueChangedListener(days);
        }
    }

    public void setSelectedDate(long time) {
        selected.setTimeInMillis(Math.max(startTime, Math.min(endTime, time)));
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(startTime);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(endTime);
        setRange(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR), selected.get(Calendar.YEAR));
        setRange(1, 1, 12, selected.get(Calendar.MONTH) + 1);
        setRange(3, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        setRange(4, 0, (60 - 1) / minuteOffset, selected.get(Calendar.MINUTE) / minuteOffset);
        if (columns[4] != null && minuteOffset > 1) {
            String[] minutes = new String[60 / minuteOffset];
            for (int i = 0; i < minutes.length; i++) minutes[i] = String.valueOf(i * minuteOffset);
            columns[4].setDisplayedValues(minutes);
        }
        updateDays();
    }

    private void setRange(int column, int min, int max, int value) {
        PickerView view = columns[column];
        if (view != null) {
            view.setDisplayedValues(null);
            view.setMinValue(min);
            view.setMaxValue(max);
            view.setValue(value);
        }
    }

    private void updateDays() {
        Calendar month = (Calendar) selected.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        if (columns[0] != null) month.set(Calendar.YEAR, columns[0].getValue());
        if (columns[1] != null) month.set(Calendar.MONTH, columns[1].getValue() - 1);
        int day = columns[2] == null ? 0 : Math.min(columns[2].getValue() == 0 ? selected.get(Calendar.DAY_OF_MONTH) : columns[2].getValue(),
                month.getActualMaximum(Calendar.DAY_OF_MONTH));
        setRange(2, 1, month.getActualMaximum(Calendar.DAY_OF_MONTH), day);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    /**
     * The date the columns show now, kept inside the range.
     */
    private Date getSelectedDate() {
        Calendar date = (Calendar) selected.clone();
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        if (columns[2] != null) date.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < TYPES.length; i++) {
            if (columns[i] != null) {
                int value = columns[i].getValue();
                date.set(FIELDS[i], i == 1 ? value - 1 : i == 4 ? value * minuteOffset : value);
            }
        }
        return new Date(Math.max(startTime, Math.min(endTime, date.getTimeInMillis())));
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onTimeSelect(this, getSelectedDate(), textView);
        }
    }

    public static class Builder {
        private final TimePicker picker;
        private boolean withDialog = true;
        private long selectedDate = System.currentTimeMillis();

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            picker = new TimePicker(context, type, listener);
            picker.startTime = 0;
            picker.endTime = Long.MAX_VALUE;
        }

        public Builder setRangDate(long startTime, long endTime) {
            picker.startTime = startTime;
            picker.endTime = endTime;
            return this;
        }

        public Builder setSelectedDate(long time) {
            selectedDate = time;
            return this;
        }

        public Builder setTimeMinuteOffset(int offset) {
            picker.minuteOffset = Math.max(1, offset);
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            picker.interceptor = interceptor;
            return this;
        }

        /**
         * null builds the picker without a dialog.
         */
        public Builder dialog(PickerDialog dialog) {
            withDialog = dialog != null;
            return this;
        }

        public TimePicker create() {
            picker.initColumns();
            picker.setSelectedDate(selectedDate);
            if (withDialog) {
                picker.createDialog();
            }
            return picker;
        }
    }
}
