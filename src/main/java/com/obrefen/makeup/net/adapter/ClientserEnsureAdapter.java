/*
 * A RecyclerView adapter that shows each guarantee tag of a service as one text label. The caller
 * assigns the public datas list directly. onCreateViewHolder builds one EnsureHolder per view, and
 * onBindViewHolder only sets that holder's label text.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.ServiceListModel;

import java.util.List;

/**
 * 服务保障: the guarantee tags of a service, one label each.
 */
public class ClientserEnsureAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Set directly by the caller, which then calls notifyDataSetChanged; null shows no tags.
     */
    public List<ServiceListModel.ServiceBean.TypeListBean> datas;

    public ClientserEnsureAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item view is inflated with no parent; the RecyclerView attaches it itself.
        View view = View.inflate(mContext, R.layout.adapter_ser_ensure_item, null);
        return new EnsureHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((EnsureHolder) holder).name.setText(datas.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // Null counts as zero items, so nothing is bound before datas is set.
        return datas != null ? datas.size() : 0;
    }

    static class EnsureHolder extends RecyclerView.ViewHolder {

        TextView name;

        /**
         * The label is looked up once per holder; each bind then only changes its text.
         */
        EnsureHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.ensure_name);
        }
    }
}
