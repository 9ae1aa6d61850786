/*
 * Lists experience orders in a ListView, each row showing an icon, a name, an amount with a
 * currency suffix and a creation date, plus action buttons chosen by the order's status string.
 * Rows with status "0" offer two buttons that post status "1" or "2" for the order number through
 * poData. Rows with "1" or "2" hide the first button and show a fixed, non-clickable label. On a
 * result code of "01", poData writes the new status into the in-memory row and redraws the list,
 * so the row switches to its finished look without a reload.
 */
package com.obrefen.merchant.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrefen.base.http.Http;
import com.obrefen.base.model.MyExperResult;
import com.obrefen.base.util.UiUtils;
import com.obrefen.merchant.R;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyExperResult.ListBean> datas;

    public ExpAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDatas(List<MyExperResult.ListBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount this does not guard a null list; it assumes setDatas was called with a
        // non-null list.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A recycled row reuses the holder stored in its tag, so every field is bound again below;
        // otherwise a previous row's values would remain.
        if (convertView == null){

            convertView = View.inflate(mContext, R.layout.item_exp, null);
            viewHolder = new ViewHolder();

            viewHolder.clientSubType = (TextView) convertView.findViewById(R.id.client_sub_type);
            viewHolder.clientSubIcon = (ImageView) convertView.findViewById(R.id.client_sub_icon);
            viewHolder.clientSubPriceTlt = (TextView) convertView.findViewById(R.id.client_sub_price_tlt);
            viewHolder.clientSubTime = (TextView) convertView.findViewById(R.id.client_sub_time);
            viewHolder.clientSubHandleBtn = (Button) convertView.findViewById(R.id.client_sub_handle_btn);
            viewHolder.clientSubHandleBtn1 = (Button) convertView.findViewById(R.id.client_sub_handle_btn1);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The stored pic_url is relative and is appended to the fixed image host prefix.
        UiUtils.loadImage(mContext, "http://image.merchant.example/"+datas.get(position).getPic_url(), viewHolder.clientSubIcon);
        viewHolder.clientSubType.setText(datas.get(position).getName());
        viewHolder.clientSubPriceTlt.setText(datas.get(position).getMoney()+"元");
        viewHolder.clientSubTime.setText(datas.get(position).getCreate_date());

        // getStatus must return non-null, or equals throws.
        if (datas.get(position).getStatus().equals("0")){
            viewHolder.clientSubHandleBtn.setVisibility(View.VISIBLE);
            viewHolder.clientSubHandleBtn1.setText("取消");
            viewHolder.clientSubHandleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Confirming posts status "1" for this row's order number. The position is the
                    // one captured when the row was bound.
                    poData("1", datas.get(position).getOffline_order_no(), position);
                }
            });
            viewHolder.clientSubHandleBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts status "2", the same value the "2" branch below renders as a finished
                    // row.
                    poData("2", datas.get(position).getOffline_order_no(), position);
                }
            });
        }else if (datas.get(position).getStatus().equals("1")){
            viewHolder.clientSubHandleBtn.setVisibility(View.GONE);
            viewHolder.clientSubHandleBtn1.setVisibility(View.VISIBLE);
            viewHolder.clientSubHandleBtn1.setText("已体验");
            // Here the button serves only as a label, so clicks are turned off.
            viewHolder.clientSubHandleBtn1.setClickable(false);
        }else if (datas.get(position).getStatus().equals("2")){
            viewHolder.clientSubHandleBtn.setVisibility(View.GONE);
            viewHolder.clientSubHandleBtn1.setVisibility(View.VISIBLE);
            viewHolder.clientSubHandleBtn1.setText("已取消");
            viewHolder.clientSubHandleBtn1.setClickable(false);
        }

        return convertView;
    }

    static class ViewHolder{

        TextView clientSubType;

        ImageView clientSubIcon;

        TextView clientSubPriceTlt;

        TextView clientSubTime;

        Button clientSubHandleBtn;
        Button clientSubHandleBtn1;
    }

    /**
     * Sends a status change for one order. On success it copies status into the row at postion, so
     * the next getView picks the branch for that status.
     */
    private void poData(final String status, String order, final int postion){

        // startnet and endnet bracket the request. Each callback path (response or failure) calls
        // endnet once.
        UiUtils.startnet(mContext);
        Http.EXPER_STATUS(mContext, status, order).enqueue(new Callback<HashMap>() {
            @Override
            public void onResponse(Call<HashMap> call, Response<HashMap> response) {

                // Success needs a body whose result entry equals "01"; putting the constant first
                // tolerates a missing entry. Any other reply leaves the row unchanged and shows a
                // toast.
                if (response.body() != null && "01".equals(response.body().get("result"))){

                    datas.get(postion).setStatus(status);
                    // Redraws all rows, so the changed row is rebound with its new status.
                    notifyDataSetChanged();

                }else {
                    UiUtils.shortToast(mContext, "服务器异常");
                }

                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<HashMap> call, Throwable t) {
                UiUtils.shortToast(mContext, "网络异常");
                UiUtils.endnet();
            }
        });
    }

}
