/*
 * Adapts a BeautyMagicModel list to ListView rows showing a title, category name, creation time
 * and like count, plus a stick label that only the first three rows show. Rows are recycled
 * through a BeautyHolder kept in each view's tag. setDatas swaps the list by reference and does
 * not notify the list of the change.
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
import com.obrefen.makeup.net.model.BeautyMagicModel;

import java.util.List;

public class ClientBeautyListAdapter extends BaseAdapter {
    private Context mContext;
    private List<BeautyMagicModel.ListBean> datas;
    public void setDatas(List<BeautyMagicModel.ListBean> datas) {
        this.datas = datas;
    }

    public ClientBeautyListAdapter(Context context){
        mContext=context;
    }
    @Override
    public int getCount() {
        // A null list shows no rows.
        return datas != null?datas.size():0;
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null for every position, so nothing can fetch a row's bean through the
        // adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BeautyHolder beautyHolder=null;
        // A new holder is made only when inflating; recycled views hand back their tagged holder.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_beauty_list_item, null);
            beautyHolder = new BeautyHolder(convertView);
            convertView.setTag(beautyHolder);
        }else {
            beautyHolder= (BeautyHolder) convertView.getTag();
        }
        BeautyMagicModel.ListBean bean = datas.get(position);
        // only the first three entries show the stick label
        if (position>=3) {
            // INVISIBLE keeps the label's space, so the text beside it starts in the same place on
            // every row. Both branches run on every bind, so a recycled row gets its visibility
            // reset.
            beautyHolder.mStick.setVisibility(View.INVISIBLE);
        } else {
            beautyHolder.mStick.setVisibility(View.VISIBLE);
        }
        beautyHolder.mBeautyContent.setText(bean.getTitle());
        // A null count falls back to a fixed default text; any other count is shown exactly as
        // given.
        beautyHolder.mZanCount.setText(bean.getCount()!=null?bean.getCount():"0赞");
        beautyHolder.mBeautyType.setText(bean.getName());
        beautyHolder.mBeautyTime.setText(bean.getCreatetime());
        return convertView;
    }

    /**
     * Extending RecyclerView.ViewHolder gives it an itemView field, but here it only serves as the
     * row's tag object.
     */
    static class BeautyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.stick)
        TextView mStick;
        @Bind(R.id.beauty_type)
        TextView mBeautyType;
        @Bind(R.id.beauty_content)
        TextView mBeautyContent;
        @Bind(R.id.beauty_time)
        TextView mBeautyTime;
        @Bind(R.id.zan_count)
        TextView mZanCount;
        public BeautyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
