/*
 * Feeds a list view with the service cards of an activity page from a caller-owned list of
 * WebSerModel.CsListBean, set through setDatas. It inflates the sale-card layout, whose view ids
 * it shares with the other product cards. Each new row view keeps its six views in a ViewHolder
 * stored as its tag. Recycled rows are rebound from the item at their position.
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
import com.obrefen.makeup.net.model.WebSerModel;

import java.util.List;

/**
 * The services under an activity page, as cards like the 9.9 sale list (same row layout as
 * Client9d9SaleAdapter): picture, name, text, price, old price and sold count.
 */
public class SerwebAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's own list, held by reference; null until setDatas is called.
     */
    private List<WebSerModel.CsListBean> datas;

    public SerwebAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list; the caller calls notifyDataSetChanged.
     */
    public void setDatas(List<WebSerModel.CsListBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // Null counts as zero rows until setDatas is called.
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
        // holder back.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_9d9_sale, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.main_product_icon);
            holder.title = (TextView) convertView.findViewById(R.id.main_product_title);
            holder.describe = (TextView) convertView.findViewById(R.id.main_product_describe);
            holder.price = (TextView) convertView.findViewById(R.id.main_product_price);
            holder.oldPrice = (TextView) convertView.findViewById(R.id.main_product_old_price);
            holder.count = (TextView) convertView.findViewById(R.id.main_product_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WebSerModel.CsListBean item = datas.get(position);
        holder.title.setText(item.getName());
        holder.describe.setText(item.getContent());
        // As in the 9.9 list: money is the old price, price the current one.
        holder.price.setText("¥" + item.getPrice());
        holder.oldPrice.setText("¥" + item.getMoney());
        // The sold count follows the 售出 label: a buy_count of 12 shows as 售出12.
        holder.count.setText("售出" + item.getBuy_count());
        // Only the first service image is used, and only when the list has one; its pic_url is
        // appended to a fixed image host prefix.
        if (item.getSerImg() != null && item.getSerImg().size() > 0) {
            UiUtils.loadImage(mContext, "http://image.app.example/" + item.getSerImg().get(0).getPic_url(), holder.icon);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView title;
        TextView describe;
        TextView price;
        TextView oldPrice;
        TextView count;
    }
}
