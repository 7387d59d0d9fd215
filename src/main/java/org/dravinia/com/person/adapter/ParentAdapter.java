/*
 * Adapts a caller-owned list of parents to rows showing name and phone, and passes a tap on a
 * row's unbind text to the listener given to setOnClickListener, with that row's position. The
 * list is held by reference, so the caller edits it and calls notifyDataSetChanged to change the
 * rows.
 */
package org.dravinia.com.person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.dravinia.com.activity.R;

import java.util.List;

import cn.branonex.com.uibase.entity.res.Parent;

/**
 * The parents bound to a student, each with an unbind button.
 */
public class ParentAdapter extends BaseAdapter {
    private final Context context;
    private final List<Parent> parents;
    private OnClickListener onClickListener;

    /**
     * The position indexes the list passed to the constructor, as it stood when the row was last
     * bound.
     */
    public interface OnClickListener {
        void removeParent(int position);
    }

    public ParentAdapter(Context context, List<Parent> parents) {
        this.context = context;
        this.parents = parents;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return parents.size();
    }

    @Override
    public Object getItem(int position) {
        return parents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return parents.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : View.inflate(context, R.layout.item_parent, null);
        Parent item = parents.get(position);
        ((TextView) view.findViewById(R.id.txt_name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.txt_phone)).setText(item.getPhone());
        // A recycled row gets a new listener on every bind, so a tap reports the position it shows
        // now, not the one it showed before; with no listener set, taps do nothing.
        view.findViewById(R.id.txt_unbind).setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.removeParent(position);
            }
        });
        return view;
    }
}
