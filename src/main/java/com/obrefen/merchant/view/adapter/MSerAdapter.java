/*
 * Lists services in a ListView, each row showing an icon, a name, a count followed by a fixed
 * suffix, and an amount prefixed with a full-width currency sign. It reads the same
 * MRgister4Result.DataListBean items as MRgister4Adapter but inflates item_ser and binds two more
 * fields. Callers set the public lsit field directly; null means no rows.
 */
package com.obrefen.merchant.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrefen.base.model.MRgister4Result;
import com.obrefen.base.util.UiUtils;
import com.obrefen.merchant.R;

import java.util.List;

public class MSerAdapter extends BaseAdapter {

    private Context context;
    public List<MRgister4Result.DataListBean> lsit;

    public MSerAdapter(Context context) {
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

        // A new row caches its four views in a holder stored in the tag; a recycled row reads that
        // holder back.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ser, null);
            viewHolder.MIcon = (ImageView) convertView.findViewById(R.id.MIcon);
            viewHolder.MName = (TextView) convertView.findViewById(R.id.MName);

            viewHolder.MYnub = (TextView) convertView.findViewById(R.id.msery_nub);
            viewHolder.MMoney = (TextView) convertView.findViewById(R.id.mser_mony);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MRgister4Result.DataListBean dataListBean = lsit.get(position);

        UiUtils.loadImage(context, "http://image.merchant.example/"+dataListBean.getPic_url(), viewHolder.MIcon);
        viewHolder.MName.setText(dataListBean.getSerName());
        // Concatenation makes the argument a CharSequence whatever type getCount returns, so
        // setText never reads it as a resource id. For example, a count of 5 shows as 5 followed
        // by the suffix.
        viewHolder.MYnub.setText(dataListBean.getCount()+"人预约");
        // The money value is shown as returned, with no number formatting, after the currency
        // sign.
        viewHolder.MMoney.setText("￥"+dataListBean.getMoney());
        return convertView;
    }
    private class ViewHolder {
        private ImageView MIcon;
        private TextView MName;

        private TextView MYnub;

        private TextView MMoney;
    }
}
