/*
 * Feeds a list of teacher entries to a list view. Each row shows a photo, the teacher's and shop's
 * names and a service name, and tapping a row opens ClientTeacherDetailsActivity with the entry's
 * id. setDatas supplies the list and getCount sizes the list from it. getView inflates a row or
 * reuses one, keeping its ButterKnife-filled ViewHolder in the view's tag, and only the first row
 * shows the VIP badge.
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
import com.obrefen.makeup.net.model.BTopTeacherTwoModel;

import java.util.List;

public class ClientBusinessDetaiulsAdapterTwo extends BaseAdapter {
    /**
     * Null until setDatas is called; getCount then reports zero rows, so getView never reads it.
     */
    private List<BTopTeacherTwoModel.ListBean> datas;
    private Context context;

    public void setDatas(List<BTopTeacherTwoModel.ListBean> datas) {
        this.datas = datas;
    }

    public ClientBusinessDetaiulsAdapterTwo(Context context) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its holder stored in the tag only when no recycled view is
        // offered; a recycled view brings its holder back through getTag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_btop_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches are needed because rows are recycled: if the view that showed row 0 is
        // reused for, say, row 5, the else branch hides the badge it still carries.
        if (position == 0) {
            viewHolder.iv_vip.setVisibility(View.VISIBLE);
            viewHolder.tv_vip.setVisibility(View.VISIBLE);

        } else {
            viewHolder.iv_vip.setVisibility(View.GONE);
            viewHolder.tv_vip.setVisibility(View.GONE);

        }

        BTopTeacherTwoModel.ListBean teacher = datas.get(position);
        final Intent intent = new Intent(context, ClientTeacherDetailsActivity.class);
        intent.putExtra("id", teacher.getId());
        // The listener is replaced on every bind, so a recycled row opens the details screen for
        // its current teacher, not the one it showed before.
        viewHolder.itemView.setOnClickListener(v -> context.startActivity(intent));
        UiUtils.loadImage(context, "http://image.dzwapp.com/" + teacher.getTech_img_url(), viewHolder.iv_main, "fillet");
        viewHolder.tv_name.setText(teacher.getTech_name());
        viewHolder.tv_name_dianpu.setText(teacher.getBusname());
        // The three type labels are set to a fixed state on every bind for the same recycling
        // reason: only the first stays visible.
        viewHolder.tv_type1.setVisibility(View.VISIBLE);
        viewHolder.tv_type2.setVisibility(View.GONE);
        viewHolder.tv_type3.setVisibility(View.GONE);
        viewHolder.tv_miaosu.setText(teacher.getService_name());
        return convertView;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_main)
        ImageView iv_main;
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
        @Bind(R.id.tv_gengduo)
        TextView gengduo;
        @Bind(R.id.iv_vip)
        ImageView iv_vip;
        @Bind(R.id.tv_vip)
        TextView tv_vip;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
