/*
 * Glide stream loader for ImageCacheBean. Each request downloads from the bean's image URL with
 * HttpUrlFetcher, while getId returns the bean's cache URL, so Glide keys the result by that
 * second URL. The Factory returns a new loader on each build call and has nothing to release in
 * teardown.
 */
package com.cyrevio.ambulatory.base;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.veltevik.net.bean.amb.ImageCacheBean;

import java.io.InputStream;

public class CacheImageLoader implements StreamModelLoader<ImageCacheBean> {

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final ImageCacheBean model, int width, int height) {
        // Fetch from the image URL but cache under the separate cache URL
        return new HttpUrlFetcher(new GlideUrl(model.getImageUrl())){
            @Override
            public String getId() {
                return model.getCacheImageUrl();
            }
        };
    }

    public static class Factory implements ModelLoaderFactory<ImageCacheBean, InputStream>{

        @Override
        public ModelLoader<ImageCacheBean, InputStream> build(Context context, GenericLoaderFactory genericLoaderFactory) {
            return new CacheImageLoader();
        }

        @Override
        public void teardown() {

        }
    }

}
