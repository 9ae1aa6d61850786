/*
 * Feeds a BaseAdapter list with one row per TechListBean entry of a business. Each row shows an
 * image, a name, the business name passed in and a description, and opens
 * ClientTeacherDetailsActivity with the entry's id when tapped. setDatas stores the list and the
 * business name together. getView reuses convertView rows by keeping a ViewHolder in the view's
 * tag, then refills the fields from the entry at that position.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.activity.ClientTeacherDetailsActivity;
import com.obrefen.makeup.net.model.BusinessDetaiulsModel;

import java.util.List;

public class ClientBusinessDetaiulsAdapter extends BaseAdapter {

    private Context context;


    /**
     * The raw List is assigned to the typed field unchecked, so an element that is not a
     * TechListBean fails only when getView reads it. Nothing is notified, so the caller must
     * refresh the list view.
     */
    public void setDatas(List datas, String busName) {
        this.datas = datas;
        this.busName = busName;
    }

    private List<BusinessDetaiulsModel.BusBean.TechListBean> datas;

    private String busName;

    public ClientBusinessDetaiulsAdapter(Context context) {
        this.context = context;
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

        ViewHolder viewHolder;
        // The holder is created only for a new row and stored in its tag; reused rows take it from
        // the tag instead of repeating the view lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_business_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final BusinessDetaiulsModel.BusBean.TechListBean tech = datas.get(position);
        // A new Intent carrying the entry's id under "id" is built on each call. The click
        // listener replaces any listener set on a reused row, so a tap always opens the current
        // entry.
        final Intent intent = new Intent(context, ClientTeacherDetailsActivity.class);
        intent.putExtra("id", tech.getId());
        viewHolder.itemView.setOnClickListener(view -> context.startActivity(intent));
        // The image path is appended to a fixed host prefix and loaded with the "circle" option
        // into the main image view.
        UiUtils.loadImage(context,"http://image.example/"+tech.getTech_img_url(), viewHolder.iv_main,"circle");
        viewHolder.tv_name.setText(tech.getName());
        viewHolder.tv_name_dianpu.setText(busName);
        // The three type labels are reset on every call, so a recycled row always shows only the
        // first one.
        viewHolder.tv_type1.setVisibility(View.VISIBLE);
        viewHolder.tv_type2.setVisibility(View.GONE);
        viewHolder.tv_type3.setVisibility(View.GONE);
        viewHolder.tv_miaosu.setText(tech.getContent());
        return convertView;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_main)
        ImageView iv_main;
        @Bind(R.id.iv_vip)
        ImageView iv_vip;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_name_dianpu)
        TextView tv_name_dianpu;
        @Bind(R.id.tv_type1)
        TextView tv_type1;
        @Bind(R.id.tv_type2)
        TextView tv_type2;
        @Bind(R.id.tv_type3)
        TextView tv_type3;
        @Bind(R.id.tv_miaosu)
        TextView tv_miaosu;
        @Bind(R.id.tv_Price)
        TextView tv_Price;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


}
