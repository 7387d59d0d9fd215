/*
 * Adapts a caller-owned list of process steps to rows of name, type, time and reason; rows are
 * recycled through convertView and refilled in full on each bind.
 */
package org.dravinia.com.work.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.dravinia.com.activity.R;

import java.util.List;

import cn.branonex.com.uibase.entity.ProcessEntity;

/**
 * The steps of a leave request: who, what, when, and the reason where one was given.
 */
public class ApprovalProcessAdapter extends BaseAdapter {
    private final Context context;
    private final List<ProcessEntity> steps;

    public ApprovalProcessAdapter(Context context, List<ProcessEntity> steps) {
        this.context = context;
        this.steps = steps;
    }

    @Override
    public int getCount() {
        return steps.size();
    }

    @Override
    public Object getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Steps give no id here, so the position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : View.inflate(context, R.layout.item_approval_process, null);
        ProcessEntity step = steps.get(position);
        ((TextView) view.findViewById(R.id.txt_name)).setText(step.getPersonName());
        ((TextView) view.findViewById(R.id.txt_type)).setText(step.getType());
        ((TextView) view.findViewById(R.id.txt_time)).setText(step.getCreateTime());
        TextView reason = view.findViewById(R.id.txt_reason);
        // Visibility is set on every bind because a recycled row may still be hidden or shown from
        // its previous step; TextUtils.isEmpty treats null and empty alike, so both hide the
        // reason.
        reason.setVisibility(TextUtils.isEmpty(step.getReason()) ? View.GONE : View.VISIBLE);
        reason.setText(step.getReason());
        return view;
    }
}
