package cn.cyveren.com.liblibrary.widget.pickerview.widget;

import android.content.Context;
import android.os.Build;
import android.widget.NumberPicker;

/**
 * One scrolling column of a picker. Its tag tells the pickers' interceptors which column it is.
 * The platform wheel shows three rows and draws every row in the selected size and colour.
 */
public class PickerView extends NumberPicker {
    private boolean circulation;

    public PickerView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setVisibleItemCount(int count) {
        // The platform wheel always shows three rows.
    }

    public void setTextSize(int selectedSize, int normalSize) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextSize((float) selectedSize);
        }
    }

    public void setColor(int selectedColor, int normalColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(selectedColor);
        }
    }

    /**
     * Whether scrolling past the last value comes back to the first.
     */
    public void setIsCirculation(boolean circulation) {
        this.circulation = circulation;
        setWrapSelectorWheel(circulation);
    }

    /**
     * The platform resets the wrapping whenever the range changes; the chosen one is kept.
     */
    @Override
    public void setMaxValue(int maxValue) {
        super.setMaxValue(maxValue);
        setWrapSelectorWheel(circulation);
    }
}
