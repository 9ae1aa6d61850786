/*
 * Shows one teacher card: the layout is inflated into this RelativeLayout, the icon and two labels
 * are bound, and setData fills the labels and loads the teacher image with Glide. A SizeModel
 * passed in with the data holds the image size. If it already has a size, setData applies that
 * size at once. If it is empty, the custom target works out a height from the first loaded bitmap,
 * applies it and writes it back into the model. setData must run before anything else uses
 * mViewTarget or mSizeModel, because it is what sets them.
 */
package com.obrefen.makeup.net.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.SizeModel;
import com.obrefen.makeup.net.model.TopTeacher;

public class DriverView extends RelativeLayout {
	@Bind(R.id.teacher_icon)
	ImageView mTeacherIcon;
	@Bind(R.id.teacher_name)
	TextView mTeacherName;
	@Bind(R.id.serve_count)
	TextView mServeCount;

	private TopTeacher.ListBean mResult;
	private DriverViewTarget mViewTarget;

	/**
	 * Supplied by the caller on each setData; the target may write a computed size into it, and
	 * later calls can then reuse that size.
	 */
	private SizeModel mSizeModel;

	public DriverView(Context context) {
		super(context);
		initView(context);
	}

	public DriverView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DriverView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_topteacher_feed, this);
		ButterKnife.bind(this);
	}

	public void setData(final TopTeacher.ListBean data, SizeModel sizeModel) {
		mResult = data;
		mSizeModel = sizeModel;
		// A new target is made on every setData call, wrapping the same icon view.
		mViewTarget = new DriverViewTarget(mTeacherIcon);
		if (!mSizeModel.isNull()) {
			setCardViewLayoutParams(mSizeModel.getWidth(), mSizeModel.getHeight());
		}
		mTeacherName.setText(""+mResult.getTech_name());
		mServeCount.setText(mResult.getFwgs()+"个服务项目");

		// The load is posted to the view's message queue, so it runs after the current call
		// returns. The icon width handed to override is read at that moment, and a view that has
		// not been laid out yet reports a width of zero.
		post(new Runnable() {
			@Override
			public void run() {
				Glide.with(getContext())
						.load("http://image.dzwapp.com/"+data.getTech_img_url())
						.asBitmap()
						.fitCenter()
						.error(R.drawable.bg_no_photo)
						.override(mViewTarget.getView().getWidth(), Target.SIZE_ORIGINAL)
						.into(mViewTarget);
			}
		});
	}

	private void setCardViewLayoutParams(int width, int height) {
		// This relies on the icon already having layout params, which it gets when the layout is
		// inflated into this view.
		ViewGroup.LayoutParams vlp = mViewTarget.getView().getLayoutParams();
		vlp.width = width;
		vlp.height = height;
		mViewTarget.getView().setLayoutParams(vlp);
	}

	private class DriverViewTarget extends BitmapImageViewTarget {
		public DriverViewTarget(ImageView view) {
			super(view);
		}

		@Override
		public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
			// This runs only while the model is still empty, so only the first bitmap sets the
			// size. After setSize, later loads skip this block.
			if (mSizeModel.isNull()) {
				int targetViewWidth = mViewTarget.getView().getWidth();
				// The height is scaled to the same ratio as the width. Example: an icon 600 wide
				// and a 300x200 bitmap give delta 2.0 and a height of 400.
				float delta = targetViewWidth / (resource.getWidth() * 1f);
				int targetViewHeight = (int) (resource.getHeight() * delta);

				setCardViewLayoutParams(targetViewWidth, targetViewHeight);
				mSizeModel.setSize(targetViewWidth, targetViewHeight);
			}
			super.onResourceReady(resource, glideAnimation);
		}
	}
}
