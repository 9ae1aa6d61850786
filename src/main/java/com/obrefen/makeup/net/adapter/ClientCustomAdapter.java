/*
 * Feeds a list view with service cards from a list of ServeList.ListBean that the caller owns and
 * swaps in through setDatas. getCount reports zero until a list is set. getView inflates one card
 * layout for each new row view and keeps its four views in a ViewHolder stored as the row's tag. A
 * recycled row reuses that holder and is refilled from the item at its new position.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.ServeList;

import java.util.List;

/**
 * 高端定制: the custom services as product cards (picture, name, text, price). A row has no click
 * of its own; the list's item click opens the service.
 */
public class ClientCustomAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's own list, held by reference; null until setDatas is called.
     */
    private List<ServeList.ListBean> datas;

    public ClientCustomAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list; the caller calls notifyDataSetChanged.
     */
    public void setDatas(List<ServeList.ListBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // Null counts as no rows, so the adapter can be attached before any data arrives.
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
        ViewHolder holder;
        // A new row inflates the layout and stores its holder as the tag; a recycled row takes the
        // holder back, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_main_product_item, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.main_product_icon);
            holder.title = (TextView) convertView.findViewById(R.id.main_product_title);
            holder.describe = (TextView) convertView.findViewById(R.id.main_product_describe);
            holder.price = (TextView) convertView.findViewById(R.id.main_product_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ServeList.ListBean item = datas.get(position);
        holder.title.setText(item.getName());
        holder.describe.setText(item.getContent());
        // The money is shown as it comes after a yuan sign: a money of 88 shows as ¥88.
        holder.price.setText("¥" + item.getMoney());
        // Only the first photo is used, and only when the list has one; its pic_url is appended to
        // a fixed image host prefix before loading.
        if (item.getPhotoList() != null && item.getPhotoList().size() > 0) {
            UiUtils.loadImage(mContext, "http://image.example/" + item.getPhotoList().get(0).getPic_url(), holder.icon);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView title;
        TextView describe;
        TextView price;
    }
}
