package cn.cyveren.com.liblibrary.widget.pickerview.picker;

import android.content.Context;
import android.widget.LinearLayout;

import cn.cyveren.com.liblibrary.widget.dialog.PickerDialog;
import cn.cyveren.com.liblibrary.widget.pickerview.widget.PickerView;

/**
 * Columns of PickerViews side by side, shown in a PickerDialog unless built without one.
 */
public abstract class BasePicker {

    /**
     * Styles each column as it is made.
     */
    public interface Interceptor {
        void intercept(PickerView view, LinearLayout.LayoutParams params);
    }

    protected final Context context;
    protected final LinearLayout pickerContainer;
    protected Interceptor interceptor;
    private PickerDialog dialog;

    protected BasePicker(Context context) {
        this.context = context;
        pickerContainer = new LinearLayout(context);
        pickerContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    protected PickerView createPickerView(Object tag) {
        PickerView view = new PickerView(context);
        view.setTag(tag);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        if (interceptor != null) {
            interceptor.intercept(view, params);
        }
        pickerContainer.addView(view, params);
        return view;
    }

    protected void createDialog() {
        dialog = new PickerDialog(context, pickerContainer);
        dialog.setOnConfirmListener(v -> {
            onConfirm();
            dialog.dismiss();
        });
    }

    protected abstract void onConfirm();

    /**
     * The dialog, or null when the picker was built with dialog(null).
     */
    public Object dialog() {
        return dialog;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
