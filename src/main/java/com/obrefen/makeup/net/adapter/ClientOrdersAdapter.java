package com.obrefen.makeup.net.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrefen.base.http.Http;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.activity.ClientPayActivity;
import com.obrefen.makeup.net.activity.ClientServiceDetailsActivityTwo;
import com.obrefen.makeup.net.model.OrderModel;
import com.obrefen.makeup.net.model.ServeList;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单
 */
public class ClientOrdersAdapter extends BaseAdapter {

    /**
     * Rows are rebuilt from this list on every getView call; it stays null until setDatas, and
     * getCount treats null as empty.
     */
    private List<OrderModel.SoListBean> datas;
    private Activity activity;

    public ClientOrdersAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list by reference, so status changes written by poData also show up in
     * the caller's list.
     */
    public void setDatas(List<OrderModel.SoListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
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
        // A fresh row is inflated on every call and the recycled view is ignored, so click
        // listeners and clickable flags from an earlier status never carry over to another
        // position.
        view =View.inflate(activity, R.layout.item_orders,null);
        ViewHolder holder = new ViewHolder();
        holder.ll_9d9 = (LinearLayout) view.findViewById(R.id.ll_9d9temai);
        holder.clientSubType = (TextView) view.findViewById(R.id.client_sub_type);
        holder.clientSubIcon = (ImageView) view.findViewById(R.id.client_sub_icon);
        holder.clientSubPrice = (TextView) view.findViewById(R.id.client_sub_price_tlt);
        holder.clientSubTime = (TextView) view.findViewById(R.id.client_sub_time);
        holder.clientSubHandleBtn = (TextView) view.findViewById(R.id.client_sub_handle_btn);
        view.setTag(holder);
        // The stored picture path is appended to a fixed image host.
        UiUtils.loadImage(activity, "http://images.example/" + datas.get(position).getPic_url(), holder.clientSubIcon);

        holder.ll_9d9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the details screen with an empty ServeList.ListBean; only the service id,
                // turned into a string, identifies the service.
                ClientServiceDetailsActivityTwo.startActivity(activity, new ServeList.ListBean(), datas.get(position).getServiceid() + "");
            }
        });

        holder.clientSubType.setText(datas.get(position).getSerName());
        holder.clientSubPrice.setText(datas.get(position).getMoney() + "元");
        holder.clientSubTime.setText(datas.get(position).getCreatedate());
        Log.i("tag",datas.get(position).getStatus());
        // Status codes: "0" shows a pay button, "1" and "3" both show paid, "7" completed, "12"
        // refunded. Any other code keeps the button text from the layout. The status must be
        // non-null.
        if ((datas.get(position).getStatus().equals("0"))) {
                holder.clientSubHandleBtn.setText("去支付");
                holder.clientSubHandleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The amount is the fixed 1.0 whatever getMoney() returns; the service
                        // order number tells the payment screen which order is paid.
                        ClientPayActivity.pay(activity, 1.0, "9.9特卖", datas.get(position).getService_order_no(), "127.0.0.1");
                    }
                });
        } else if (datas.get(position).getStatus().equals("1")) {// 已支付
            holder.clientSubHandleBtn.setText("已支付");
            holder.clientSubHandleBtn.setClickable(false);
        } else if (datas.get(position).getStatus().equals("7")) {// 已完成
            holder.clientSubHandleBtn.setText("已完成");
            holder.clientSubHandleBtn.setClickable(false);
        } else if (datas.get(position).getStatus().equals("12")) {// 已退款
            // 变为已退款
            holder.clientSubHandleBtn.setText("已退款");
            holder.clientSubHandleBtn.setClickable(false);
        }

        else if (datas.get(position).getStatus().equals("3")) {// 已支付
            holder.clientSubHandleBtn.setText("已支付");
            holder.clientSubHandleBtn.setClickable(false);
        }

        return view;
    }

    static class ViewHolder {
        LinearLayout ll_9d9;
        TextView clientSubType;
        ImageView clientSubIcon;
        TextView clientSubPrice;
        TextView clientSubTime;
        TextView clientSubHandleBtn;
    }

    // 更新订单状态
    private void poData(final String status, String offline_order_no, final int i) {
        // Every path below ends with endnet, so the progress started here is always closed.
        UiUtils.startnet(activity);
        Call<HashMap> call = Http
                .Updata_OrderStatus(activity, offline_order_no, status);
        call.enqueue(new Callback<HashMap>() {
            @Override
            public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                // Only a "result" of "01" counts as success. Row i then takes the new status and
                // the list is redrawn.
                if (response.body().get("result").equals("01")) {
                    datas.get(i).setStatus(status);
                    notifyDataSetChanged();
                } else {
                    UiUtils.shortToast(activity, "服务器异常");
                }
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<HashMap> call, Throwable t) {
                UiUtils.shortToast(activity, "网络异常");
                UiUtils.endnet();
            }
        });
    }
}
