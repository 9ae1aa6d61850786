/*
 * Lists beauty categories from BeautyTypeModel as a RecyclerView of round icons with names beneath
 * them. datas is a public field that callers fill directly, and a null list shows no items.
 * Tapping an icon opens ClientHitbeautymagicActivity and passes the entry's id as a string extra
 * named id.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.activity.ClientHitbeautymagicActivity;
import com.obrefen.makeup.net.model.BeautyTypeModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ClientBeautyHotCircleAdapter extends RecyclerView.Adapter {

    private Context mContext;
    public List<BeautyTypeModel.VarlistBean> datas;

    public ClientBeautyHotCircleAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.adapter_beauty_hot_circle_item, null);
        BeautyHotHolder hotHolder = new BeautyHotHolder(view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hotHolder.mCircleIcon.getLayoutParams();
        // The icon height becomes a quarter of the screen width in pixels, for example 270 on a
        // screen 1080 pixels wide. The cast above needs the icon's parent to be a RelativeLayout,
        // or it throws.
        params.height=mContext.getResources().getDisplayMetrics().widthPixels/4;
        return hotHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BeautyHotHolder beautyHolder = (BeautyHotHolder) holder;
        String picUrl = "http://image.app.example/" + datas.get(position).getPic();
        UiUtils.loadImageDontAnimate(mContext, picUrl, beautyHolder.mCircleIcon);
        beautyHolder.mCircleName.setText(datas.get(position).getName());
        beautyHolder.mCircleIcon.setOnClickListener((v) -> {
            // position is fixed at bind time, but datas is read when the tap happens, so the id
            // comes from whatever list is current at that moment.
            mContext.startActivity(new Intent(mContext, ClientHitbeautymagicActivity.class).putExtra("id",datas.get(position).getId()+""));
        });

    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    static class BeautyHotHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.circle_icon)
        CircleImageView mCircleIcon;
        @Bind(R.id.circle_name)
        TextView mCircleName;

        public BeautyHotHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
