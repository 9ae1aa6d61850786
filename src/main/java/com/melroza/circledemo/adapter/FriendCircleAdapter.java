/*
 * Feeds a ListView with friend-circle posts from a list that the caller supplies by reference
 * through setDatas, which does not itself refresh the list. getView inflates one shared row layout
 * for each new row, fills its ViewStub with an image body by row type, and caches the child views
 * in a ViewHolder stored as the view's tag. It then binds the post's text, counts and avatar to
 * the row. It also wires listeners for liking, opening the detail screen, deleting and viewing
 * images. Likes and deletes go through the CirclePresenter. The like button calls it without a
 * null check, so setCirclePresenter has to run before a like is tapped.
 */
package com.melroza.circledemo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melroza.circledemo.FriendCircleInfoActivity;
import com.melroza.circledemo.R;
import com.melroza.circledemo.bean.ActionItem;
import com.melroza.circledemo.bean.CircleItem;
import com.melroza.circledemo.bean.CommentConfig;
import com.melroza.circledemo.bean.FriendCircleItem.ListBean;
import com.melroza.circledemo.mvp.presenter.CirclePresenter;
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

public class FriendCircleAdapter extends BaseAdapter {
	private Context mContext;
	private List<ListBean> datas;

	private CirclePresenter mPresenter;
	DecimalFormat df = new DecimalFormat("#.0");

	/**
	 * ListView keeps one recycle pool per view type, so every value returned by getItemViewType
	 * must lie in 0..ITEM_VIEW_TYPE_COUNT-1.
	 */
	private static final int ITEM_VIEW_TYPE_URL = 1;
	private static final int ITEM_VIEW_TYPE_IMAGE = 2;
	private static final int ITEM_VIEW_TYPE_DEFAULT = 0;
	private static final int ITEM_VIEW_TYPE_COUNT = 3;

	private static final String ITEM_TYPE_URL = "1";
	private static final String ITEM_TYPE_IMAGE = "2";

	private int unreadCount;

	public FriendCircleAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	public void setCirclePresenter(CirclePresenter presenter) {
		mPresenter = presenter;
	}

	public List<ListBean> getDatas() {
		return datas;
	}

	public void setDatas(List<ListBean> datas) {
		this.datas = datas;
	}

	/**
	 * 返回item的类型
	 */
	@Override
	public int getItemViewType(int position) {
		// Any post with a non-null image list, even an empty one, gets the image type; getView
		// then hides the MultiImageView when the list is empty.
		ListBean item = datas.get(position);
		int itemType = ITEM_VIEW_TYPE_DEFAULT;
		if (item.getImgList() != null) {
			// 图片
			itemType = ITEM_VIEW_TYPE_IMAGE;
		}
		return itemType;
	}

	/**
	 * listView中有多少种view
	 */
	@Override
	public int getViewTypeCount() {
		return ITEM_VIEW_TYPE_COUNT;
	}

