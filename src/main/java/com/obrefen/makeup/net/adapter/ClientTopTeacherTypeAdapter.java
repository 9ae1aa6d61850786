/*
 * Shows a grid of category cells, each an icon with a title. The size of datas decides how many
 * cells exist, while each cell's icon and title are chosen by its position. Taps on a cell's icon
 * go to the listener with that position.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

import java.util.List;

public class ClientTopTeacherTypeAdapter extends RecyclerView.Adapter {

    /**
     * Public and set from outside. This adapter uses only its size, and null means no cells.
     */
    public List<String> datas;
    private Context mContext;
    private OnItemClick mOnItemClick;

    public ClientTopTeacherTypeAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_topteachertype, null);
        BeautyHotHolder hotHolder = new BeautyHotHolder(view);
        // The icon's params are cast to RelativeLayout params, so the item layout must place the
        // icon inside a RelativeLayout. Its height becomes a quarter of the screen width; for
        // example, 1080 px wide gives 270 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hotHolder.mCircleIcon.getLayoutParams();
        layoutParams.height = mContext.getResources().getDisplayMetrics().widthPixels / 4;
        return hotHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BeautyHotHolder beautyHolder = (BeautyHotHolder) holder;
        // Positions 0 to 3 each pick their own drawable and title; other positions set nothing
        // here.
        if (position==0){
            beautyHolder.mCircleIcon.setImageResource(R.drawable.hpb);
            beautyHolder.title.setText("好评榜");
        }else if (position==1){
            beautyHolder.mCircleIcon.setImageResource(R.drawable.jrtj);
            beautyHolder.title.setText("今日特价");
        }else if (position==2){
            beautyHolder.mCircleIcon.setImageResource(R.drawable.yyb);
            beautyHolder.title.setText("预约榜");
        }else if (position==3){
            beautyHolder.mCircleIcon.setImageResource(R.drawable.gfms);
            beautyHolder.title.setText("官方名师榜");
        }
        // Only the icon, not the whole cell, receives the click listener, which is checked for
        // null at click time.
        beautyHolder.mCircleIcon.setOnClickListener(v -> {
            if (mOnItemClick != null) {
                mOnItemClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    static class BeautyHotHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img)
        ImageView mCircleIcon;
        @Bind(R.id.title)
        TextView title;

        BeautyHotHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }
}
