/*
 * Feeds a RecyclerView with picture thumbnails from a PicData list, followed by one trailing add
 * cell while fewer than max pictures are held. getItemCount decides whether that extra cell
 * exists, and onBindViewHolder treats the index equal to the list size as the add cell. Clicks go
 * out through the optional AddPicInterface: addPic from the add cell, and selectPic with the index
 * from a picture. The list is handed out and replaced by reference, and neither setter notifies
 * the adapter of a change.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.model.PicData;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;

import java.io.File;
import java.util.ArrayList;

public class ClientAddPicAdapter extends RecyclerView.Adapter {
    private ArrayList<PicData> mPicDatas = new ArrayList<>();
    AddPicInterface mPicInterface;
    /**
     * Cap on the number of pictures; once the list reaches it, the add cell is no longer counted.
     * The default puts no practical limit on the count.
     */
    private int max = Integer.MAX_VALUE;
    public void setMax(int max) {
        this.max = max;
    }

    public void setPicInterface(AddPicInterface picInterface) {
        mPicInterface = picInterface;
    }

    public ArrayList<PicData> getPicDatas() {
        return mPicDatas;
    }

    public void setPicDatas(ArrayList<PicData> picDatas) {
        mPicDatas = picDatas;
    }

    private Context mContext;
    public ClientAddPicAdapter(Context context){
        mContext=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(mContext, R.layout.client_add_pic_item,null);
        return new PicHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PicHolder picHolder= (PicHolder) holder;
        // An index equal to the list size only exists when getItemCount added the extra cell, so
        // this row is the add button.
        if (position==mPicDatas.size()){
            picHolder.mAddImg.setImageResource(R.drawable.client_evaluate_add_photo);
            picHolder.mAddImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            picHolder.mAddImg.setOnClickListener(v->{
                if (mPicInterface != null){
                    mPicInterface.addPic();
                }
            });

        }else {
            PicData picData = mPicDatas.get(position);
            picHolder.mAddImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A non-empty local file path is used ahead of the URL, so a picture with both loads
            // from disk.
            if (TextUtils.isEmpty(picData.getFilePath())){
                UiUtils.loadImage(mContext, picData.getUrl(), picHolder.mAddImg);
            }else {
                UiUtils.loadImage(mContext, new File(picData.getFilePath()), picHolder.mAddImg);
            }

            picHolder.mAddImg.setOnClickListener(v->{
                if (mPicInterface != null){
                    // position is the index captured at bind time, not looked up again when the
                    // tap happens.
                    mPicInterface.selectPic(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives 0 cells. A size below max gives size + 1 so the add cell appears;
        // otherwise the count is exactly size. With max 3, two pictures give 3 cells (two pictures
        // and the add cell), and three pictures also give 3 with no add cell.
        return mPicDatas != null ? mPicDatas.size() < max ? mPicDatas != null ? mPicDatas.size() + 1 : 1 : mPicDatas.size() : 0;
    }

    static class PicHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.add_img)
        ImageView mAddImg;
        public PicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface AddPicInterface{
        void addPic();
        void selectPic(int position);
    }
}
