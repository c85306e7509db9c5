/*
 * Pairs a brand string with a para string; OKTryBean keeps lists of these pairs in od_para_list
 * and os_para_list.
 */
package com.veltevik.net.bean.record;

public class ParaItemBean {

    private String brand;
    private String para;

    public String getBrand() {
        return brand;
    }

    public String getPara() {
        return para;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setPara(String para) {
        this.para = para;
    }

}
