/*
 * Lists four fixed city names in a RecyclerView, one adapter_hot_city row each, and reports a
 * tapped row's position through the click callback inherited from MRecyclerViewAdapter.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientHotCityAdapter extends MRecyclerViewAdapter {
    private Context mContext;

    /**
     * getItemCount returns a fixed 4, matching this array's length. If a name is added or removed,
     * that count must change too, or onBindViewHolder indexes past the end or leaves names
     * unshown.
     */
    private String[] mStrings = {"长沙","株洲","湘潭","岳阳"};
    public ClientHotCityAdapter(Context context) {
        mContext =context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.adapter_hot_city, null);
        return new HotCityHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HotCityHolder hotCityHolder = (HotCityHolder) holder;
        hotCityHolder.mCityName.setText(mStrings[position]);
        // The listener is set only if a callback exists at bind time, and it reports the bound
        // position: tapping the third name, for example, reports 2.
        if (mOnItemClick != null) {
            hotCityHolder.mCityName.setOnClickListener(v -> mOnItemClick.onItemClick(position));
        }
    }

    @Override
    public int getItemCount() {
        return 4;
    }

    static class HotCityHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.city_name)
        TextView mCityName;

        HotCityHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
