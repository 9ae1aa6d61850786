/*
 * Feeds a list view with the product lines of one order from a caller-owned list of
 * OrderProductListBean, set through setDatas. The order number is not taken from the products. It
 * comes from the public id field, which the caller sets and which every row repeats. Each new row
 * view inflates the line layout and keeps its five views in a ViewHolder stored as its tag.
 * Recycled rows are rebound from the product at their position.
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
import com.obrefen.makeup.net.model.MyOrderModel;

import java.util.List;

/**
 * 订单详情: the products of one order, each row with the order number, picture, name, price and
 * quantity.
 */
public class ClientOrdersListInfoAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's own list, held by reference; null until setDatas is called.
     */
    private List<MyOrderModel.ResultListBean.OrderProductListBean> datas;
    /**
     * The order number, shown on every row.
     */
    public String id;

    public ClientOrdersListInfoAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list; the caller calls notifyDataSetChanged.
     */
    public void setDatas(List<MyOrderModel.ResultListBean.OrderProductListBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // Null counts as zero rows, so nothing is drawn before setDatas.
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
            convertView = View.inflate(mContext, R.layout.adapter_orders_info_item, null);
            holder = new ViewHolder();
            holder.orderNo = (TextView) convertView.findViewById(R.id.info_order_no);
            holder.img = (ImageView) convertView.findViewById(R.id.info_img);
            holder.name = (TextView) convertView.findViewById(R.id.info_name);
            holder.price = (TextView) convertView.findViewById(R.id.info_price);
            holder.num = (TextView) convertView.findViewById(R.id.info_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyOrderModel.ResultListBean.OrderProductListBean item = datas.get(position);
        // id is read on each bind, so it should be set before the rows are drawn; a null id shows
        // as 订单号：null.
        holder.orderNo.setText("订单号：" + id);
        holder.name.setText(item.getProduct_name());
        holder.price.setText("¥" + item.getProduct_price());
        // The quantity gets an x prefix: a product_num of 2 shows as x2.
        holder.num.setText("x" + item.getProduct_num());
        // The product picture path is appended to a fixed image host prefix and requested on every
        // bind.
        UiUtils.loadImage(mContext, "http://image.shop.example/" + item.getProduct_show_img(), holder.img);
        return convertView;
    }

    static class ViewHolder {
        TextView orderNo;
        ImageView img;
        TextView name;
        TextView price;
        TextView num;
    }
}
