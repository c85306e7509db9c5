/*
 * Wraps one image address, fixed at construction, and derives a cache key from it by cutting off
 * everything from the last '?' onward.
 */
package com.veltevik.net.bean.amb;

/**
 * 用来获取影像缓存的中间bean
 */
public class ImageCacheBean {

    private final String imageUrl;

    public ImageCacheBean(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** 去掉查询参数后的地址，作为缓存键 **/
    public String getCacheImageUrl(){
        // imageUrl must be non-null or contains throws NullPointerException; for "img/a.jpg?t=1"
        // the key is "img/a.jpg", and for "a?b?c" only the part from the last '?' is dropped,
        // giving "a?b".
        if(imageUrl.contains("?")){
            return imageUrl.substring(0, imageUrl.lastIndexOf("?"));
        }else{
            return imageUrl;
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
