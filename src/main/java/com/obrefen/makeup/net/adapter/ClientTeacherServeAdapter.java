/*
 * Shows a teacher's services in a RecyclerView, one row per service bean with picture, title,
 * price, booking count and description. setDatas stores the list and getItemCount reads its size.
 * onBindViewHolder copies one bean into a holder and makes the whole row open the service detail
 * screen for that bean's id.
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
import com.obrefen.makeup.net.model.ActivityTeacherModel;

import java.util.List;

public class ClientTeacherServeAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ActivityTeacherModel.TechBean.ServiceListBean> datas;

    public ClientTeacherServeAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the list without notifying the RecyclerView, so rows redraw only when the caller
     * triggers a refresh.
     */
    public void setDatas(List<ActivityTeacherModel.TechBean.ServiceListBean> datas) {
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.adapter_main_product_item, null);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ProductHolder productHolder = (ProductHolder) holder;
        // The click lambda captures item, so each row's listener opens the bean it was bound with;
        // rebinding a reused holder replaces the listener.
        final ActivityTeacherModel.TechBean.ServiceListBean item = datas.get(position);
        // mContext is cast to Activity, so the adapter must be built with an Activity context or
        // the click throws ClassCastException. The id is turned into a string by appending an
        // empty string, and null is passed as the second argument.
        productHolder.itemView.setOnClickListener(v -> ClientServiceDetailsActivityTwo.startActivity((Activity) mContext, null, item.getId() + ""));
        // The count is shown followed by a fixed text suffix; count and money become text through
        // string concatenation.
        productHolder.mMainProductCount.setText(item.getCount() + "次预约");
        productHolder.mMainProductPrice.setText(item.getMoney() + "");
        productHolder.mMainProductTitle.setText(item.getName());
        productHolder.mMainProductDescribe.setText(item.getContent());
        // The icon is loaded from the bean's pic_url appended to the image host prefix.
        UiUtils.loadImage(mContext, "http://image.makeup.example/" + item.getPic_url(), productHolder.mMainProductIcon, "");
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is not reached before setDatas.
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
