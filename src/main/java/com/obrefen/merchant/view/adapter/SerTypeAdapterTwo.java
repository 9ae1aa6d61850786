/*
 * Serves a fixed array of three labels to a spinner. Position is the only identity, so reordering
 * names changes which kind a selection means.
 */
package com.obrefen.merchant.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The three service kinds for a Spinner, in the order the form maps positions to cateider:
 * 0 半永久特卖 (7), 1 线下免费体验 (12), 2 9.9元特价 (13).
 */
public class SerTypeAdapterTwo extends BaseAdapter {

    private Context context;
    /**
     * The order matters: indexes 0, 1 and 2 line up with the cateider mapping described above.
     */
    private String[] names = {"半永久特卖", "线下免费体验", "9.9元特价"};

    public SerTypeAdapterTwo(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // This is always three, because the array is fixed and never reassigned.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of the dropdown-item layout is a TextView, so it is cast and filled
            // directly. BaseAdapter reuses this row for the open drop-down.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        ((TextView) convertView).setText(names[position]);
        return convertView;
    }
}
