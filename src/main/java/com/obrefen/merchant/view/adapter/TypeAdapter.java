/*
 * Lists article category names in a spinner. getView fills the platform dropdown-item TextView,
 * and BaseAdapter reuses that row for the open drop-down as well.
 */
package com.obrefen.merchant.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrefen.base.model.messageType;

import java.util.List;

/**
 * Article categories for a Spinner. The caller sets lsit and calls notifyDataSetChanged.
 */
public class TypeAdapter extends BaseAdapter {

    private Context context;
    public List<messageType.VarlistBean> lsit;

    public TypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // While lsit is still null, the spinner shows no entries instead of failing.
        return lsit != null ? lsit.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole bean, not its name, so a selection handler can read the category's
        // other fields.
        return lsit.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflated root is a TextView, hence the direct cast below.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        ((TextView) convertView).setText(lsit.get(position).getName());
        return convertView;
    }
}
