/*
 * Wraps a response whose data is a ThreeImageBean, which holds a current image entry together with
 * a previous and a next entry, each a MaterialBean. A MaterialBean describes one image by its
 * kind, id, download location, place, shooting time and size, all kept as Strings. No method here
 * moves between the entries or fetches anything; the caller reads the three entries and decides
 * what to show.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

/**
 * 浏览大图的接口返回结果
 */
public class BigImageMaterialBean extends Base {

    private ThreeImageBean data;

    public ThreeImageBean getData() {
        return data;
    }

    public void setData(ThreeImageBean data) {
        this.data = data;
    }

    /**
     * Each of the three entries is null until set, so the caller must check preMaterial and
     * nextMaterial before using them.
     */
    public static class ThreeImageBean{
        private MaterialBean currMaterial;
        private MaterialBean nextMaterial;
        private MaterialBean preMaterial;

        public MaterialBean getCurrMaterial() {
            return currMaterial;
        }

        public MaterialBean getNextMaterial() {
            return nextMaterial;
        }

        public MaterialBean getPreMaterial() {
            return preMaterial;
        }

        public void setCurrMaterial(MaterialBean currMaterial) {
            this.currMaterial = currMaterial;
        }

        public void setNextMaterial(MaterialBean nextMaterial) {
            this.nextMaterial = nextMaterial;
        }

        public void setPreMaterial(MaterialBean preMaterial) {
            this.preMaterial = preMaterial;
        }
    }

    /**
     * Static nested class, so one type serves all three slots and instances can be built without
     * an enclosing bean.
     */
    public static class MaterialBean{
        /**'material'/'item'/'disk'**/
        private String classify;
        /**影像ID**/
        private String itemId;
        /**影像下载地址**/
        private String itemUrl;
        /**拍摄地点**/
        private String place;
        /**拍摄时间**/
        private String shootTime;
        /**影像大小B**/
        private String size;

        public String getClassify() {
            return classify;
        }

        public String getItemId() {
            return itemId;
        }

        public String getItemUrl() {
            return itemUrl;
        }

        public String getPlace() {
            return place;
        }

        public String getShootTime() {
            return shootTime;
        }

        /**
         * size is text; convert it before arithmetic, e.g. "2048" parsed as a long gives 2048
         * bytes, which is 2 KiB.
         */
        public String getSize() {
            return size;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemUrl(String itemUrl) {
            this.itemUrl = itemUrl;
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