	@Override
	public int getCount() {
		// getItem and getView index datas directly, so they are only safe while datas is non-null,
		// which getCount guarantees by returning 0 otherwise.
		return datas != null ? datas.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return datas.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The id is just the position, so ids do not follow a post when the list is reordered.
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		ViewStub linkOrImgViewStub;
		int itemViewType = getItemViewType(position);
		final ViewHolder holder;
		// The stub is inflated only when a row is first created. ListView only hands back a
		// convertView of the same view type, so a recycled image row already holds its
		// multiImageView.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.adapter_circle_item, null);
			holder = new ViewHolder(convertView);
			linkOrImgViewStub = (ViewStub) convertView
					.findViewById(R.id.linkOrImgViewStub);

			switch (itemViewType) {
			case ITEM_VIEW_TYPE_URL:
				// 文章或者聊天
				linkOrImgViewStub.setLayoutResource(R.layout.viewstub_urlbody);
				linkOrImgViewStub.inflate();
				LinearLayout urlBodyView = (LinearLayout) convertView
						.findViewById(R.id.urlBody);
				if (urlBodyView != null) {
					holder.urlBody = urlBodyView;
					holder.urlImageIv = (ImageView) convertView
							.findViewById(R.id.urlImageIv);
					holder.urlContentTv = (TextView) convertView
							.findViewById(R.id.urlContentTv);
				}

				break;
			case ITEM_VIEW_TYPE_IMAGE:
				// 图片
				linkOrImgViewStub.setLayoutResource(R.layout.viewstub_imgbody);
				linkOrImgViewStub.inflate();
				MultiImageView multiImageView = (MultiImageView) convertView
						.findViewById(R.id.multiImagView);
				if (multiImageView != null) {
					holder.multiImageView = multiImageView;
				}
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ListBean circleItem = datas.get(position);
		// Appending "" turns the numeric id into the string form that deleteCircle takes.
		final String circleId = circleItem.getId() + "";
		final String name = circleItem.getUsername();

		// The avatar URL is a fixed base URL with app_pic_url appended; a null path becomes the
		// text "null" through string concatenation.
		final String headImg = "http://image.host.example/"
				+ circleItem.getApp_pic_url();

		final String content = circleItem.getContent();
		final String createTime = circleItem.getPublish_time();
		int zan_count = circleItem.getFavor_count();
		boolean hasComment;

		hasComment = false;
		// Shows the count in parentheses, so a comment_count of 3 shows as "(3)".
		holder.m_commt.setText("(" + circleItem.getComment_count() + ")");

		// 头像
		UiUtils.loadImageDontAnimate(mContext, headImg, holder.headIv);
		// The type label is hidden when publish_user is a number (a client's id). Any other value
		// is shown as text.
		if (TextUtils.isDigitsOnly(circleItem.getPublish_user())) {
			holder.mCircle_type.setVisibility(View.GONE);
		} else {
			holder.mCircle_type.setVisibility(View.VISIBLE);
			holder.mCircle_type.setText(circleItem.getPublish_user());
		}

		// 昵称
		holder.nameTv.setText(name + "");

		// 时间
		holder.timeTv.setText(createTime + "");

		// 正文
		holder.contentTv.setText(content);

		holder.m_zan.setText("(" + zan_count + ")");
		holder.m_zan.setClickable(true);
		// A favor_num of 1 disables the like button; both branches are needed because a recycled
		// row may still carry the previous post's enabled state.
		if (circleItem.getFavor_num() == 1) {
			holder.m_zan.setEnabled(false);
		} else {
			holder.m_zan.setEnabled(true);
		}

		// Visibility is reset either way because a recycled row may have been hidden for an
		// earlier post with no text.
		if (TextUtils.isEmpty(content)) {
			// 没有正文
			holder.contentTv.setVisibility(View.GONE);
		} else {
			holder.contentTv.setVisibility(View.VISIBLE);
		}

		// A new listener is made on every bind, so the throttle time in mLasttime starts from 0
		// again whenever the row is rebound.
		holder.m_zan.setOnClickListener(new View.OnClickListener() {
			private long mLasttime = 0;

			@Override
			public void onClick(View v) {
				// 防止连续点击
				if (System.currentTimeMillis() - mLasttime < 700) {
					return;
				}

				mLasttime = System.currentTimeMillis();

				mPresenter.addFavort(position);
			}
		});
		holder.m_commt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent i=new Intent(mContext,FriendCircleInfoActivity.class);
				Bundle bundle=new Bundle();
				// The whole post goes to the detail screen as a Serializable extra under the key
				// "info".
				bundle.putSerializable("info",circleItem);
				i.putExtras(bundle);
				mContext.startActivity(i);
			}
		});
		
		holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no presenter the tap does nothing; otherwise deletion runs only after the
				// dialog's confirm, using the post id and the row position captured at bind time.
				if (mPresenter != null) {
					UiUtils.ShowGeneralDialog(mContext, "是否删除？",
							new GeneralDialog.OnCancelListener() {
								public void cancel() {
								}
							}, new GeneralDialog.OnConfirmListener() {
								public void confirm() {
									mPresenter.deleteCircle(circleId, position);
								}
							});
				}
			}
		});

		// hasComment is set false above, so the comment list, the like-and-comment body and the
		// divider are hidden on every row.
		if (hasComment) {
		} else {
			holder.commentList.setVisibility(View.GONE);
			holder.digCommentBody.setVisibility(View.GONE);
		}
		holder.digLine.setVisibility(hasComment == true ? View.VISIBLE
				: View.GONE);

		// The URL tip is only kept visible for URL-type rows.
		if (itemViewType != ITEM_VIEW_TYPE_URL) {
			holder.urlTipTv.setVisibility(View.GONE);
		}

		switch (itemViewType) {
		case ITEM_VIEW_TYPE_DEFAULT:
			break;
		case ITEM_VIEW_TYPE_URL:
			break;
		case ITEM_VIEW_TYPE_IMAGE:
			// Two parallel lists are built: full URLs for the thumbnails, and the raw picture
			// paths that are handed to the picture viewer.
			if (circleItem.getImgList() != null
					&& circleItem.getImgList().size() > 0) {
				holder.multiImageView.setVisibility(View.VISIBLE);
				final List<String> list=new ArrayList<String>();
				final List<String> lists=new ArrayList<String>();
				for(int i=0;i<circleItem.getImgList().size();i++)
				{
					list.add("http://image.host.example/"+circleItem.getImgList().get(i).getPic_url());
					lists.add( circleItem.getImgList().get(i).getPic_url());
				}
				holder.multiImageView.setList(list);
				holder.multiImageView
						.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
							@Override
							public void onItemClick(View view, int position) {
								ArrayList<PicData> picDatas = new ArrayList<PicData>();
								for (String s : lists) {
									PicData data = new PicData(s, null);
									picDatas.add(data);
								}

								// The cast needs the adapter to have been built with an Activity
								// context, or the tap throws ClassCastException.
								PicShowActivity.startActivity(
										(Activity) mContext, position, picDatas,
										PicShowActivity.TYPE_NET);
							}
						});
			} else {
				holder.multiImageView.setVisibility(View.GONE);
			}
			break;
		}

		return convertView;
	}

	/**
	 * Non-static so that it can read mContext when it builds its own comment adapter and popup.
	 */
	class ViewHolder {

		/**
		 * Url链接
		 */
		public LinearLayout urlBody;
		public ImageView urlImageIv;
		public TextView urlContentTv;

		public CircularImage headIv;
		public TextView nameTv;
		
		private final TextView mCircle_type;

		public TextView locationTv;

		public TextView contentTv;

		public TextView timeTv;

		public TextView deleteBtn;

		/**
		 * 图片
		 */
		public MultiImageView multiImageView;

		/**
		 * url Tip,表示是文章还是视频的头部
		 */
		public TextView urlTipTv;

		/**
		 * 点赞评论总布局
		 */
		public LinearLayout digCommentBody;
		public TextView m_zan;
		public TextView m_commt;

		/**
		 * 评论列表
		 */
		public CommentListView commentList;

		// 赞列表和评论列表之间的分割线
		public View digLine;

		public SnsPopupWindow snsPopupWindow;

		public CommentAdapter commentAdapter;
		public FavortListAdapter favortListAdapter;

		public ViewHolder(View view) {
			mCircle_type = (TextView) view.findViewById(R.id.circle_type);
			locationTv = (TextView) view.findViewById(R.id.locationTv);
			m_zan = (TextView) view.findViewById(R.id.m_zan);
			m_commt = (TextView) view.findViewById(R.id.m_commt);
			headIv = (CircularImage) view.findViewById(R.id.headIv);
			nameTv = (TextView) view.findViewById(R.id.nameTv);
			digLine = view.findViewById(R.id.lin_dig);
			contentTv = (TextView) view.findViewById(R.id.contentTv);
			urlTipTv = (TextView) view.findViewById(R.id.urlTipTv);
			timeTv = (TextView) view.findViewById(R.id.timeTv);
			deleteBtn = (TextView) view.findViewById(R.id.deleteBtn);
			digCommentBody = (LinearLayout) view
					.findViewById(R.id.digCommentBody);
			commentList = (CommentListView) view.findViewById(R.id.commentList);

			// Each inflated row gets its own CommentAdapter, FavortListAdapter and SnsPopupWindow,
			// which are reused as the row is recycled.
			commentAdapter = new CommentAdapter(mContext);
			favortListAdapter = new FavortListAdapter();
			commentList.setAdapter(commentAdapter);
			snsPopupWindow = new SnsPopupWindow(mContext);
		}
	}

	/**
	 * Handles popup choices for one post: item 0 adds or removes a like, and item 1 opens public
	 * comment input for that post.
	 */
	private class PopupItemClickListener implements
			SnsPopupWindow.OnItemClickListener {
		private long mLasttime = 0;
		private int mCirclePosition;
		private CircleItem mCircleItem;
		private String mFavorId;

		public PopupItemClickListener(int circlePosition, CircleItem circleItem,
				String favorId) {
			mFavorId = favorId;
			mCirclePosition = circlePosition;
			mCircleItem = circleItem;
		}

		@Override
		public void onItemClick(ActionItem actionitem, int position) {
			switch (position) {
			case 0:// 点赞、取消点赞
				// Same 700 ms throttle as the row's like button, kept per listener instance.
				if (System.currentTimeMillis() - mLasttime < 700) {
					return;
				}
				mLasttime = System.currentTimeMillis();
				if (mPresenter != null) {
					// The choice is taken from the item's title: "赞" adds a like, and any other
					// title removes the like identified by mFavorId.
					if ("赞".equals(actionitem.mTitle.toString())) {
						mPresenter.addFavort(mCirclePosition);
					} else {
						mPresenter.deleteFavort(mCirclePosition, mFavorId);
					}
				}
				break;
			case 1:// 发布评论
				if (mPresenter != null) {
					// The config tells the presenter which post the new public comment belongs to.
					CommentConfig config = new CommentConfig();
					config.circlePosition = mCirclePosition;
					config.commentType = CommentConfig.Type.PUBLIC;
					mPresenter.showEditTextBody(config);
				}
				break;
			}
		}
	}
}
