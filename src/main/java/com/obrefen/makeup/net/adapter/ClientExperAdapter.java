/*
 * Feeds a list view with experience-shop rows from a caller-owned list of
 * ExperienceModel.ListBean, set through setDatas. Each new row view inflates the shop layout and
 * keeps its picture, name and address views in a ViewHolder stored as its tag. A recycled row only
 * rebinds the text and reloads the picture for its position.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.ExperienceModel;

import java.util.List;

/**
 * 线下体验店列表: one row per shop with its picture, name and address.
 */
public class ClientExperAdapter extends BaseAdapter {

    private Context mContext;
    private List<ExperienceModel.ListBean> datas;

    public ClientExperAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list; the caller calls notifyDataSetChanged.
     */
    public void setDatas(List<ExperienceModel.ListBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // Null counts as zero rows until setDatas is called.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and stores its holder as the tag; a recycled row takes the
        // holder back instead of looking its views up again.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_exper_item, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.exper_icon);
            holder.name = (TextView) convertView.findViewById(R.id.exper_name);
            holder.address = (TextView) convertView.findViewById(R.id.exper_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExperienceModel.ListBean item = datas.get(position);
        holder.name.setText(item.getName());
        holder.address.setText(item.getAddress());
        // The shop picture path is appended to a fixed image host prefix and requested on every
        // bind, so a recycled row asks for its own shop's picture.
        UiUtils.loadImage(mContext, "http://image.shop.example/" + item.getBus_img_url(), holder.icon);
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView address;
    }
}
