package cn.cyveren.com.liblibrary.widget.gridview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A grid as tall as all its rows.
 */
public class WrapContentGridView extends CustomeGridView {

    public WrapContentGridView(Context context) {
        super(context);
    }

    public WrapContentGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
