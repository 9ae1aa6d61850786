/*
 * Supplies service rows to an AdapterView from a List of ServerlistModel.ListBean passed to
 * setDatas. getView inflates adapter_main_product_item only when no view is recycled, keeps a
 * ProductHolder in the view's tag, and fills it from the item at that position. A click on the row
 * opens ClientServiceDetailsActivityTwo for that item's id.
 */
package com.obrefen.makeup.net.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.obrefen.makeup.net.activity.ClientServiceDetailsActivityTwo;
import com.obrefen.makeup.net.model.ServeList;
import com.obrefen.makeup.net.model.ServerlistModel;

import java.util.List;

/**
 * 服务列表适配器
 *
 */

public class ClientServiceHotSellAdapterTwo extends BaseAdapter {

    private Context mContext;
    private List<ServerlistModel.ListBean> datas;

    public ClientServiceHotSellAdapterTwo(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the caller's list by reference and does not notify, so an attached list shows the new
     * rows only after the caller calls notifyDataSetChanged.
     */
    public void setDatas(List<ServerlistModel.ListBean> datas) {
        this.datas = datas;

    }

    @Override
    public int getCount() {
        // Null data counts as zero rows, so getView is not asked for any position before setDatas.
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
        ProductHolder productHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_main_product_item, null);
            productHolder = new ProductHolder(convertView);
            // The holder travels in the view's tag, so a recycled convertView skips both inflation
            // and the ButterKnife lookups.
            convertView.setTag(productHolder);
        } else {
            productHolder = (ProductHolder) convertView.getTag();
        }
        final ServerlistModel.ListBean item = datas.get(position);
        // Visibility is set on every bind because recycled views keep their last state; here
        // viewll is always hidden and viewlll always shown.
        productHolder.viewll.setVisibility(View.GONE);
        productHolder.viewlll.setVisibility(View.VISIBLE);
        // The cast requires mContext to be an Activity. The detail screen gets a freshly built
        // ServeList.ListBean and the id as a string, e.g. id 42 becomes "42".
        productHolder.itemView.setOnClickListener(v -> ClientServiceDetailsActivityTwo.startActivity((Activity) mContext, new ServeList.ListBean(), item.getId() + ""));
        // A count of 5 is shown as "5次预约".
        productHolder.mMainProductCount.setText(item.getCount() + "次预约");
        productHolder.mMainProductPrice.setText(item.getMoney() + "");
        productHolder.main_textview_price.setText(item.getLabel_money()+"");
        productHolder.mMainProductTitle.setText(item.getName());
        productHolder.mMainProductDescribe.setText(item.getContent());
        // The image URL is the fixed host prefix followed by the item's pic_url.
        UiUtils.loadImage(mContext, "http://image.shop.example/" + item.getPic_url(), productHolder.mMainProductIcon, "");
        return convertView;
    }

    /**
     * Extends RecyclerView.ViewHolder only to keep itemView, which getView uses for the click;
     * ButterKnife fills the annotated fields in the constructor.
     */
    static class ProductHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.main_product_icon)
        ImageView mMainProductIcon;
        @Bind(R.id.main_product_title)
        TextView mMainProductTitle;
        @Bind(R.id.main_product_price)
        TextView mMainProductPrice;
        @Bind(R.id.main_product_count)
        TextView mMainProductCount;
        @Bind(R.id.main_product_describe)
        TextView mMainProductDescribe;
        @Bind(R.id.main_textview_price)
        TextView main_textview_price;
        @Bind(R.id.viewlll)
        View viewlll;
        @Bind(R.id.viewll)
        View viewll;

        public ProductHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
