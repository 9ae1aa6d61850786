/*
 * Shows credit-shop products in a RecyclerView, one creditshop_item row per entry with image, name
 * and credit cost. The host passes the list through setDatas and can register an
 * OnItemClickLitener. onBindViewHolder looks up the entry by position and wires the row's click to
 * that callback.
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

public class ClientCreditShopListAdapter extends RecyclerView.Adapter{
    /**
     * Null until setDatas runs; getItemCount treats null as zero rows.
     */
    List<CreditShopListModel.ProductListBean> datas;
    public void setDatas(List<CreditShopListModel.ProductListBean> datas) {
        this.datas = datas;
    }

    private Context mContext;
    public ClientCreditShopListAdapter(Context context){
        mContext=context;
        Log.i("tag","context");
    }
    private OnItemClickLitener mOnItemClickLitener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so layout_ attributes on the row's root are not
        // turned into layout params here.
        View view = View.inflate(mContext, R.layout.creditshop_item, null);
        Log.i("tag","context1");
        return new CommentViewHoder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        CommentViewHoder commentViewHoder= (CommentViewHoder) holder;
        CreditShopListModel.ProductListBean productListBean=datas.get(position);
        UiUtils.loadImage(mContext, "http://image.dzwapp.com/"+productListBean.getProduct_show_img(),commentViewHoder.img);
        commentViewHoder.title.setText(productListBean.getProduct_name());
        commentViewHoder.credit.setText(productListBean.getIntegrate());
        // The click listener is attached only when a callback was registered before this row was
        // bound; rows bound earlier get no listener until they are bound again.
        if (mOnItemClickLitener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is read at click time with getLayoutPosition, so it reflects
                    // where the row sits now even if items have moved since binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        Log.i("tag","context");
        return datas!=null?datas.size():0;
    }
    /**
     * Callback for row taps, given the row's view and its layout position.
     */
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    static class CommentViewHoder extends RecyclerView.ViewHolder {
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.credit)
        TextView credit;
        @Bind(R.id.price)
        TextView price;

        CommentViewHoder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }



}
