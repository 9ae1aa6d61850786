/*
 * Drives a picture grid in a RecyclerView where each stored PicData becomes a thumbnail. While
 * fewer than max pictures are held, one extra trailing tile acts as an add button. Thumbnails load
 * from a local file path when one is set, and otherwise from the image host prefix plus the item's
 * URL. Taps go to an AddPicInterface: the add tile calls addPic and a thumbnail calls selectPic
 * with its position. The list given to setPicDatas is kept by reference, so changes to it show
 * only after the adapter is notified.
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

public class ClientAddPicAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<PicData> mPicDatas;
    AddPicInterface mPicInterface;
    /**
     * Picture cap. The default is effectively unlimited, so the add tile shows whenever a non-null
     * list is set.
     */
    private int max = Integer.MAX_VALUE;

    public void setMax(int max) {
        this.max = max;
    }

    public void setPicInterface(AddPicInterface mPicInterface) {
        this.mPicInterface = mPicInterface;
    }

    public ClientAddPicAdapter(Context context){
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
        // A position equal to the list size is the trailing add tile, which exists only when
        // getItemCount added that extra row.
        if (position == mPicDatas.size()){
            picHolder.mAddImg.setImageResource(R.drawable.huabang);
            picHolder.mAddImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            picHolder.mAddImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPicInterface != null){
                        mPicInterface.addPic();
                    }
                }
            });
        }else {
            PicData item = mPicDatas.get(position);
            picHolder.mAddImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A non-empty local file path takes precedence; an empty or null path falls back to
            // the remote URL.
            if (TextUtils.isEmpty(item.getFilePath())){
                UiUtils.loadImage(mContext, "http://image.merchant.example/"+ item.getUrl(), picHolder.mAddImg);
            }else {
                UiUtils.loadImage(mContext, new File(item.getFilePath()), picHolder.mAddImg);
            }
            picHolder.mAddImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPicInterface != null){
                        // Reports the position captured at bind time, so it matches the list only
                        // while rows are rebound after the list changes.
                        mPicInterface.selectPic(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows. Otherwise one extra row is added for the add tile while size <
        // max. With max 3, sizes 0, 2 and 3 give 1, 3 and 3 rows.
        return (mPicDatas != null) ? mPicDatas.size() < max ? mPicDatas.size()+1 : mPicDatas.size() : 0;
    }

    static class PicHolder extends RecyclerView.ViewHolder{

        ImageView mAddImg;
        PicHolder(View view){
            super(view);
            mAddImg = (ImageView) view.findViewById(R.id.add_img);
        }
    }

    public interface AddPicInterface{

        void addPic();

        void selectPic(int postion);
    }
}
