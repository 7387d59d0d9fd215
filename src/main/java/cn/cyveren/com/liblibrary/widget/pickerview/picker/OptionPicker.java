package cn.cyveren.com.liblibrary.widget.pickerview.picker;

import android.content.Context;

import cn.cyveren.com.liblibrary.widget.dialog.PickerDialog;
import cn.cyveren.com.liblibrary.widget.pickerview.widget.PickerView;

/**
 * Picks one option in each of hierarchy columns and reports the chosen positions.
 */
public class OptionPicker extends BasePicker {

    public interface OnOptionSelectListener {
        void onOptionSelect(OptionPicker picker, int[] selectedPosition);
    }

    private final PickerView[] columns;
    private final OnOptionSelectListener listener;

    private OptionPicker(Context context, int hierarchy, OnOptionSelectListener listener) {
        super(context);
        this.columns = new PickerView[hierarchy];
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        int[] selected = new int[columns.length];
        for (int i = 0; i < columns.length; i++) {
            selected[i] = columns[i].getValue();
        }
        if (listener != null) {
            listener.onOptionSelect(this, selected);
        }
    }

    public static class Builder {
        private final OptionPicker picker;
        private boolean withDialog = true;

        public Builder(Context context, int hierarchy, OnOptionSelectListener listener) {
            picker = new OptionPicker(context, hierarchy, listener);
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

        public OptionPicker create() {
            for (int i = 0; i < picker.columns.length; i++) {
                picker.columns[i] = picker.createPickerView(i);
            }
            if (withDialog) {
                picker.createDialog();
            }
            return picker;
        }
    }
}
