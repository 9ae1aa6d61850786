/*
 * Shows pictures as fixed-size, padded ImageViews created in code, one per PicData. Each bound
 * image loads from its URL appended to an image host. A tap opens PicShowActivity at that index
 * with the whole list in network mode.
 */
package com.obrefen.makeup.net.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melroza.circledemo.utils.DensityUtil;
import com.obrefen.base.model.PicData;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.view.PicShowActivity;
import com.obrefen.makeup.net.R;

import java.util.ArrayList;

public class ClientPicShowAdapter extends RecyclerView.Adapter {
    /**
     * Read once from the horizontal margin dimension and applied on all four sides of every image.
     */
    private final int mPadding;
    private Context mContext;
    private ArrayList<PicData> datas;

    public ClientPicShowAdapter(Context mContext, ArrayList<PicData> datas) {
        this.datas = datas;
        this.mContext = mContext;
        mPadding = (int) mContext.getResources().getDimension(R.dimen.activity_horizontal_margin);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        // Each cell's width and height come from 110 and 100 passed through DensityUtil.dip2px. No
        // layout file is inflated.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(DensityUtil.dip2px(mContext, 110), DensityUtil.dip2px(mContext, 100));
        imageView.setPadding(mPadding, mPadding, mPadding, mPadding);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(params);
        return new MPicHolder(imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        UiUtils.loadImage(mContext, "http://images.example/" + datas.get(position).getUrl(), (ImageView) holder.itemView);
        // mContext is cast to Activity here, so the adapter must be built with an Activity
        // context. The position is captured when the row is bound.
        holder.itemView.setOnClickListener(v -> PicShowActivity.startActivity((Activity) mContext, position, datas, PicShowActivity.TYPE_NET));
    }


    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    static class MPicHolder extends RecyclerView.ViewHolder {

        public MPicHolder(View itemView) {
            super(itemView);
        }
    }
}
