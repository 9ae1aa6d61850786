/*
 * Shows orders in a ListView, one row per entry of the list given to setDatas, and lets the
 * merchant move an order on from its row. getView binds a recycled row through its ViewHolder,
 * filling image, service name, amount, creation time and a status-dependent button label. Only
 * rows with status "3" get click listeners. These call poData, which sends the new status to the
 * server; when the server answers "01", poData writes the new status into the same list entry and
 * redraws, so the row then shows the label for "7" or "12".
 */
package com.obrefen.merchant.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrefen.base.http.Http;
import com.obrefen.base.model.OrderListResult;
import com.obrefen.base.util.UiUtils;
import com.obrefen.merchant.R;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrdersListAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; null until setDatas is called, and getCount then reports zero
     * rows.
     */
    private List<OrderListResult.BusSOListBean> datas;
    private Context mContext;

    public OrdersListAdapter(Context context) {
        super();
        this.mContext = context;
    }

    /**
     * Only stores the reference, so the caller must call notifyDataSetChanged to redraw.
     */
    public void setDatas(List<OrderListResult.BusSOListBean> datas){
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() :0;
    }

    @Override
    public Object getItem(int i) {
        // Expects setDatas to have been called with a list that holds index i.
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when the ListView has none to recycle; the holder stored as its
        // tag spares the view lookups on later binds.
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.mitem_orders,null);
            viewHolder = new ViewHolder();
            viewHolder.clientSubType = (TextView) convertView.findViewById(R.id.client_sub_type);
            viewHolder.clientSubIcon = (ImageView) convertView.findViewById(R.id.client_sub_icon);
            viewHolder.clientSubPriceTlt = (TextView) convertView.findViewById(R.id.client_sub_price_tlt);
            viewHolder.clientSubTime = (TextView) convertView.findViewById(R.id.client_sub_time);
            viewHolder.clientSubHandleBtn = (TextView) convertView.findViewById(R.id.client_sub_handle_btn);
            viewHolder.clientSubHandleBtn1 = (TextView) convertView.findViewById(R.id.client_sub_handle_btn1);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The image address is the fixed host prefix joined with the entry's relative picture
        // path.
        UiUtils.loadImage(mContext,("http://image.merchant-app.example/"+datas.get(position).getPic_url()),viewHolder.clientSubIcon);
        viewHolder.clientSubType .setText(datas.get(position).getSerName());
        // The amount is followed by the yuan character, e.g. a money value of 50 shows as "50元".
        viewHolder.clientSubPriceTlt .setText(datas.get(position).getMoney()+"元");
        viewHolder.clientSubTime .setText(datas.get(position).getCreatedate());
        // Rows are recycled, so the second button is hidden and the first one's action dropped on
        // every bind; both are given again only for status "3".
        viewHolder.clientSubHandleBtn1.setVisibility(View.GONE);
        viewHolder.clientSubHandleBtn.setOnClickListener(null);
        // Status "0" gets an unpaid label and is made not clickable.
        if (datas.get(position).getStatus().equals("0")){
            viewHolder.clientSubHandleBtn.setText("未支付");
            viewHolder.clientSubHandleBtn.setClickable(false);
        }else if (datas.get(position).getStatus().equals("3")){
            viewHolder.clientSubHandleBtn.setText("完成");
            viewHolder.clientSubHandleBtn1.setText("退款");
            viewHolder.clientSubHandleBtn1.setVisibility(View.VISIBLE);
            // The refund button requests status "12"; after success the row rebinds with the
            // refunded label.
            viewHolder.clientSubHandleBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    poData("12",datas.get(position).getService_order_no(),position);
                }
            });

            // The main button requests status "7"; after success the row rebinds with the
            // completed label and no listener.
            viewHolder.clientSubHandleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   poData("7",datas.get(position).getService_order_no(),position);
                }
            });

        }else if (datas.get(position).getStatus().equals("7")){
            viewHolder.clientSubHandleBtn.setText("已完成");
        }else if (datas.get(position).getStatus().equals("12")){
            viewHolder.clientSubHandleBtn.setText("已退款");
        }

        return convertView;
    }

    /**
     * status is the target status code and i is the index of the entry to update; startnet here is
     * paired with endnet in both callbacks, so the indicator ends on success, server error and
     * network failure.
     */
    private void poData(final String status, String service_order_no, final int i) {
        UiUtils.startnet(mContext);
        Http.Updata_OrderStatus(mContext,service_order_no,status)
                .enqueue(new Callback<HashMap>() {
                    @Override
                    public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                        // Only a body whose "result" entry equals "01" counts as success; a null
                        // body or any other value shows the server-error toast and leaves the
                        // local status as it was.
                        if (response.body() != null && "01".equals(response.body().get("result"))){
                            // The local entry changes only after the server accepts, and
                            // notifyDataSetChanged rebinds the row with the new label.
                            datas.get(i).setStatus(status);
                            notifyDataSetChanged();
                        }else {
                            UiUtils.shortToast(mContext,"服务器异常");
                        }
                        UiUtils.endnet();
                    }

                    @Override
                    public void onFailure(Call<HashMap> call, Throwable t) {
                        UiUtils.shortToast(mContext,"网络异常");
                        UiUtils.endnet();
                    }
                });
    }

    static class ViewHolder {
        ImageView clientSubIcon;

        TextView clientSubType;

        TextView clientSubPriceTlt;

        TextView clientSubTime;

        TextView clientSubPaid;

        TextView clientSubHandleBtn;

        TextView clientSubHandleBtn1;
    }
}
