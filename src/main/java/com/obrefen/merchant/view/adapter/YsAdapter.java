/*
 * Binds each guarantee's name to a CheckBox row. setDatas supplies the rows, and setChecked
 * supplies a parallel Boolean list that the boxes write back into. The caller reads that same list
 * through getChecked, so the adapter shares the list and does not copy it. Neither setter notifies
 * observers, so the caller refreshes the view after setting.
 */
package com.obrefen.merchant.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.obrefen.base.model.SerTypeResult;
import com.obrefen.merchant.R;

import java.util.List;

/**
 * Service guarantees (服务保障) with one checkbox each. The checked flags are index-aligned with
 * the data list; ticking a box updates its flag.
 */
public class YsAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SerTypeResult.ServiceExplainBean> datas;
    /**
     * Indexed like datas. When it is non-null it must be at least as long as datas, because
     * binding calls checked.get(position).
     */
    private List<Boolean> checked;

    public YsAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<SerTypeResult.ServiceExplainBean> datas) {
        this.datas = datas;
    }

    public void setChecked(List<Boolean> checked) {
        this.checked = checked;
    }

    public List<Boolean> getChecked() {
        return checked;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the LayoutParams on the root of the row XML are
        // not applied.
        View view = View.inflate(context, R.layout.item_serensure, null);
        return new YsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        YsHolder ysHolder = (YsHolder) holder;
        // The old listener is removed first. Otherwise setChecked on a recycled holder would write
        // this row's state into the flag of the row the holder showed before.
        ysHolder.name.setOnCheckedChangeListener(null);
        ysHolder.name.setText(datas.get(position).getName());
        // A null checked list shows every box unticked.
        ysHolder.name.setChecked(checked != null && checked.get(position));
        ysHolder.name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Without a checked list, ticks live only on screen and are lost when the row is
                // bound again.
                if (checked != null) {
                    checked.set(position, isChecked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null datas gives an empty list.
        return datas != null ? datas.size() : 0;
    }

    static class YsHolder extends RecyclerView.ViewHolder {

        CheckBox name;

        public YsHolder(View itemView) {
            super(itemView);
            name = (CheckBox) itemView.findViewById(R.id.name);
        }
    }
}
