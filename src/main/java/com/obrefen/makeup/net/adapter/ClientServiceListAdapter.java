/*
 * Builds the rows of a service list from ServeList.ListBean items handed over by setDatas. getView
 * reuses convertView with its ProductHolder tag and fills in count, price, name and description.
 * It loads the first photo or clears the icon. It also sets a click that opens
 * ClientServiceDetailsActivityTwo with the whole item and its id.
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

import com.bumptech.glide.Glide;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.activity.ClientServiceDetailsActivityTwo;
import com.obrefen.makeup.net.model.ServeList;

import java.util.List;

/**
 * 美容院详情 服务列表  适配器
 *
 */
public class ClientServiceListAdapter extends BaseAdapter {

    private Context mContext;
    private List<ServeList.ListBean> datas;

    public ClientServiceListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list by reference without notifying; the caller must call
     * notifyDataSetChanged for the rows to change.
     */
    public void setDatas(List<ServeList.ListBean> datas) {
        this.datas = datas;

    }

    @Override
    public int getCount() {
        // Null data gives zero rows, so getView never reads datas while it is null.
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
            // Storing the holder as the tag lets later calls for a recycled view skip inflation
            // and view lookups.
            convertView.setTag(productHolder);
        } else {
            productHolder = (ProductHolder) convertView.getTag();
        }
        // position is below getCount, so datas is non-null here.
        final ServeList.ListBean item = datas.get(position);
        // A new listener replaces the old one on each bind, so a recycled row opens the item it
        // now shows. The cast requires mContext to be an Activity.
        productHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClientServiceDetailsActivityTwo.startActivity((Activity) mContext, item, item.getId() + "");
            }
        });
        // A count of 3 reads "预约3次".
        productHolder.mMainProductCount.setText("预约" + item.getCount() + "次");
        productHolder.mMainProductPrice.setText(item.getMoney() + "");
        productHolder.mMainProductTitle.setText(item.getName());
        productHolder.mMainProductDescribe.setText(item.getContent());
        // Only the first photo is shown. With a null or empty list, loadImage is not called and
        // the icon is cleared, as a recycled row may show another service's picture.
        if (item.getPhotoList() != null && item.getPhotoList().size() > 0) {
            UiUtils.loadImage(mContext, "http://image.shop.example/" + item.getPhotoList().get(0).getPic_url(), productHolder.mMainProductIcon);
        } else {
            Glide.clear(productHolder.mMainProductIcon);
        }
        return convertView;
    }

    /**
     * Extending RecyclerView.ViewHolder supplies the itemView field used for the row click;
     * ButterKnife fills the fields in the constructor.
     */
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
