/*
 * Backs a ListView of account entries held in the public lsit field, which callers assign
 * directly; a null list shows no rows. Each row shows the created date and name as the bean
 * returns them. The amount's sign is chosen from the entry's type code. Codes 0, 1, 3 and 4 show a
 * plus, and every other code shows a minus. Rows are recycled through a holder kept in the view
 * tag.
 */
package com.obrefen.merchant.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrefen.base.model.MMoneyListResult;
import com.obrefen.merchant.R;

import java.util.List;

/**
 * Account entry list, each row showing a date, a name and a signed amount.
 */
public class MoneylistAdapter extends BaseAdapter {

    private Context context;
    public List<MMoneyListResult.BusORListBean> lsit;

    public MoneylistAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return lsit!=null?lsit.size():0;
    }

    @Override
    public Object getItem(int position) {
        return lsit.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A new row caches its three views in a holder stored in the tag; a recycled row reads
        // that holder back.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_moneylist,null);
            viewHolder.Date = (TextView) convertView.findViewById(R.id.date);
            viewHolder.Lx = (TextView)convertView.findViewById(R.id.lx);
            viewHolder.Momey = (TextView) convertView.findViewById(R.id.money);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MMoneyListResult.BusORListBean dataListBean = lsit.get(position);

        viewHolder.Date.setText(dataListBean.getCreatedate());

        viewHolder.Lx.setText(dataListBean.getName());

        // Type codes are compared as strings, so getType must be non-null. Example: type "1" with
        // money 20 shows +20, and type "2" with money 20 shows -20. Any code not listed, including
        // a new one, falls to the minus branch.
        if (dataListBean.getType().equals("0") || dataListBean.getType().equals("1") || dataListBean.getType().equals("3")  || dataListBean.getType().equals("4")){
            viewHolder.Momey.setText("+"+dataListBean.getMoney());
        }else {
            // The sign is prepended as text to the money value as returned.
            viewHolder.Momey.setText("-"+dataListBean.getMoney());
        }

        return convertView;
    }
    private class ViewHolder {

        private TextView Date;
        private TextView Lx;

        private TextView Momey;

    }
}
