/*
 * Holds a response whose data is a list of DataBean album entries with ids, name, cover, counts
 * and type flags; two getters differ from plain field access, as noted at each of them.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.util.ArrayList;

public class YunAlbumListBean extends Base {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String albumId;
        /**
         * The primitive fields count, coverId and system read 0 when unset, while the String
         * fields read null.
         */
        private int count;
        private String cover;
        private long coverId;
        private String favoriteId;
        private String name;
        private int system;
        private String systemType;
        private String type;

        public String getAlbumId() {
            return albumId;
        }

        public int getCount() {
            return count;
        }

        public String getCover() {
            return cover;
        }

        public long getCoverId() {
            return coverId;
        }

        public String getFavoriteId() {
            return favoriteId;
        }

        public String getName() {
            return name;
        }

        public int getSystem() {
            return system;
        }

        /**
         * Declared to return Object although the field is a String, so callers must cast the
         * result to use it as text.
         */
        public Object getSystemType() {
            return systemType;
        }

        /**
         * Only null is replaced by "0"; an empty string is returned unchanged, so callers see "0"
         * for a missing type but "" for a blank one.
         */
        public String getType() {
            return type == null ? "0" :  type ;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCoverId(long coverId) {
            this.coverId = coverId;
        }

        public void setFavoriteId(String favoriteId) {
            this.favoriteId = favoriteId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSystem(int system) {
            this.system = system;
        }

        public void setSystemType(String systemType) {
            this.systemType = systemType;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
