package cn.cyveren.com.liblibrary.widget.wheelview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel items adapter interface.
 *
 */
public interface WheelViewAdapter {

    /**
     * Adapter method to be called for empty item creation
     *
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return an empty item View corresponding to the specified position
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Adapter method to be called for item creation
     * @param index the index of the item
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return an item View corresponding to the specified index and position
     */
    View getItem(int index,View convertView, ViewGroup parent);

    /**
     * Adapter method to be called to determine number of items
     * @return the total number of items this adapter can provide
     */
    int getItemsCount();

    /**
     * Register an observer that is called when changes happen to the data used
     * by this adapter.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered via
     * {@link #registerDataSetObserver(DataSetObserver)}.
     *
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);

}
