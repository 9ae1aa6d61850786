/*
 * Adapts a list of DiscoverItem.ListBean posts to a ListView. Each row inflates one item layout
 * and keeps its child views in a ViewHolder stored as the view tag. getItemViewType decides
 * whether the row's ViewStub gets the image body. getView then fills in the name, text, time, like
 * count and comment count, and wires the like, comment and delete clicks to the CirclePresenter
 * given through setCirclePresenter. The presenter receives row positions, so it must work on the
 * same list the adapter holds through setDatas and getDatas.
 */
package com.melroza.circledemo.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melroza.circledemo.R;
import com.melroza.circledemo.bean.ActionItem;
import com.melroza.circledemo.bean.CircleItem;
import com.melroza.circledemo.bean.CommentConfig;
import com.melroza.circledemo.bean.DiscoverItem;
import com.melroza.circledemo.mvp.presenter.CirclePresenter;
import com.melroza.circledemo.utils.UrlConfig;
import com.melroza.circledemo.widgets.CircularImage;
import com.melroza.circledemo.widgets.CommentListView;
import com.melroza.circledemo.widgets.MultiImageView;
import com.melroza.circledemo.widgets.SnsPopupWindow;
import com.obrefen.base.model.PicData;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.view.PicShowActivity;
import com.obrefen.base.wigdet.GeneralDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CircleAdapter extends BaseAdapter {
    /**
     * One decimal place with no forced leading zero: 1.234 formats as "1.2" and 0.5 as ".5".
     */
    DecimalFormat df = new DecimalFormat("#.0");

    /**
     * ListView view types; getViewTypeCount returns 3, so every value returned by getItemViewType
     * (0 to 2) stays below the count, as ListView requires.
     */
    private static final int ITEM_VIEW_TYPE_URL = 1;
    private static final int ITEM_VIEW_TYPE_IMAGE = 2;
    private static final int ITEM_VIEW_TYPE_COUNT = 3;
    private static final int ITEM_VIEW_TYPE_DEFAULT = 0;
    private static final String ITEM_TYPE_URL = "1";
    private static final String ITEM_TYPE_IMAGE = "2";
    private Context mContext;

    private int unreadCount;

    /**
     * Posts being shown; while null, getCount reports 0, so the ListView asks for no rows.
     */
    private List<DiscoverItem.ListBean> datas;
    private CirclePresenter mPresenter;

    public CircleAdapter(Context context) {
        this.mContext = context;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }


    public void setCirclePresenter(CirclePresenter presenter) {
        this.mPresenter = presenter;
    }

    public List<DiscoverItem.ListBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DiscoverItem.ListBean> datas) {
        this.datas = datas;
    }

    /**
     * A non-null path selects the image layout even when the path is empty; any other row gets the
     * default type, which puts nothing into the stub.
     */
    @Override
    public int getItemViewType(int position) {
        DiscoverItem.ListBean item = datas.get(position);
        if (item.getPath() != null) {
            return ITEM_VIEW_TYPE_IMAGE;

        }
        return ITEM_VIEW_TYPE_DEFAULT;
    }


    @Override
    public int getViewTypeCount() {
        return ITEM_VIEW_TYPE_COUNT;
    }

    @Override
    public int getCount() {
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
        int itemViewType = getItemViewType(position);
        ViewHolder holder;
        // The stub is inflated only when a new row view is built; ListView recycles a convertView
        // only within the same view type, so a reused view already has the right body.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_circle_item, null);
            holder = new ViewHolder(convertView);
            ViewStub linkOrImgViewStub = (ViewStub) convertView.findViewById(R.id.linkOrImgViewStub);
            switch (itemViewType) {
                case ITEM_VIEW_TYPE_URL:
                    linkOrImgViewStub.setLayoutResource(R.layout.viewstub_urlbody);
                    linkOrImgViewStub.inflate();
                    LinearLayout urlBodyView = (LinearLayout) convertView.findViewById(R.id.urlBody);
                    // If the inflated layout lacks these ids, the holder fields stay null.
                    if (urlBodyView != null) {
                        holder.urlBody = urlBodyView;
                        holder.urlImageIv = (ImageView) convertView.findViewById(R.id.urlImageIv);
                        holder.urlContentTv = (TextView) convertView.findViewById(R.id.urlContentTv);
                    }
                    break;
                case ITEM_VIEW_TYPE_IMAGE:
                    linkOrImgViewStub.setLayoutResource(R.layout.viewstub_imgbody);
                    linkOrImgViewStub.inflate();
                    MultiImageView multiImageView = (MultiImageView) convertView.findViewById(R.id.multiImagView);
                    if (multiImageView != null) {
                        holder.multiImageView = multiImageView;
                    }
                    break;
            }
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        final DiscoverItem.ListBean circleItem = datas.get(position);
        final String circleId = circleItem.getId() + "";
        String name = circleItem.getNick_name();
        String headImg = UrlConfig.IP + circleItem.getApp_pic_url();
        String content = circleItem.getContent();
        String createTime = circleItem.getCreatedate();

        int zan_count = circleItem.getLiked();

        boolean hasComment = false;

        holder.m_commt.setText("(" + circleItem.getComment_count() + ")");
        UiUtils.loadImage(mContext, "http://image.circle.example/" + headImg, holder.headIv);
        holder.mCircle_type.setText((circleItem.getName()));
        holder.nameTv.setText(name);
        // Distance is shown only when positive and is divided by 1000 before formatting, so a
        // distance of 2000 shows as "2.0km"; zero or negative shows the time alone.
        if (circleItem.getDistance() > 0) {
            holder.timeTv.setText(createTime + "  距离" + df.format((circleItem.getDistance() / 1000)) + "km");
        } else {
            holder.timeTv.setText(createTime);
        }
        holder.contentTv.setText(content);

        holder.m_zan.setText("(" + zan_count + ")");
        holder.m_zan.setClickable(true);

        //动态赞和评论信息
        if ("已赞".equals(circleItem.getLove())) {
            holder.m_zan.setEnabled(false);


        } else {
            holder.m_zan.setEnabled(true);
        }
        holder.contentTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        holder.m_zan.setOnClickListener(new View.OnClickListener() {
            // mLasttime lives in this listener, which is replaced on every bind, so the 700 ms
            // guard only drops repeat taps on the current binding: taps at 0 ms and 500 ms give
            // one addFavort call, and a third at 800 ms gives another.
            private long mLasttime = 0;

            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - mLasttime < 700) {
                    return;
                }
                mLasttime = System.currentTimeMillis();

                // mPresenter is dereferenced without a check here, so setCirclePresenter must run
                // before a like is tapped; the comment and delete listeners skip the call when it
                // is null.
                mPresenter.addFavort(position);
            }
        });

