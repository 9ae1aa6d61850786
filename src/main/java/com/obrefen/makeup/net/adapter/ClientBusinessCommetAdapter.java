/*
 * Lists comments in a RecyclerView, numbering each row from one and showing a nested list of
 * replies under a comment when it has any. The caller sets the comments with setDatas. It may also
 * register an OnItemClickLitener for whole-row taps and a CommonClick for taps on a single reply;
 * both are optional and checked for null. onBindViewHolder reads each comment by position, fills
 * the holder's views and builds a fresh ReplyAdapter for the nested list. It reports reply taps as
 * a pair of comment position and reply position.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daasuu.bl.BubbleLayout;
import com.melroza.circledemo.widgets.CircularImage;
import com.obrefen.base.wigdet.MyListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.DiscoverDetail;

import java.util.List;

public class ClientBusinessCommetAdapter extends RecyclerView.Adapter {

    /**
     * Checked at bind time, so a listener set after rows are bound only reaches rows bound later.
     */
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Checked when a reply is tapped, so it can be set or replaced at any time.
     */
    private CommonClick commonClick;
    private Context mContext;

    public void setCommonClick(CommonClick commonClick) {
        this.commonClick = commonClick;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void setDatas(List<DiscoverDetail.ListBean> datas) {
        this.datas = datas;
    }

    /**
     * Package-visible and null until setDatas is called; getItemCount counts null as zero rows,
     * and setDatas does not notify the adapter.
     */
    List<DiscoverDetail.ListBean> datas;

    public ClientBusinessCommetAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.adapter_business_comment_item, null);
        return new CommentViewHoder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHoder commentViewHoder = (CommentViewHoder) holder;
        // Numbering starts at one: position 0 shows 1 followed by a fixed label.
        commentViewHoder.mCommentLv.setText((position + 1) + "楼");
        final DiscoverDetail.ListBean item = datas.get(position);
        commentViewHoder.mCommentContent.setText(item.getContent());
        commentViewHoder.mCommentUserName.setText(item.getBack_name());
        // Every row gets the same fixed image resource; nothing per comment is loaded into the
        // icon.
        commentViewHoder.mCommentUserIcon.setImageResource(R.mipmap.err_img);

        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at tap time rather than captured at
                    // bind, so it matches where the row sits when tapped.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }

        // The bubble is hidden first so that a recycled row which showed replies does not keep
        // showing them for a comment without a reply list. A non-null but empty list still makes
        // it visible.
        commentViewHoder.mReply_view.setVisibility(View.GONE);
        if (item.getReplyList() != null) {
            commentViewHoder.mReply_view.setVisibility(View.VISIBLE);
            ReplyAdapter replyAdapter = new ReplyAdapter(mContext);
            replyAdapter.setDatas(item.getReplyList());
            commentViewHoder.mReply_list.setAdapter(replyAdapter);
        }

        // Pairs the outer row's position, read at tap time, with the index inside the nested list.
        // Tapping the second reply under the third comment reports (2, 1).
        commentViewHoder.mReply_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (commonClick != null) {
                    commonClick.selectCommon(holder.getLayoutPosition(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    static class CommentViewHoder extends RecyclerView.ViewHolder {
        @Bind(R.id.comment_user_icon)
        CircularImage mCommentUserIcon;
        @Bind(R.id.comment_user_name)
        TextView mCommentUserName;
        @Bind(R.id.comment_lv)
        TextView mCommentLv;
        @Bind(R.id.comment_content)
        TextView mCommentContent;
        @Bind(R.id.reply_view)
        BubbleLayout mReply_view;
        @Bind(R.id.reply_list)
        MyListView mReply_list;

        CommentViewHoder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public interface CommonClick {
        void selectCommon(int position, int replyPosition);
    }

}
