/*
 * Feeds a list view with wallet entries from a caller-owned list of MyWalletModel.DataListBean,
 * set through setDatas. Each new row view inflates the entry layout and keeps its name, date and
 * amount views in a ViewHolder stored as its tag. On every bind the amount gets a sign chosen from
 * the entry's type.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.MyWalletModel;

import java.util.List;

/**
 * 收支明细: one row per wallet entry with its name, date and signed amount.
 */
public class ClientMyWalletAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyWalletModel.DataListBean> datas;

    public ClientMyWalletAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list; the caller calls notifyDataSetChanged.
     */
    public void setDatas(List<MyWalletModel.DataListBean> datas) {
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
            convertView = View.inflate(mContext, R.layout.adapter_wallet_item, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.wallet_name);
            holder.time = (TextView) convertView.findViewById(R.id.wallet_time);
            holder.money = (TextView) convertView.findViewById(R.id.wallet_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyWalletModel.DataListBean item = datas.get(position);
        holder.name.setText(item.getName());
        holder.time.setText(item.getCreate_date());
        // "+" is money in, anything else money out.
        if ("+".equals(item.getType())) {
            holder.money.setText("+" + item.getMoney());
        } else {
            // Any type other than "+", null included, gets a minus sign: with money 30, type "+"
            // shows +30 and type "-" shows -30.
            holder.money.setText("-" + item.getMoney());
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView time;
        TextView money;
    }
}
