package cn.cyveren.com.liblibrary.widget.wheelview;

/**
 * Wheel clicked listener interface.
 *  The callback is invoked each time wheel item is clicked.
 *
 */
public interface OnWheelClickedListener {

	/**
	 * Callback method to be invoked when wheel item is clicked
	 * @param wheel the wheel view
	 * @param itemIndex the index of clicked item
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
