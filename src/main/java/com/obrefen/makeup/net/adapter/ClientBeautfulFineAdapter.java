/*
 * Shows CreditShopListModel product entries in a RecyclerView, each with an image loaded from a
 * fixed host plus the product's image path, the product name and the sale price. datas is replaced
 * by reference without a notify. A click listener is attached only to rows bound after
 * setOnItemClickLitener has been called, and a click reports the row's current layout position.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.CreditShopListModel;

import java.util.List;

public class ClientBeautfulFineAdapter extends RecyclerView.Adapter {

    private Context mContext;

    List<CreditShopListModel.ProductListBean> datas;
        private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void setDatas(List<CreditShopListModel.ProductListBean> datas) {
        this.datas = datas;
    }



    public ClientBeautfulFineAdapter(Context context) {
        mContext = context;
        Log.i("tag","context");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.beautifulfine_item, null);
        Log.i("tag","context1");
        return new CommentViewHoder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CommentViewHoder commentViewHoder = (CommentViewHoder) holder;
        CreditShopListModel.ProductListBean item= datas.get(position);
        UiUtils.loadImage(mContext,"http://image.app.example/"+item.getProduct_show_img(),commentViewHoder.img);
        commentViewHoder.title.setText(item.getProduct_name());
          // Concatenating with an empty string turns the price into text as-is, with no number
          // formatting.
          commentViewHoder.price.setText(item.getSale_price()+"");
        // When no listener is set, nothing is attached or cleared here, so a recycled holder keeps
        // any listener it was given earlier.
        if (mOnItemClickLitener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at click time, so it reflects moves made since
                    // the row was bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        Log.i("tag","context");
        // A null list counts as empty, so the adapter can be attached before setDatas is called.
        return datas != null ? datas.size() : 0;
    }

    static class CommentViewHoder extends RecyclerView.ViewHolder {
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.price)
        TextView price;

        public CommentViewHoder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public interface OnItemClickLitener{
        void onItemClick(View view, int position);
    }
}
