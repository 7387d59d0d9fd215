package cn.cyveren.com.liblibrary.widget.gridview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The grid of a photo category, as tall as all its rows.
 */
public class AddPicGridView extends CustomeGridView {

    public AddPicGridView(Context context) {
        super(context);
    }

    public AddPicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
