/*
 * Stand-in for WeSwipe (cn.we.swipe, not served here): what a row tells the swipe helper.
 */
package cn.we.swipe.helper;

import android.view.View;

public class WeSwipeHelper {
    public interface SwipeLayoutTypeCallBack {
        /** How far the row slides open: the width of its menu. */
        float getSwipeWidth();

        /** The row's content, which slides. */
        View onScreenView();

        /** The menu that the slide uncovers. */
        View needSwipeLayout();
    }
}
