/*
 * Renders a flat list of CityItem rows for a PinnedSectionListView. Type 0 rows are letter
 * headers, which the list pins while scrolling, and type 1 rows are city names. setDatas must run
 * before the list asks for a count, because getCount and getItem read the list without a null
 * check. Both kinds of row share one layout, and getView switches which half is visible, reusing
 * the holder stored in the view tag.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.CityItem;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.List;

public class ClientAllCityAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    private Context mContext;

    private List<CityItem> datas;

    public void setDatas(List<CityItem> datas) {
        this.datas = datas;
    }

    public ClientAllCityAdapter(Context context) {
        mContext = context;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only headers, which have type 0, are pinned.
        return viewType == 0;
    }

    @Override
    public int getCount() {
        return datas.size();

    }

    @Override
    public int getViewTypeCount() {
        // The two types match the values 0 and 1 from CityItem.getType. ListView needs
        // getItemViewType to stay below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        CityItem cityItem = (CityItem) getItem(position);
        return cityItem.getType();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotCityHolder holder = null;
        // Only a fresh inflate creates a holder; a recycled view brings its holder back through
        // the tag. That is why each case below sets all four visibilities again.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_city_item, null);
            holder = new HotCityHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HotCityHolder) convertView.getTag();
        }
        CityItem item = datas.get(position);
        // A type other than 0 or 1 matches no case, so the view is returned showing whatever the
        // recycled row last displayed.
        switch (item.getType()) {
            // letter section header
            case 0:
                holder.mLetter.setVisibility(View.VISIBLE);
                holder.line_letter.setVisibility(View.VISIBLE);
                holder.mLine.setVisibility(View.GONE);
                holder.mCityName.setVisibility(View.GONE);
                holder.mLetter.setText(item.getLetter());
                break;
            // city entry
            case 1:
                holder.mLetter.setVisibility(View.GONE);
                holder.line_letter.setVisibility(View.GONE);
                holder.mLine.setVisibility(View.VISIBLE);
                holder.mCityName.setVisibility(View.VISIBLE);
                holder.mCityName.setText(item.getFullName());
                // The divider under a city is hidden when the next row is a header. The last row
                // keeps its divider because there is no next row to check.
                if (position + 1 < datas.size()) {
                    CityItem nextCitem=datas.get(position+1);
                    if (nextCitem.getType()==0){
                        holder.mLine.setVisibility(View.GONE);
                    }
                }

                break;
        }
        return convertView;
    }

    static class HotCityHolder {
        @Bind(R.id.line)
        View mLine;
        @Bind(R.id.line_letter)
        View line_letter;
        @Bind(R.id.letter)
        TextView mLetter;
        @Bind(R.id.city_name)
        TextView mCityName;

        public HotCityHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
