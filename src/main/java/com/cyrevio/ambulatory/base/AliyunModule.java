/*
 * Glide module that registers CacheImageLoader.Factory so ImageCacheBean models load as
 * InputStreams; applyOptions leaves Glide's builder settings unchanged.
 */
package com.cyrevio.ambulatory.base;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;
import com.veltevik.net.bean.amb.ImageCacheBean;

import java.io.InputStream;

public class AliyunModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder glideBuilder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(ImageCacheBean.class, InputStream.class, new CacheImageLoader.Factory());
    }
}
