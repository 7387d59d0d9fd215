/*
 * A plain View subclass whose two constructors only pass the context, plus the XML attributes when
 * inflated from a layout, on to View.
 */
package cn.cyveren.com.liblibrary.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel the wheelview listeners report on.
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
