/*
 * Shows a read-only picture grid in a RecyclerView: one thumbnail per PicData, with no add tile
 * and no cap. Each thumbnail loads from the local file path when one is set, and otherwise from
 * the image host prefix plus the item's URL. A tap reports its position through the single-method
 * AddPicInterface. The list given to setPicDatas is kept by reference.
 */
package com.obrefen.merchant.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obrefen.base.model.PicData;
import com.obrefen.base.util.UiUtils;
import com.obrefen.merchant.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImgAdapter extends RecyclerView.Adapter{

    private Context mContext;
    private ArrayList<PicData> mPicDatas;
    AddPicInterface mPicInterface;

    public void setPicInterface(AddPicInterface mPicInterface) {
        this.mPicInterface = mPicInterface;
    }

    public ImgAdapter(Context context){
        mContext = context;
    }


    public List<PicData> getPicDatas() {
        return mPicDatas;
    }

    public void setPicDatas(ArrayList<PicData> mPicDatas) {
        this.mPicDatas = mPicDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.client_add_pic_item, null);
        return new PicHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PicHolder picHolder = (PicHolder) holder;
        // Every position maps to a list entry, because getItemCount equals the list size.
        PicData item = mPicDatas.get(position);
        picHolder.mAddImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A non-empty local file path takes precedence over the remote URL.
        if (TextUtils.isEmpty(item.getFilePath())){
            UiUtils.loadImage(mContext, "http://image.merchant.example/"+ item.getUrl(), picHolder.mAddImg);
        }else {
            UiUtils.loadImage(mContext, new File(item.getFilePath()), picHolder.mAddImg);
        }
        picHolder.mAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPicInterface != null){
                    // Reports the position captured at bind time, which matches the list only
                    // while rows are rebound after changes.
                    mPicInterface.selectPic(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so nothing is bound before setPicDatas supplies a list.
        return (mPicDatas != null) ? mPicDatas.size() : 0;
    }

    static class PicHolder extends RecyclerView.ViewHolder{

        ImageView mAddImg;
        PicHolder(View view){
            super(view);
            mAddImg = (ImageView) view.findViewById(R.id.add_img);
        }
    }

    public interface AddPicInterface{
        void selectPic(int postion);
    }

}
