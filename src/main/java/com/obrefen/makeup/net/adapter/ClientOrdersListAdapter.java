/*
 * Lists shop orders from MyOrderModel.ResultListBean entries and reuses recycled rows through a
 * ViewHolder kept in the view's tag. getView fills in the order number, date, count and price, and
 * maps order_state to a label. A pay button is shown only for unpaid orders, and it opens
 * ClientPayActivity with that order's price and number.
 */
package com.obrefen.makeup.net.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.activity.ClientPayActivity;
import com.obrefen.makeup.net.model.MyOrderModel;

import java.util.List;

public class ClientOrdersListAdapter extends BaseAdapter {

    private List<MyOrderModel.ResultListBean> datas;
    private Context mContext;
    private Activity mActivity;

    public ClientOrdersListAdapter(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
    }

    /**
     * Only replaces the reference and does not call notifyDataSetChanged, so the caller must do
     * that for the list to redraw.
     */
    public void setDatas(List<MyOrderModel.ResultListBean> datas) {
        this.datas = datas;
    }


    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to reuse, so the layout is inflated and its views are
        // found once and kept in the tag. A recycled row gets its holder back from the tag
        // instead.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_orderslist, null);
            holder = new ViewHolder();
            holder.state = (TextView) view.findViewById(R.id.state);
            holder.price = (TextView) view.findViewById(R.id.price);
            holder.size = (TextView) view.findViewById(R.id.size);
            holder.number = (TextView) view.findViewById(R.id.number);
            holder.data = (TextView) view.findViewById(R.id.data);
            holder.orders = (TextView) view.findViewById(R.id.orders);
            holder.button = (Button) view.findViewById(R.id.buttons);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.size.setText("" + datas.get(position).getOrder_no());
        holder.data.setText("" + datas.get(position).getCreate_date());
        holder.number.setText("" + datas.get(position).getOrder_count());
        holder.price.setText("" + datas.get(position).getOrder_price());
        // Hidden first because rows are reused: a row that last showed an unpaid order would
        // otherwise keep its button. Only state "0" turns it back on.
        holder.button.setVisibility(View.GONE);
        // States "0" to "5" each map to one label. Other codes set no label.
        if (datas.get(position).getOrder_state().equals("0")) {
            holder.state.setText("待付款");
            holder.button.setVisibility(View.VISIBLE);
        } else if (datas.get(position).getOrder_state().equals("1")) {
            holder.state.setText("待发货");

        } else if (datas.get(position).getOrder_state().equals("2")) {
            holder.state.setText("待收货");
        } else if (datas.get(position).getOrder_state().equals("3")) {
            holder.state.setText("退货");
        } else if (datas.get(position).getOrder_state().equals("4")) {
            holder.state.setText("换货");
        } else if (datas.get(position).getOrder_state().equals("5")) {
            holder.state.setText("已完成");
        }

        // Set on every bind so that a reused button pays for the current position. An order_price
        // of "99.00" passes 99.0 to pay, and a price that is not a number makes parseDouble throw.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClientPayActivity.pay(mActivity, Double.parseDouble(datas.get(position).getOrder_price()), "美妆精品", datas.get(position).getOrder_no() + "", "127.0.0.1");
            }
        });
        return view;
    }

    static class ViewHolder {
        TextView state;
        TextView price;
        TextView size;
        TextView number;
        TextView data;
        TextView orders;
        Button button;
    }
}
