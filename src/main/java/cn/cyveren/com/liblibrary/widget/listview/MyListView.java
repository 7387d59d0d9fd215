package cn.cyveren.com.liblibrary.widget.listview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list inside a scrolling screen, as tall as all its rows.
 */
public class MyListView extends WrapContentListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
