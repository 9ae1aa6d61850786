/*
 * Adapts a list of service types to RecyclerView cells, each with a picture and a name, and
 * reports taps through an optional OnItemClickLitener. setDatas only replaces the list reference,
 * so the caller needs to notify the adapter afterwards; with a null list the adapter shows no
 * cells.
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
import com.obrefen.makeup.net.model.C9d9SaleIndexModel;

import java.util.List;

/**
 * 9d9客户首页
 */
public class Client9d9IndexAdapter extends RecyclerView.Adapter {
    List<C9d9SaleIndexModel.SerTypeBean> datas;

    public void setDatas(List<C9d9SaleIndexModel.SerTypeBean> datas) {
        this.datas = datas;
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Set this before rows are bound: onBindViewHolder attaches a click handler only when a
     * listener is present at bind time.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private Context mContext;

    public Client9d9IndexAdapter(Context context) {
        this.mContext = context;
        Log.i("tag", "context");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_9d9index, null);
        Log.i("tag", "context1");
        return new CommentViewHoder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        CommentViewHoder commentViewHoder = (CommentViewHoder) holder;
        C9d9SaleIndexModel.SerTypeBean serTypeBean = datas.get(position);
        // Picture paths are relative and are appended to the image host prefix.
        UiUtils.loadImage(mContext, "http://image.app.example/" + serTypeBean.getPic(), commentViewHoder.img);
        commentViewHoder.title.setText(serTypeBean.getName());
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at tap time rather than captured from
                    // the bind call, so it stays correct after rows shift without a rebind.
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
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.title)
        TextView title;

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
