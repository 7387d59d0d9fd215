/*
 * Caches a row's child views by id in a SparseArray, so getView calls findViewById only on the
 * first request for each id and returns the stored view, cast unchecked to the caller's type,
 * afterwards.
 */
package cn.cyveren.com.liblibrary.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述 RecyclerView.ViewHolder的基类
 * 用 SparseArray 缓存子 View
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views;

    public SuperViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = this.views.get(viewId);
        // A stored null reads as absent, so an id missing from the row is searched again on every
        // call.
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            this.views.put(viewId, view);
        }
        return (T) view;
    }
}
