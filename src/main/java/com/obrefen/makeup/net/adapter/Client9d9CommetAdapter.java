/*
 * Adapts a list of comments to RecyclerView rows showing avatar, nickname, floor number and text.
 * setDatas only swaps the list reference, so the caller needs to notify the adapter after it; a
 * null list gives zero rows.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melroza.circledemo.widgets.CircularImage;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.M9d9Comment;

import java.util.List;

/**
 * 9d9客户评论列表
 */
public class Client9d9CommetAdapter extends RecyclerView.Adapter {

    List<M9d9Comment.PlListBean> datas;
    public void setDatas(List<M9d9Comment.PlListBean> datas) {
        this.datas = datas;
    }

    private Context mContext;

    public Client9d9CommetAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent; RecyclerView attaches the returned row itself.
        View view = View.inflate(mContext, R.layout.adapter_business_comment_item, null);
        return new CommentViewHoder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHoder commentViewHoder = (CommentViewHoder) holder;
        // Floors count from 1: position 0 shows "1楼" and position 4 shows "5楼".
        commentViewHoder.mCommentLv.setText((position + 1) + "楼");
        M9d9Comment.PlListBean item = datas.get(position);
        commentViewHoder.mCommentContent.setText(item.getContent());
        commentViewHoder.mCommentUserName.setText(item.getNick_name());
        UiUtils.loadImageDontAnimate(mContext, "http://image.app.example/" + item.getApp_pic_url(), commentViewHoder.mCommentUserIcon);
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    /**
     * Holds one row's four views, bound by ButterKnife when the holder is built.
     */
    static class CommentViewHoder extends RecyclerView.ViewHolder {
        @Bind(R.id.comment_user_icon)
        CircularImage mCommentUserIcon;
        @Bind(R.id.comment_user_name)
        TextView mCommentUserName;
        @Bind(R.id.comment_lv)
        TextView mCommentLv;
        @Bind(R.id.comment_content)
        TextView mCommentContent;

        CommentViewHoder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
