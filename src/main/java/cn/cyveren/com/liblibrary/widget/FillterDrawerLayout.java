/*
 * Lets this drawer layout be measured under any parent spec by rewriting both incoming specs as
 * EXACTLY, keeping their sizes, before DrawerLayout measures; DrawerLayout rejects non-exact specs
 * such as those produced by wrap_content.
 */
package cn.cyveren.com.liblibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class FillterDrawerLayout extends DrawerLayout {
    public FillterDrawerLayout(Context context) {
        super(context);
    }

    public FillterDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillterDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example: an AT_MOST spec of 1080 becomes EXACTLY 1080, and an UNSPECIFIED spec of size 0
     * becomes EXACTLY 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 强制以 EXACTLY 模式测量宽高
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
    }
}
