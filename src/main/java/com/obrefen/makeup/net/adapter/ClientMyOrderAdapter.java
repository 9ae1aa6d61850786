/*
 * Backs a ListView of order rows, keeping a ViewHolder as each inflated view's tag so recycled
 * rows skip inflation and view lookup. The count view is shown and the time view hidden only when
 * a row is first inflated, so every recycled row keeps that visibility. setDatas stores the list
 * reference without notifying the list to redraw.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.SubscribeOrder;

import java.util.List;

public class ClientMyOrderAdapter extends BaseAdapter {
    private Context mContext;
    private List<SubscribeOrder> datas;
    public ClientMyOrderAdapter(Context context) {
        mContext = context;
    }

    public void setDatas(List<SubscribeOrder> datas){
        this.datas=datas;
    }
    @Override
    public int getCount() {
        return datas!=null?datas.size():8;
    }
    @Override
    public Object getItem(int i) {
        return null;
    }
    @Override
    public long getItemId(int i) {
        return 0;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view == null){
            view = View.inflate(mContext, R.layout.adapter_orderinfo_item,null);
            holder = new ViewHolder(view);
            // Visibility is set once here rather than on every bind, because reused rows already
            // carry it.
            holder.mClientOrderCount.setVisibility(View.VISIBLE);
            holder.mClientSubTime.setVisibility(View.GONE);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        holder.mClientSubPaid.setText("12:10");
        return view;
    }

    /**
     * Holds one order row's views. They are bound by ButterKnife in the constructor, so they are
     * ready before getView uses them.
     */
    static class ViewHolder {
        @Bind(R.id.client_sub_icon)
        ImageView mClientSubIcon;
        @Bind(R.id.client_sub_type)
        TextView mClientSubType;
        @Bind(R.id.client_sub_paid)
        TextView mClientSubPaid;
        @Bind(R.id.client_sub_price)
        TextView mClientSubPrice;
        @Bind(R.id.client_sub_time)
        TextView mClientSubTime;
        @Bind(R.id.client_sub_handle_btn)
        TextView mClientSubHandleBtn;
        @Bind(R.id.client_order_count)
        TextView mClientOrderCount;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
