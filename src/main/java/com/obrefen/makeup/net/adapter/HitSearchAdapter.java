/*
 * Feeds a grid with the hot search words from the public datas list, which the caller assigns
 * directly. Each cell shows one word's name.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.HitSearchModel;

import java.util.List;

/**
 * 热门搜索: the hot search words as a grid of tags.
 */
public class HitSearchAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Set directly by the caller, which then calls notifyDataSetChanged; null shows no tags.
     */
    public List<HitSearchModel.SerTypeBean> datas;

    public HitSearchAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // Null counts as zero cells, so the grid stays empty until datas is set.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // There is no holder here: a recycled cell is reused as it is, and findViewById runs on
        // every bind.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_hit_search_item, null);
        }
        ((TextView) convertView.findViewById(R.id.hit_name)).setText(datas.get(position).getName());
        return convertView;
    }
}
