/*
 * Backs a ListView of the user's experience bookings. getView reuses a row view and its holder
 * when one is passed in; otherwise it inflates a new row and stores the holder in the row's tag.
 * It then fills the image, name, price, date and status text from the entry at that position.
 * Tapping the row's container opens a service-details screen for that entry's id.
 */
package com.obrefen.makeup.net.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.activity.ClientServiceDetailsActivityTwo;
import com.obrefen.makeup.net.model.MyExperSerAListModel;
import com.obrefen.makeup.net.model.ServeList;

import java.util.List;

public class MyExperienceListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Set through setDatas; while it is null, getCount reports zero rows.
     */
    private List<MyExperSerAListModel.ListBean> datas;

    public MyExperienceListAdapter(Context context) {
        mContext = context;
    }

    public void setDatas(List<MyExperSerAListModel.ListBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Unlike getCount, this method does not guard against a null list.
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The tag carries the holder, so a recycled row skips both inflating and the view lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.exp_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The host prefix plus the entry's picture path gives the image address.
        UiUtils.loadImage(mContext, "http://media.example/" + datas.get(position).getPic_url(), viewHolder.clientSubIcon);

        // Each bind replaces the previous listener, so a recycled row opens the entry it shows
        // now, not the one it showed first.
        viewHolder.ll_xiangxia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is cast to Activity, so this adapter must be built with an Activity.
                // The id is passed as a string, together with a new, empty service list entry.
                ClientServiceDetailsActivityTwo.startActivity((Activity)mContext, new ServeList.ListBean(),"" + datas.get(position).getId() );

            }
        });
        viewHolder.clientSubType.setText(datas.get(position).getName());
        // The price text is the money value with a currency suffix appended.
        viewHolder.clientSubPriceTlt.setText(datas.get(position).getMoney() + "元");
        viewHolder.clientSubTime.setText(datas.get(position).getCreate_date());
        // Status codes 0, 1 and 2 each map to their own button label. equals is called on the
        // status, so the status must not be null.
        if(datas.get(position).getStatus().equals("0")){
            viewHolder.clientSubHandleBtn.setText("已预约");
        }else if (datas.get(position).getStatus().equals("1")){
            viewHolder.clientSubHandleBtn.setText("已体验");
        }else if (datas.get(position).getStatus().equals("2")){
            viewHolder.clientSubHandleBtn.setText("已取消");
        }


        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.client_sub_icon)
        ImageView clientSubIcon;
        @Bind(R.id.client_sub_type)
        TextView clientSubType;
        @Bind(R.id.client_sub_time)
        TextView clientSubTime;
        @Bind(R.id.client_sub_price_tlt)
        TextView clientSubPriceTlt;
        @Bind(R.id.client_sub_handle_btn)
        Button clientSubHandleBtn;
        @Bind(R.id.ll_xiangxia)
        LinearLayout ll_xiangxia;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
