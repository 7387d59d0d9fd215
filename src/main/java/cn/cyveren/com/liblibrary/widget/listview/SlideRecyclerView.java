package cn.cyveren.com.liblibrary.widget.listview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of SidlewipeRefreshLayout.
 */
public class SlideRecyclerView extends RecyclerView {

    public SlideRecyclerView(Context context) {
        super(context);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
