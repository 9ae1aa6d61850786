/*
 * Feeds a list view with message rows from a caller-owned list of MessageModel.ListBean, set
 * through setDatas. Each new row view inflates the message layout and keeps its title, text and
 * date views in a ViewHolder stored as its tag. Recycled rows only rebind the three texts.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.MessageModel;

import java.util.List;

/**
 * 消息列表: one row per message with its title, text and date.
 */
public class ClientMessageAdapter extends BaseAdapter {

    private Context mContext;
    private List<MessageModel.ListBean> datas;

    public ClientMessageAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list; the caller calls notifyDataSetChanged.
     */
    public void setDatas(List<MessageModel.ListBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // Null counts as zero rows, so the list shows nothing until setDatas is called.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and stores its holder as the tag; a recycled row takes the
        // holder back.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_message_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.msg_title);
            holder.content = (TextView) convertView.findViewById(R.id.msg_content);
            holder.time = (TextView) convertView.findViewById(R.id.msg_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageModel.ListBean item = datas.get(position);
        holder.title.setText(item.getTitle());
        holder.content.setText(item.getContent());
        // create_date is shown exactly as the model holds it, with no formatting.
        holder.time.setText(item.getCreate_date());
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView content;
        TextView time;
    }
}
