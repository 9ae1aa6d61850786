/*
 * Lists images for a detail screen in a RecyclerView. The caller supplies a context and a list of
 * image keys. Each row inflates a single-image layout, and binding loads the image for the key at
 * that position.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;

import java.util.List;

public class DetailsImageAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> datas;

    /**
     * Must be called before the list is shown, since the context is needed both to inflate rows
     * and to load images. The raw List is stored as a list of strings.
     */
    public void setContextAndDatas(Context context, List datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.imageview_item, null);
        return new DetailsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetailsHolder detailsHolder = (DetailsHolder) holder;
        // Builds the image address from a fixed host prefix, the key and a fixed suffix, and
        // passes an empty string as the last argument to loadImage.
        UiUtils.loadImage(context, "http://media.example/" + datas.get(position) + "@!i_166_166", detailsHolder.iv_main,"");
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return datas != null ? datas.size() : 0;
    }

    static class DetailsHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_main)
        ImageView iv_main;

        public DetailsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
