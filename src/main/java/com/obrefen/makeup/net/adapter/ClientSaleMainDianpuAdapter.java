/*
 * Fills shop rows for a RecyclerView from BusListModel.DataListBean entries. Each row is inflated
 * from a layout, and its views are bound through ButterKnife in the holder. onBindViewHolder
 * writes the shop's image, name, up to two services with prices, star rating, address, comment
 * count and distance. Tapping a row opens ClientBusinessDetailsActivity with the shop id as the
 * "id" extra, and setDatas only stores the list, so the caller has to notify the adapter for rows
 * to refresh.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.activity.ClientBusinessDetailsActivity;
import com.obrefen.makeup.net.model.BusListModel;

import java.util.List;

/**
 * 主页的店铺列表
 */
public class ClientSaleMainDianpuAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Null until setDatas is called, and getItemCount then reports zero.
     */
    private List<BusListModel.DataListBean> datas;

    /**
     * Does not notify the adapter, so rows already shown stay as they are until the caller calls a
     * notify method.
     */
    public void setDatas(List<BusListModel.DataListBean> datas) {
        this.datas = datas;
    }

    public ClientSaleMainDianpuAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row gets no layout params from the RecyclerView.
        // onBindViewHolder sets a match-parent width and wrap-content height on it at each bind.
        View view = View.inflate(context, R.layout.activity_sale_dianpu_main, null);
        return new SaleMainDianpuHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        SaleMainDianpuHolder saleMainDianpuHolder = (SaleMainDianpuHolder) holder;
        // The entry is captured as final so the click listener opens the shop bound at this
        // position.
        final BusListModel.DataListBean dataListBean = datas.get(position);
        holder.itemView.setOnClickListener(view -> context.startActivity(new Intent(context, ClientBusinessDetailsActivity.class).putExtra("id", dataListBean.getId())));
        holder.itemView.setLayoutParams(layoutParams);
        // An empty image URL skips loading and clears the picture; any other value is appended to
        // the image host and shown as a circle.
        if (!"".equals(dataListBean.getBus_img_url())) {
            UiUtils.loadImage(context, "http://images.example/" + dataListBean.getBus_img_url(), saleMainDianpuHolder.main, "circle");
        } else {
            Glide.clear(saleMainDianpuHolder.main);
        }
        saleMainDianpuHolder.name.setText(dataListBean.getName());
        // A null service list counts as zero. At most the first two services are shown, and
        // anything past index 1 is ignored; the places of missing ones are emptied, as the row may
        // have shown another shop.
        saleMainDianpuHolder.name1.setText("");
        saleMainDianpuHolder.money.setText("");
        saleMainDianpuHolder.name2.setText("");
        saleMainDianpuHolder.money1.setText("");
        switch (dataListBean.getServiceList() == null ? 0 : dataListBean.getServiceList().size()) {
            case 0:
                break;
            case 1:
                saleMainDianpuHolder.name1.setText(dataListBean.getServiceList().get(0).getName());
                saleMainDianpuHolder.money.setText("¥" + dataListBean.getServiceList().get(0).getMoney());
                break;
            default:
                saleMainDianpuHolder.name1.setText(dataListBean.getServiceList().get(0).getName());
                saleMainDianpuHolder.money.setText("¥" + dataListBean.getServiceList().get(0).getMoney());
                saleMainDianpuHolder.name2.setText(dataListBean.getServiceList().get(1).getName());
                saleMainDianpuHolder.money1.setText("¥" + dataListBean.getServiceList().get(1).getMoney());
                break;
        }

        // The star string is parsed as a float, so "4.5" gives a rating of 4.5. A value that is
        // not a number makes parseFloat throw.
        saleMainDianpuHolder.star.setRating(Float.parseFloat(dataListBean.getStar()));

        saleMainDianpuHolder.address.setText(dataListBean.getAddress());
        // A count of 12 shows as "12评论", and a distance of 1.3 shows as "1.3km".
        saleMainDianpuHolder.pinglun.setText(dataListBean.getCount() + "评论");
        saleMainDianpuHolder.distance.setText(dataListBean.getDistance() + "km");
    }


    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }


    static class SaleMainDianpuHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rb_star)
        RatingBar star;
        @Bind(R.id.iv_main)
        ImageView main;
        @Bind(R.id.tv_name)
        TextView name;
        @Bind(R.id.tv_name1)
        TextView name1;
        @Bind(R.id.tv_money)
        TextView money;
        @Bind(R.id.ll_two)
        LinearLayout ll_two;
        @Bind(R.id.name2)
        TextView name2;
        @Bind(R.id.tv_money1)
        TextView money1;
        @Bind(R.id.tv_pinglun)
        TextView pinglun;
        @Bind(R.id.tv_address)
        TextView address;
        @Bind(R.id.tv_distance)
        TextView distance;

        SaleMainDianpuHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
