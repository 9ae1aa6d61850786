/*
 * Shows activity banner images from the list given to the constructor. Tapping a banner opens
 * WebSerActivity with that banner's id and an isActivity flag set to true.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.activity.WebSerActivity;
import com.obrefen.makeup.net.model.ActivityModel;

import java.util.List;

/**
 * 顾客端
 */
public class ClientImageViewAdapter extends MRecyclerViewAdapter {

    private Context context;
    List<ActivityModel.DataListBean> datas;

    public ClientImageViewAdapter(Context context, List<ActivityModel.DataListBean> datas) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // Inflating against the parent without attaching lets the RecyclerView build the row's
            // layout params from the item layout.
            View view = LayoutInflater.from(context).inflate(R.layout.imageview_item_two, parent, false);
        return new ImageHolder(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ImageHolder holer = (ImageHolder) holder;
            //先把布局params设置
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The image gets LinearLayout wrap-content params, replacing whatever the layout declared,
        // so its size follows the loaded picture.
        holer.imageview.setLayoutParams(params);
        // The entry's pic path is appended to a fixed image host prefix to form the address handed
        // to UiUtils.
        UiUtils.loadImageDontAnimate(context, "http://image.dzwapp.com/" + datas.get(position).getPic(), holer.imageview);
            holer.imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The concatenation makes the id extra a String, so id 12 is sent as the text
                    // 12, next to the boolean extra isActivity.
                    context.startActivity(new Intent(context, WebSerActivity.class)
                            .putExtra("id", datas.get(position).getId() + "")
                            .putExtra("isActivity",true));
                }
            });

    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageview;

        public ImageHolder(View itemView) {
            super(itemView);
            // The holder finds the image by id itself instead of through ButterKnife.
            imageview = (ImageView) itemView.findViewById(R.id.iv_main);
        }
    }
}
