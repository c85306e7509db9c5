/*
 * Holds pictures from an album or favourites folder as data, then list; each PictureList pairs the
 * id and url from the server with a local check flag that the UI toggles.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 相册/收藏夹中的图片：data.list，每项为id和url
 */
public class UserClassPictureBean extends Base {

    private PictureData data;

    public PictureData getData() {
        return data;
    }

    public static class PictureData {
        private ArrayList<PictureList> list;

        public ArrayList<PictureList> getList() {
            return list;
        }
    }

    /**
     * check为本地的选中状态，不来自服务器
     */
    public static class PictureList implements Serializable {
        private String id;
        private String url;
        /**
         * Starts false until setCheck is called, because boolean fields default to false.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
