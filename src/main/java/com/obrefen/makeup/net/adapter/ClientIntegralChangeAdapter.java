/*
 * Feeds a ListView with one row per points-change record from the public datas list, showing its
 * date, a direction label and a signed amount. getView inflates a row only when no recycled view
 * is passed in. It stores an IntegralHolder as the view's tag, so later calls reuse the
 * already-bound TextViews. Callers assign datas directly, and getCount reports zero until it is
 * set.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.InttegralModel;

import java.util.List;

public class ClientIntegralChangeAdapter extends BaseAdapter {

    private Context mContext;
    public List<InttegralModel.IrListBean> datas;

    public ClientIntegralChangeAdapter(Context context) {
        mContext = context;
    }


    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IntegralHolder integralHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_integral_change_item, null);
            integralHolder = new IntegralHolder(convertView);
            convertView.setTag(integralHolder);
        } else {
            integralHolder = (IntegralHolder) convertView.getTag();
        }
        integralHolder.mChangeTime.setText(datas.get(position).getCreate_date());
        // The record's type decides the row: exactly "+" shows the increase label and a plus sign,
        // and anything else shows the redeem label and a minus. So num 20 with type "+" reads
        // "+20", and with any other type reads "-20". Because equals is called on getType, the
        // type must be non-null.
        if (datas.get(position).getType().equals("+")) {
            integralHolder.mChangeAttribute.setText("增加");
            integralHolder.mChangeNumber.setText("+"+datas.get(position).getNum());
        } else {
            integralHolder.mChangeAttribute.setText("兑换");
            integralHolder.mChangeNumber.setText("-"+datas.get(position).getNum());
        }
        return convertView;
    }

    /**
     * Holds the three TextViews of one row. The constructor binds them through ButterKnife, so
     * they are set before getView first writes to them.
     */
    static class IntegralHolder {
        @Bind(R.id.change_time)
        TextView mChangeTime;
        @Bind(R.id.change_attribute)
        TextView mChangeAttribute;
        @Bind(R.id.change_number)
        TextView mChangeNumber;

        IntegralHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
