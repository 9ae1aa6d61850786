/*
 * Shows seven fixed text labels in a RecyclerView, one label per row, with the row count taken
 * from the array length. Binding sets only each row's text from the array entry at the same index.
 * An OnItemClick callback can be stored through its setter.
 */
package com.obrefen.merchant.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrefen.merchant.R;

public class AddTypeAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Row labels in display order: row N shows names[N], so adding, removing or reordering entries
     * changes the rows and their count directly.
     */
    private String[] names = {"终生免费修复", "分享返现", "意外保险", "随时退款", "平台认证", "爽约赔偿", "预约推运减免",};
    private OnItemClick onItemClick;

    public AddTypeAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params declared on the item layout's root are not
        // applied.
        View view = View.inflate(context, R.layout.item_serensure, null);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TypeHolder typeHolder = ((TypeHolder) holder);
        typeHolder.name.setText(names[position]);
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    static class TypeHolder extends RecyclerView.ViewHolder{

        TextView name;

        public TypeHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }

    public interface OnItemClick{
        void onItem(int position, boolean check);
    }
}
