/*
 * Adapts a caller-owned list of ranking items to rows of name, type, score and details, recycling
 * rows through convertView; the list is read by reference, so edits show after
 * notifyDataSetChanged.
 */
package org.dravinia.com.work.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.dravinia.com.activity.R;

import java.util.List;

import cn.branonex.com.uibase.entity.res.EvaluatItem;

/**
 * The plus or minus items of a class ranking: item, score and details.
 */
public class EvaluatAdapter extends BaseAdapter {
    private final Context context;
    private final List<EvaluatItem> items;

    public EvaluatAdapter(Context context, List<EvaluatItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each item's own id serves as the row id.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : View.inflate(context, R.layout.item_evaluat, null);
        // Every field is set on each bind, so a recycled row keeps nothing of its previous item.
        EvaluatItem item = items.get(position);
        ((TextView) view.findViewById(R.id.txt_name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.txt_type)).setText(item.getTypeName());
        ((TextView) view.findViewById(R.id.txt_score)).setText(item.getScoreName());
        ((TextView) view.findViewById(R.id.txt_msg)).setText(Html.fromHtml(item.getDetailsName()));
        return view;
    }
}
