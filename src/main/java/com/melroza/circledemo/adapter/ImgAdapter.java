/*
 * Shows a list of pictures in a RecyclerView, loading each one from a local file when it has a
 * file path and from the network otherwise. Taps are reported by position to an optional
 * AddPicInterface.
 */
package com.melroza.circledemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melroza.circledemo.R;
import com.obrefen.base.model.PicData;
import com.obrefen.base.util.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImgAdapter extends RecyclerView.Adapter {
	private Context mContext;
	private ArrayList<PicData> mPicDatas;
	AddPicInterface mPicInterface;

	public void setPicInterface(AddPicInterface picInterface) {
		mPicInterface = picInterface;
	}

	public ImgAdapter(Context context) {
		mContext = context;
	}

	public List<PicData> getPicDatas() {
		return mPicDatas;
	}

	public void setPicDatas(ArrayList<PicData> picDatas) {
		mPicDatas = picDatas;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// Inflated with no parent, so layout params from the root of item_img are not applied by
		// the parent.
		View view = View.inflate(mContext, R.layout.item_img, null);
		return new PicHolder(view);

	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder,
			final int position) {
		PicHolder picHolder = (PicHolder) holder;
		PicData item = mPicDatas.get(position);

		picHolder.mAddImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

		// A non-empty file path takes precedence; only pictures without one are loaded from the
		// fixed base URL joined with getUrl().
		if (!TextUtils.isEmpty(item.getFilePath())) {
			// 本地的
			UiUtils.loadImage(mContext,
					new File(item.getFilePath()),
					picHolder.mAddImg);

		} else {
			// 下载的
			UiUtils.loadImage(mContext,  "http://image.host.example/" + item.getUrl(),
					picHolder.mAddImg);
		}
		picHolder.mAddImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPicInterface != null) {
					// The position is captured at bind time, so it can be stale if items move
					// without a rebind; nothing happens when no interface is set.
					mPicInterface.selectPic(position);
				}
			}
		});

	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so binding never runs before setPicDatas.
		return mPicDatas != null ? mPicDatas.size() : 0;
	}

	static class PicHolder extends RecyclerView.ViewHolder {
		ImageView mAddImg;

		PicHolder(View view) {
			super(view);
			mAddImg = (ImageView) view.findViewById(R.id.add_img);
		}
	}

	/**
	 * Callback through which the host learns which picture cell was tapped.
	 */
	public interface AddPicInterface {
		void selectPic(int position);
	}
}
