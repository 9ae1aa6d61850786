/*
 * Adapts a list of 9d9 sale items to RecyclerView rows showing picture, name, description, sold
 * count and two prices, and reports row taps to an optional OnItemClickLitener. setDatas stores
 * the list reference without notifying, so the caller needs to call a notify method after it; a
 * null list gives zero rows. onBindViewHolder reads the item at the given position and writes its
 * fields into the holder's views.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.M9d9SaleModel;

import java.util.List;

/**
 * 9d9客户 9d9出售列表
 */
public class Client9d9SaleAdapter extends RecyclerView.Adapter {

    List<M9d9SaleModel.SpListBean> datas;

    public void setDatas(List<M9d9SaleModel.SpListBean> datas) {
        this.datas = datas;
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Register before rows bind; a row bound while no listener is set gets no click handler until
     * it is bound again.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private Context mContext;

    public Client9d9SaleAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.adapter_9d9_sale, null);
        Log.i("tag", "context1");
        return new CommentViewHoder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        CommentViewHoder commentViewHoder = (CommentViewHoder) holder;
        M9d9SaleModel.SpListBean item = datas.get(position);
        // For an item with buy_count 5, money 99 and price 59, the row shows "售出5", "¥99" as the
        // old price and "¥59" as the current price.
        commentViewHoder.mMainProductCount.setText("售出" + item.getBuy_count());
        commentViewHoder.mMainProductOldPrice.setText("¥" + item.getMoney());
        commentViewHoder.mMainProductPrice.setText("¥" + item.getPrice());
        commentViewHoder.mMainProductTitle.setText(item.getName());
        commentViewHoder.mMainProductDescribe.setText(item.getContent());
        // The picture path is relative and is appended to the image host prefix.
        UiUtils.loadImage(mContext, "http://image.app.example/" + item.getPic_url(), commentViewHoder.mMainProductIcon);

        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's layout position at tap time, so a tap reports where the
                    // row is now even if items moved after binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        Log.i("tag", "context");
        return datas != null ? datas.size() : 0;
    }

    static class CommentViewHoder extends RecyclerView.ViewHolder {
        @Bind(R.id.main_product_icon)
        ImageView mMainProductIcon;
        @Bind(R.id.main_product_title)
        TextView mMainProductTitle;
        @Bind(R.id.main_product_count)
        TextView mMainProductCount;
        @Bind(R.id.main_product_old_price_dir)
        TextView mMainProductOldPriceDir;
        @Bind(R.id.main_product_old_price)
        TextView mMainProductOldPrice;
        @Bind(R.id.relativeLayout)
        RelativeLayout mRelativeLayout;
        @Bind(R.id.imageView)
        View mImageView;
        @Bind(R.id.main_product_price)
        TextView mMainProductPrice;
        @Bind(R.id.main_product_describe)
        TextView mMainProductDescribe;

        CommentViewHoder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped row view and its layout position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }


}
