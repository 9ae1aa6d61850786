/*
 * Shows appointment entries from the public field lsit, which the fragment assigns directly before
 * it calls notifyDataSetChanged. getView reuses rows through a ViewHolder and fills the avatar,
 * service name, amount, date, user name and a label chosen from the status string.
 */
package com.obrefen.merchant.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrefen.base.model.YuyueListResult;
import com.obrefen.base.util.UiUtils;
import com.obrefen.merchant.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class YuyueAdapter extends BaseAdapter {

    private Context context;
    /**
     * Assigned from outside rather than through a setter; while it is null, getCount reports zero
     * rows.
     */
    public List<YuyueListResult.ListBean> lsit;
    public YuyueAdapter(Context context){
        this.context = context;
    }
    @Override
    public int getCount() {
        return lsit != null ? lsit.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return lsit.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        // Inflation and view lookups run only for a fresh row; recycled rows take their holder
        // from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_yuyue, null);

            holder.yuyueDate = (TextView) view.findViewById(R.id.yuyue_date);
            holder.yuyueMoney = (TextView) view.findViewById(R.id.yuyue_money);
            holder.m_status = (TextView) view.findViewById(R.id.m_status);
            holder.yuyueName = (TextView) view.findViewById(R.id.yuyue_name);
            holder.yuyueUserico = (CircleImageView) view.findViewById(R.id.yuyue_userico);
            holder.yuyueUsername = (TextView) view.findViewById(R.id.yuyue_username);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Fetched once and reused for every field below.
        YuyueListResult.ListBean data = lsit.get(i);
        UiUtils.loadImage(context,"http://image.merchant-app.example/"+data.getApp_pic_url(),holder.yuyueUserico);

        // Statuses "1" to "4" have a label; any other status shows none.
        if (data.getStatus().equals("1")){
            holder.m_status.setText("已付定金");
        }
        else if (data.getStatus().equals("2")){
            holder.m_status.setText("商户已确认");
        }
        else if (data.getStatus().equals("3")){
            holder.m_status.setText("已付全款");
        }
        else if (data.getStatus().equals("4")) {
            holder.m_status.setText("待客户评价");
        } else {
            // Clearing is needed because a recycled row would otherwise keep the label of the
            // entry it showed before.
            holder.m_status.setText("");
        }

        // Joining with "" turns each value into text, so a null value appears as the word "null".
        holder.yuyueName.setText(""+data.getService_name());
        // The amount is prefixed with the full-width yuan sign, e.g. 200 shows as "￥200".
        holder.yuyueMoney.setText("￥"+data.getMoney());
        holder.yuyueDate.setText(""+data.getOrder_date());
        holder.yuyueUsername.setText(""+data.getUsername());

        return view;
    }

    private class ViewHolder{

        public  TextView yuyueUsername;

        public  CircleImageView yuyueUserico;

        public  TextView yuyueName;

        public  TextView m_status;

        public  TextView yuyueMoney;

        public  TextView yuyueDate;
    }

}
