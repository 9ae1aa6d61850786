/*
 * Glide configuration that places Glide's disk cache in the app's internal cache storage, under
 * the folder named by MApplication.DEFAULT_SAVE_IMAGE_PATH, with a size cap. No extra components
 * are registered.
 */
package com.obrefen.makeup.net.base;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.obrefen.base.MApplication;

public class MyGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //使用内部存储
        int imageCacheSize = 1024 * 1024 * 50;//50M
        // The cap is 1024 × 1024 × 50 = 52,428,800 bytes.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, MApplication.DEFAULT_SAVE_IMAGE_PATH, imageCacheSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
