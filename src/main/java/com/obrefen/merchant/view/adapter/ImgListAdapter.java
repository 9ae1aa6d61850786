/*
 * Puts each post into the platform two-line row layout, with the title on the first line and the
 * creation time on the second. Rows that Android passes back are reused.
 */
package com.obrefen.merchant.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrefen.base.model.ImgListResult;

import java.util.List;

/**
 * The merchant's image-and-text posts: title and date per row. The caller sets lsit and calls
 * notifyDataSetChanged.
 */
public class ImgListAdapter extends BaseAdapter {

    private Context context;
    public List<ImgListResult.ListBean> lsit;

    public ImgListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before the data arrives.
        return lsit != null ? lsit.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return lsit.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated with its parent but not attached, because the ListView adds rows
            // itself. A recycled row keeps both TextViews, so only their text is reset.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ImgListResult.ListBean item = lsit.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getTitle());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getCreatetime());
        return convertView;
    }
}
