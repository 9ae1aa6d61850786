/*
 * Backs a ListView of replies under a discover post. Each row is one text line built from the
 * replier's name, the name being replied to and the reply content, with both names colored through
 * HTML font markup.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.DiscoverDetail;

import java.util.List;

public class ReplyAdapter extends BaseAdapter {

    private Context mContext;

    private List<DiscoverDetail.ListBean.ReplyListBean> datas;

    public ReplyAdapter(Context context) {
        mContext = context;
    }

    public void setDatas(List<DiscoverDetail.ListBean.ReplyListBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is not reused; the holder is still
        // stored in the row's tag.
        View view = View.inflate(mContext, R.layout.reply_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setTag(viewHolder);

        // prefer nick names, fall back to plain names
        String replierName, targetName;
        // A null nick name falls back to the plain name, checked separately for the replier and
        // the target. An empty nick name is not null, so it is still used as is.
        if (datas.get(position).getEval_nick_name() != null) {
            replierName = datas.get(position).getEval_nick_name();
        } else {
            replierName = datas.get(position).getEval_name();
        }
        if (datas.get(position).getBr_nick_name() != null) {
            targetName = datas.get(position).getBr_nick_name();
        } else {
            targetName = datas.get(position).getBr_name();
        }
        // Html.fromHtml turns the font tags into colored spans. Example: replier A, target B and
        // content hi show A and B in the pink color, around the fixed reply text and the content.
        viewHolder.dimension.setText(Html.fromHtml("<font color=#FD5373>" + replierName + "</font>" + "回复" + "<font color=#FD5373>" + targetName + "</font>：" + datas.get(position).getContent()));
        return view;
    }

    static class ViewHolder {

        @Bind(R.id.dimension)
        TextView dimension;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
