/*
 * Supplies rows for a list of beauty posts, each showing the poster's name, the topic and the
 * entry time, with a stick marker on the first three rows only. setDatas hands in the list and
 * getCount sizes the list from it. getView reuses rows through a holder stored in the view tag.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.BeautyListModel;

import java.util.List;

public class ClientHitBeautyListAdapter extends BaseAdapter {
    /**
     * Null until setDatas is called; getCount then reports zero, so the list asks getView for no
     * rows.
     */
    private List<BeautyListModel.DataBean> datas;
    private Context mContext;

    public void setDatas(List<BeautyListModel.DataBean> datas) {
        this.datas = datas;
    }

    public ClientHitBeautyListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BeautyHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_beauty_list_item, null);
            holder = new BeautyHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BeautyHolder) convertView.getTag();
        }
        BeautyListModel.DataBean item = datas.get(position);
        // Positions 0, 1 and 2 show the marker; positions 3 and above hide it. INVISIBLE, unlike
        // GONE, keeps the marker's space in the layout. Both branches must run because a recycled
        // row may carry the other state.
        if (position >= 3) {
            holder.mStick.setVisibility(View.INVISIBLE);
        } else {
            holder.mStick.setVisibility(View.VISIBLE);
        }
        holder.mBeautyContent.setText(item.getMSG_TOPIC());
        holder.mBeautyType.setText(item.getNAME());
        holder.mBeautyTime.setText(item.getENTRY_TIME());

        return convertView;
    }

    static class BeautyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.beauty_type)
        TextView mBeautyType;
        @Bind(R.id.beauty_content)
        TextView mBeautyContent;
        @Bind(R.id.beauty_time)
        TextView mBeautyTime;
        @Bind(R.id.zan_count)
        TextView mZanCount;
        @Bind(R.id.stick)
        TextView mStick;

        BeautyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
