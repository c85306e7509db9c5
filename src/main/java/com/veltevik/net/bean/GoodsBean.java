/*
 * Models a class record of clas_code, clas_id and clas_name that holds a list of nested ListBean
 * entries, each with its own goods fields. Both levels carry an int isSelected that starts at 0
 * and changes only through its setter. The outer and inner flags are independent, so setting one
 * never updates the other.
 */
package com.veltevik.net.bean;

import java.util.List;

public class GoodsBean {
    private String clas_code;
    private String clas_id;
    private String clas_name;
    /**
     * Starts null rather than empty, and setList stores the given reference, so later changes made
     * through that list show up in getList.
     */
    private List<ListBean> list;
    private  int isSelected;

    public String getClas_code() {
        return clas_code;
    }

    public String getClas_id() {
        return clas_id;
    }

    public String getClas_name() {
        return clas_name;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setClas_code(String clas_code) {
        this.clas_code = clas_code;
    }

    public void setClas_id(String clas_id) {
        this.clas_id = clas_id;
    }

    public void setClas_name(String clas_name) {
        this.clas_name = clas_name;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so an entry can exist without any outer GoodsBean and keeps no reference back to
     * one.
     */
    public static class ListBean {
        private String good_price;
        private String goods_id;
        private String goods_name;
        private String goods_unit;

        private  int isSelected;

        public String getGood_price() {
            return good_price;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_unit() {
            return goods_unit;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public void setGood_price(String good_price) {
            this.good_price = good_price;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_unit(String goods_unit) {
            this.goods_unit = goods_unit;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }
    }
}
