/*
 * Wraps a response whose data is a list of folder entries, each with an album id, a name and a
 * storage string.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.util.ArrayList;

/**
 * 全部文件夹列表的Bean
 */
public class DiskListBean extends Base {

    private ArrayList<DiskListData> data;

    public ArrayList<DiskListData> getData() {
        return data;
    }

    public void setData(ArrayList<DiskListData> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each entry holds a reference to its enclosing DiskListBean and is
     * created through one.
     */
    public class DiskListData{
        private String albumId;
        private String name;
        private String storage;

        public String getAlbumId() {
            return albumId;
        }

        public String getName() {
            return name;
        }

        /**
         * A null storage reads as "0", so even after setStorage(null) this returns "0" and a
         * missing value looks the same as an explicit "0".
         */
        public String getStorage() {
            return storage == null? "0": storage;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStorage(String storage) {
            this.storage = storage;
        }
    }
}
