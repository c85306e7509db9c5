/*
 * Describes an image upload: one classify string for the whole batch and a list of ImageUpdateInfo
 * entries, each with latitude, longitude, place, shooting time and size as Strings.
 */
package com.veltevik.net.bean.amb;

import java.util.ArrayList;

/**
 * 影像上传的实体类
 */
public class IImageUpdateBean {

    private String classify;
    /**
     * Starts as an empty list, so getItems() returns a usable list that callers can add to
     * directly; it becomes null only if setItems(null) is called.
     */
    private ArrayList<ImageUpdateInfo> items = new ArrayList<>();

    public String getClassify() {
        return classify;
    }

    public ArrayList<ImageUpdateInfo> getItems() {
        return items;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    /**
     * Replaces the list with the caller's own reference, so entries added earlier through
     * getItems() to the old list are no longer held.
     */
    public void setItems(ArrayList<ImageUpdateInfo> items) {
        this.items = items;
    }

    public static class ImageUpdateInfo{
        /**
         * lat and lng are text, so they must be parsed before any distance or range math.
         */
        private String lat;
        private String lng;
        private String place;
        private String shootTime;
        private String size;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getPlace() {
            return place;
        }

        public String getShootTime() {
            return shootTime;
        }

        public String getSize() {
            return size;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public void setShootTime(String shootTime) {
            this.shootTime = shootTime;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }
}
