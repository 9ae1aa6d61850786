/*
 * Base adapter that holds one optional item-click listener for subclasses, which read mOnItemClick
 * directly or through the getter and pass it a row position.
 */
package com.obrefen.makeup.net.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class MRecyclerViewAdapter extends RecyclerView.Adapter {

    protected OnItemClick mOnItemClick;

    public OnItemClick getOnItemClick() {
        return mOnItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }
    public interface OnItemClick {
        void onItemClick(int position);
    }

}
