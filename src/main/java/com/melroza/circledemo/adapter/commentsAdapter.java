/*
 * Feeds a list view from the public lsit field. getCount reports the list's size, and getView
 * inflates one row per comment. It caches the avatar and text views in a ViewHolder tag, so
 * recycled rows skip findViewById. Each bound row loads the avatar by appending the comment's
 * app_pic_url to a fixed image host, then sets the comment text.
 */
package com.melroza.circledemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melroza.circledemo.R;
import com.melroza.circledemo.bean.Comm;
import com.melroza.circledemo.widgets.CircularImage;
import com.obrefen.base.util.UiUtils;

import java.util.List;

/**
 * Comments of a circle post, each row showing the commenter's avatar and the comment text.
 */
public class commentsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Public list set directly by callers; call notifyDataSetChanged after replacing it.
     */
    public List<Comm.ListBean> lsit;

    public commentsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A list that has not been set yet counts as empty, so the view draws no rows instead of
        // failing.
        return lsit != null ? lsit.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return lsit.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id does not follow its comment when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when the list view has no recycled row to hand back. The
        // holder is stored as the tag so the else branch can reuse it.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_comments_item, null);
            viewHolder.headIv = (CircularImage) convertView.findViewById(R.id.headIv);
            viewHolder.contentTv = (TextView) convertView.findViewById(R.id.contentTv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Comm.ListBean item = lsit.get(position);
        UiUtils.loadImageDontAnimate(context, "http://image.circle.example/" + item.getApp_pic_url(), viewHolder.headIv);
        viewHolder.contentTv.setText(item.getContent());
        return convertView;
    }

    private class ViewHolder {
        private CircularImage headIv;
        private TextView contentTv;
    }
}
