/*
 * Fills a ListView whose rows each show a circular image, loaded from the image host prefix plus
 * tech_img_url, and the item's name. The row layout and holder match MRgister4Adapter, but this
 * adapter reads MRgister6Result items and binds different fields. Callers set the public lsit
 * field directly; a null list shows no rows.
 */
package com.obrefen.merchant.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrefen.base.model.MRgister6Result;
import com.obrefen.base.util.UiUtils;
import com.obrefen.merchant.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MRgister6Adapter extends BaseAdapter {

    private Context context;
    /**
     * Public with no setter. Callers assign it directly and refresh the adapter to show changes.
     */
    public List<MRgister6Result.DataListBean> lsit;

    public MRgister6Adapter(Context context) {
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

        MRgister6Result.DataListBean dataListBean = lsit.get(position);

        // Logs the full image URL at info level under the tag "tag". It is the same string passed
        // to loadImage on the next line.
        Log.i("tag", "http://image.merchant.example/"+dataListBean.getTech_img_url());
        UiUtils.loadImage(context, "http://image.merchant.example/"+dataListBean.getTech_img_url(), viewHolder.MIcon);
        viewHolder.MName.setText(dataListBean.getName());

        return convertView;
    }
    private class ViewHolder {

        private CircleImageView MIcon;
        private TextView MName;

    }
}
