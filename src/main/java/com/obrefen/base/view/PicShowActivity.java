/*
 * Full-screen pager that shows a list of pictures, either local files or network images, with a
 * "current/total" title. The caller starts it for a result, passing the list, a start index and a
 * source type through the intent. In file mode a delete button removes the current picture from
 * disk and from the list, and finish() returns the trimmed list to the caller. currentPosition is
 * shared by the page listener, the delete dialog and the title, so each of them reads the index
 * the others last wrote.
 */
package com.obrefen.base.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.R;
import com.obrefen.base.model.PicData;
import com.obrefen.base.util.FileHandler;
import com.obrefen.base.wigdet.GeneralDialog;
import com.obrefen.base.wigdet.ViewPagerFixed;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PicShowActivity extends MBaseActivity implements ViewPager.OnPageChangeListener {
    public static final String PARAMS_DATA = "DATA";
    public static final String PARAMS_POSITION = "POSITION";
    public static final String PARAMS_TYPE = "TYPE";
    public static final int TYPE_FILE = 0;
    public static final int TYPE_NET = 1;
    ViewPagerFixed mPicPager;
    private MyPagerAdapter mPagerAdapter;
    ArrayList<PicData> datas;
    private int currentPosition;
    private Intent mResult;
    private int cType = TYPE_FILE;
    public static final int REQUEST_CODE = 9999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_show);
        // May be null if the extra is missing; the adapter then reports zero pages.
        datas = getIntent().getParcelableArrayListExtra(PARAMS_DATA);
        // Defaults to 1, not 0, so a missing extra opens on the second picture.
        currentPosition = getIntent().getIntExtra(PARAMS_POSITION,1);
        cType = getIntent().getIntExtra(PARAMS_TYPE,TYPE_FILE);
        init();
    }

    @Override
    public void finish() {
        // Only file mode returns a result, since only file mode can delete; in net mode the caller
        // gets no data.
        if(cType == TYPE_FILE){
            mResult = new Intent();
            mResult.putParcelableArrayListExtra(PARAMS_DATA,datas);
            setResult(RESULT_OK, mResult);
        }
        super.finish();
    }

    private void init() {
        // The delete button is added only for local files, as deletion removes the file from disk.
        if(cType == TYPE_FILE){
            addImgView(R.drawable.client_msg_del_icon)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            delPic();
                        }
                    });
        }
        showBack();
        mPicPager = (ViewPagerFixed)findViewById(R.id.pic_pager);
        mPagerAdapter = new MyPagerAdapter();
        mPicPager.setAdapter(mPagerAdapter);
        mPicPager.addOnPageChangeListener(this);

        mPicPager.setCurrentItem(currentPosition);
        changeTitle();
    }

    private void delPic() {
        // Read before the dialog opens so the confirm handler deletes the page that was on screen.
        currentPosition = mPicPager.getCurrentItem();
        new GeneralDialog.Builder(context)
                .setTitle("要删除这张图片吗?")
                .setCancelButton("取消")
                .setConfrimButton("删除", new GeneralDialog.OnConfirmListener() {
                    @Override
                    public void confirm() {
                        FileHandler.getInstance().delete(datas.get(currentPosition).getFilePath());
                        datas.remove(currentPosition);
                        if(datas.size()>0){
                            // Clearing the views and setting the adapter again forces every page
                            // to rebuild, since the adapter gives no per-item position change.
                            mPicPager.removeAllViews();
                            mPicPager.setAdapter(mPagerAdapter);
                        }else {
                            finish();
                        }
                        // Keeps the index in range when the last page was deleted, e.g. with 3
                        // pictures, deleting index 2 leaves size 2 and moves to index 1. If the
                        // only picture was deleted, finish() has already run and these lines still
                        // execute with index -1 and title "0/0".
                        if(currentPosition == datas.size()){
                            currentPosition--;
                        }
                        mPicPager.setCurrentItem(currentPosition);
                        changeTitle();
                    }
                })
                .show();
    }

    public static void startActivity(Activity context,int position,ArrayList<PicData> datas,int cType) {
        Intent intent = new Intent(context,PicShowActivity.class);
        intent.putExtra(PARAMS_POSITION,position);
        intent.putExtra(PARAMS_TYPE,cType);
        intent.putParcelableArrayListExtra(PARAMS_DATA,datas);
        // startActivityForResult with REQUEST_CODE lets the caller match the returned list in
        // onActivityResult.
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the shared index in step with swipes so the title and a later delete use the
        // visible page.
        currentPosition = position;
        changeTitle();
    }
    public void changeTitle() {
        // Shows a 1-based index, e.g. position 0 of 5 pictures gives "1/5".
        setTopBarTitle((currentPosition+1)+"/"+datas.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas!=null?datas.size():0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own view, as instantiateItem returns the view it adds.
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = View.inflate(context, R.layout.item_pager_image, null);
            PhotoView mImageView = (PhotoView)view.findViewById(R.id.image);
            final ProgressBar loding = (ProgressBar)view.findViewById(R.id.loding);
            mImageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Tapping a picture closes the viewer, which in file mode also sends the
                    // result.
                    finish();
                }
            });
            if(cType == TYPE_FILE){
                Glide.with(context).load(new File(datas.get(position).getFilePath()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail( 0.1f )
                        .into(new GlideDrawableImageViewTarget(mImageView){
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                // The spinner shows while loading and is hidden on both failure
                                // and success, so it never stays up after a load ends.
                                loding.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                loding.setVisibility(View.GONE);
                            }

                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                                loding.setVisibility(View.GONE);
                            }
                        });
            }else {
                // Network mode builds the address from a fixed prefix plus the item's url, so
                // getUrl() must hold a path relative to that prefix.
                Glide.with(context).load("http://img.example/"+datas.get(position).getUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail( 0.1f )
                        .into(new GlideDrawableImageViewTarget(mImageView){
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                loding.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                loding.setVisibility(View.GONE);
                            }

                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                                loding.setVisibility(View.GONE);
                            }
                        });
            }

            // The page must be added to the container here; the pager does not add it itself.
            container.addView(view);
            return  view;
        }
    }
}
