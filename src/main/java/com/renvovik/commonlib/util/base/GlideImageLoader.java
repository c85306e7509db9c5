package com.renvovik.commonlib.util.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.veltevik.net.bean.amb.ImageCacheBean;

/**
 * 图片加载 (Glide 3). A signature key makes the cached image belong to that key, so a new key
 * (for example a new avatar of the same user) loads again.
 */
public class GlideImageLoader {

    public static void displayUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void displayImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public static void displayCropped(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public static void displayPreview(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).fitCenter().into(imageView);
    }

    /**
     * Neither the memory nor the disk cache is used, so a changed image under the same URL shows.
     */
    public static void displayNoCache(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    public static void displayUrlSized(Context context, ImageView imageView, String url, int placeholderRes) {
        displayUrlWithBounds(context, imageView, url, placeholderRes, placeholderRes);
    }

    public static void displayUrlWithBounds(Context context, ImageView imageView, String url,
                                            int placeholderRes, int errorRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(errorRes).into(imageView);
    }

    /**
     * Round (circular) picture, cropped to the centre.
     */
    public static void displayRounded(final Context context, ImageView imageView, String url, String signatureKey) {
        Glide.with(context).load(url).asBitmap().centerCrop()
                .signature(new StringSignature(String.valueOf(signatureKey)))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable round =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        round.setCircular(true);
                        view.setImageDrawable(round);
                    }
                });
    }

    public static void displayCenterCropWithSignature(Context context, ImageView imageView, String url, String signatureKey) {
        Glide.with(context).load(url).centerCrop()
                .signature(new StringSignature(String.valueOf(signatureKey)))
                .into(imageView);
    }

    /**
     * Loads the URL but caches it under the URL without its query (signed object-storage links
     * change their query on every request); the id, when given, is part of the cache key.
     */
    public static void displayCacheBean(Context context, ImageView imageView, String url, String id) {
        Glide.with(context).load(new ImageCacheBean(url)).centerCrop()
                .signature(new StringSignature(TextUtils.isEmpty(id) ? "" : id))
                .into(imageView);
    }

    public static void displayUri(Context context, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).centerCrop().into(imageView);
    }

    public static void displayResource(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * Blocks until the picture is loaded, so it must not run on the main thread.
     */
    public static Bitmap loadBitmap(Context context, String url) throws Exception {
        return Glide.with(context.getApplicationContext()).load(url).asBitmap()
                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
    }

    /**
     * Must run on the main thread.
     */
    public static void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }
}
