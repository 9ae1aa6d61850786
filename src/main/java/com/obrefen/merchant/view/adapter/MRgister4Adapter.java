/*
 * Fills a ListView with entries, each row a circular icon loaded from the image host prefix plus
 * pic_url, and the service name. The caller assigns the public lsit field directly and then
 * refreshes the adapter. A null list shows no rows. Rows use the item_mrgister6 layout, the same
 * layout MRgister6Adapter inflates.
 */
package com.obrefen.merchant.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrefen.base.model.MRgister4Result;
import com.obrefen.base.util.UiUtils;
import com.obrefen.merchant.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MRgister4Adapter extends BaseAdapter {

    private Context context;
    /**
     * Public with no setter. Callers assign it directly, and changes show after
     * notifyDataSetChanged.
     */
    public List<MRgister4Result.DataListBean> lsit;

    public MRgister4Adapter(Context context) {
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

        // A new row caches its views in a holder stored in the tag; a recycled row reads that
        // holder back.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mrgister6,null);
            viewHolder.MIcon = (CircleImageView) convertView.findViewById(R.id.MIcon);
            viewHolder.MName = (TextView) convertView.findViewById(R.id.MName);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both the icon and the name are rebound on every call, so a recycled view keeps none of
        // its previous row's values.
        MRgister4Result.DataListBean dataListBean = lsit.get(position);

        UiUtils.loadImage(context, "http://image.merchant.example/"+dataListBean.getPic_url(), viewHolder.MIcon);

        viewHolder.MName.setText(dataListBean.getSerName());

        return convertView;
    }
    private class ViewHolder {

        private CircleImageView MIcon;
        private TextView MName;

    }
}
