/*
 * Shows a business's service list in a RecyclerView, one product row per entry, and opens a
 * service detail screen when a row is tapped. The caller supplies the list through setDatas.
 * onCreateViewHolder inflates a row, and ProductHolder binds its views through ButterKnife.
 * onBindViewHolder then fills those views from the entry at the row's position. setDatas does not
 * notify the adapter, so the list is not redrawn until the caller does.
 */
package com.obrefen.makeup.net.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.activity.ClientServiceDetailsActivityTwo;
import com.obrefen.makeup.net.model.BusinessDetaiulsModel;

import java.util.List;

public class ClientBusAllServiceAdapter extends RecyclerView.Adapter {

    /**
     * Null until setDatas is called; getItemCount counts that as zero rows, so no bind reads it
     * while it is null.
     */
    private List<BusinessDetaiulsModel.BusBean.ServiceListBean> datas;

    private Context mContext;

    /**
     * The context must be an Activity, because the row click casts it to one to start the detail
     * screen.
     */
    public ClientBusAllServiceAdapter(Context context) {
        this.mContext = context;
    }

    public void setDatas(List<BusinessDetaiulsModel.BusBean.ServiceListBean> datas) {
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the RecyclerView does not supply layout params
        // for the layout's root.
        View view = View.inflate(mContext, R.layout.adapter_main_product_item, null);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductHolder productHolder = (ProductHolder) holder;
        final BusinessDetaiulsModel.BusBean.ServiceListBean item = datas.get(position);
        // item is captured on each bind, so a recycled row's listener is replaced and opens the
        // service shown now. The id becomes a string by concatenation, so id 42 is passed as "42".
        productHolder.itemView.setOnClickListener(view -> {
            ClientServiceDetailsActivityTwo.startActivity((Activity) mContext, null, item.getId() + "");
        });

        // The count is shown followed by a fixed text suffix, and the money value goes through
        // string concatenation without formatting.
        productHolder.mMainProductCount.setText(item.getCount() + "次预约");
        productHolder.mMainProductPrice.setText(item.getMoney() + "");
        productHolder.mMainProductTitle.setText(item.getName());
        productHolder.mMainProductDescribe.setText(item.getContent());
        // The image path from the entry is appended to a fixed host prefix before loading into the
        // icon view.
        UiUtils.loadImage(mContext, "http://image.example/" + item.getPic_url(), productHolder.mMainProductIcon, "");
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    static class ProductHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.main_product_icon)
        ImageView mMainProductIcon;
        @Bind(R.id.main_product_title)
        TextView mMainProductTitle;
        @Bind(R.id.main_product_price_dir)
        TextView mMainProductPriceDir;
        @Bind(R.id.main_product_price)
        TextView mMainProductPrice;
        @Bind(R.id.main_product_count)
        TextView mMainProductCount;
        @Bind(R.id.main_product_describe)
        TextView mMainProductDescribe;

        ProductHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
