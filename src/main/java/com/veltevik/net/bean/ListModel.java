/*
 * Wraps one page of results of any element type T, together with paging numbers and three
 * per-status totals. The class only stores values: it does not compute pages from total and
 * page_size, and it does not check that list holds page_size items.
 */
package com.veltevik.net.bean;

import java.util.List;

public class ListModel<T> {
    /**
     * pages : 1
     * page_size : 30
     * page_num : 1
     * total : 2
     * stay_total : 0
     * proceed_total : 0
     * complete_total : 2
     * list : []
     */

    private int pages;
    private int page_size;
    private int page_num;
    private int total;
    /**
     * stay_total, proceed_total and complete_total are stored independently, and nothing here
     * makes them add up to total.
     */
    private int stay_total;
    private int proceed_total;
    private int complete_total;
    /**
     * Null until setList is called; getList returns this same reference, so changes made through
     * it are visible in the bean.
     */
    private List<T> list;


    public int getPages() {
        return pages;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getPage_num() {
        return page_num;
    }

    public int getTotal() {
        return total;
    }

    public int getStay_total() {
        return stay_total;
    }

    public int getProceed_total() {
        return proceed_total;
    }

    public int getComplete_total() {
        return complete_total;
    }

    public List<T> getList() {
        return list;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setStay_total(int stay_total) {
        this.stay_total = stay_total;
    }

    public void setProceed_total(int proceed_total) {
        this.proceed_total = proceed_total;
    }

    public void setComplete_total(int complete_total) {
        this.complete_total = complete_total;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

}