//发表评论
        holder.m_commt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    // A PUBLIC config keyed by row position tells the presenter which post the
                    // input row is for.
                    CommentConfig config = new CommentConfig();
                    config.circlePosition = position;
                    config.commentType = CommentConfig.Type.PUBLIC;
                    mPresenter.showEditTextBody(config);
                }

            }
        });
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    // Deletion runs only from the dialog's confirm callback; cancel does nothing.
                    UiUtils.ShowGeneralDialog(mContext, "是否删除？", new GeneralDialog.OnCancelListener() {
                                @Override
                                public void cancel() {

                                }
                            }, new GeneralDialog.OnConfirmListener() {
                                @Override
                                public void confirm() {
                                    // Passes both the post id and the row position, so the
                                    // presenter gets the id for the request and the index of the
                                    // local row.
                                    mPresenter.deleteCircle(circleId, position);
                                }
                            });

                }
            }

        });


        //评论
        if (!hasComment) {
            holder.commentList.setVisibility(View.GONE);
            holder.digCommentBody.setVisibility(View.GONE);
        }


        holder.digLine.setVisibility(hasComment ? View.VISIBLE : View.GONE);
        //URL信息
        holder.urlTipTv.setVisibility(View.GONE);
        switch (itemViewType) {
            case ITEM_VIEW_TYPE_URL:
                break;
            //图片信息
            case ITEM_VIEW_TYPE_IMAGE:
                // Holds at most one photo, taken from path; an empty path leaves the list empty
                // and hides the image view.
                List<String> photos = new ArrayList<String>();
                if (!TextUtils.isEmpty(circleItem.getPath())) {
                    photos.add("http://image.circle.example/" + circleItem.getPath());
                }

                if (photos != null && photos.size() > 0) {
                    holder.multiImageView.setVisibility(View.VISIBLE);
                    final List<String> list = new ArrayList<String>();
                    for (int i = 0; i < photos.size(); i++) {
                        // Each entry gets UrlConfig.IP in front of the already prefixed path
                        // before display.
                        list.add(UrlConfig.IP + photos.get(i));
                    }
                    holder.multiImageView.setList(list);
                    holder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            //图片预览
                            ArrayList<PicData> picDatas = new ArrayList<>();
                            for (String item : list) {
                                // Viewer entries are built from the raw path rather than from
                                // list, one per displayed URL; the tapped position picks among
                                // them.
                                PicData data = new PicData(circleItem.getPath(), null);
                                picDatas.add(data);
                            }
                            // Casting mContext to Activity means the adapter must be built with an
                            // Activity context for image taps to work.
                            PicShowActivity.startActivity((Activity) mContext, position, picDatas, PicShowActivity.TYPE_NET);
                        }
                    });
                } else {
                    holder.multiImageView.setVisibility(View.GONE);
                }

                break;
            case ITEM_VIEW_TYPE_DEFAULT:
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Handles popup menu items by index. Item 0 adds or removes the like according to its title,
     * using the stored favor id for removal. Item 1 opens the comment input. The like action has
     * its own 700 ms repeat guard, kept per listener instance.
     */
    private class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {

        private long mLasttime = 0;
        private int mCirclePosition;
        private CircleItem mCircleItem;
        private String mFavorId;

        public PopupItemClickListener(int circlePosition, CircleItem item, String favorId) {
            mFavorId = favorId;
            mCirclePosition = circlePosition;
            mCircleItem = item;
        }

        @Override
        public void onItemClick(ActionItem actionitem, int position) {
            switch (position) {
                case 0: // 点赞、取消点赞
                    if (System.currentTimeMillis() - mLasttime < 700) {
                        return;
                    }
                    mLasttime = System.currentTimeMillis();

                    if (mPresenter != null) {
                        // The title text alone decides add versus delete, so the menu must label
                        // the add action with exactly this string.
                        if ("赞".equals(actionitem.mTitle.toString())) {
                            mPresenter.addFavort(mCirclePosition);
                        } else {
                            mPresenter.deleteFavort(mCirclePosition, mFavorId);
                        }
                    }

                    break;

                case 1: // 评论

                    if (mPresenter != null) {
                        CommentConfig config = new CommentConfig();
                        config.circlePosition = mCirclePosition;
                        config.commentType = CommentConfig.Type.PUBLIC;
                        mPresenter.showEditTextBody(config);
                    }
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * Holds a row's child views, found once per inflated row; it is an inner class so its
     * constructor can use mContext to build a comment adapter and popup for that row.
     */
    class ViewHolder {
        private final TextView mCircle_type;
        public CircularImage headIv;
        public TextView nameTv;
        public TextView locationTv;
        public View digLine;
        public TextView contentTv;
        public TextView urlTipTv;
        public TextView timeTv;
        public TextView deleteBtn;
        public MultiImageView multiImageView;
        public CommentListView commentList;
        public LinearLayout digCommentBody;
        public LinearLayout urlBody;
        public ImageView urlImageIv;
        public TextView urlContentTv;
        public TextView m_zan;
        public TextView m_commt;
        public CommentAdapter commentAdapter;
        public FavortListAdapter favortListAdapter;
        public SnsPopupWindow snsPopupWindow;


        public ViewHolder(View itemView) {
            mCircle_type = (TextView) itemView.findViewById(R.id.circle_type);
            locationTv = (TextView) itemView.findViewById(R.id.locationTv);

            m_zan = (TextView) itemView.findViewById(R.id.m_zan);
            m_commt = (TextView) itemView.findViewById(R.id.m_commt);


            headIv = (CircularImage) itemView.findViewById(R.id.headIv);
            nameTv = (TextView) itemView.findViewById(R.id.nameTv);
            digLine = itemView.findViewById(R.id.lin_dig);
            contentTv = (TextView) itemView.findViewById(R.id.contentTv);
            urlTipTv = (TextView) itemView.findViewById(R.id.urlTipTv);
            timeTv = (TextView) itemView.findViewById(R.id.timeTv);
            deleteBtn = (TextView) itemView.findViewById(R.id.deleteBtn);

            digCommentBody = (LinearLayout) itemView.findViewById(R.id.digCommentBody);

            commentList = (CommentListView) itemView.findViewById(R.id.commentList);


            // The comment adapter is attached to the row's comment list once here, so rebinding a
            // recycled row reuses it.
            commentAdapter = new CommentAdapter(mContext);
            favortListAdapter = new FavortListAdapter();
            commentList.setAdapter(commentAdapter);
            snsPopupWindow = new SnsPopupWindow(mContext);

        }
    }

}
