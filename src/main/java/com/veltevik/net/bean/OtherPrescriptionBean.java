/*
 * Holds one item of an other-type prescription: its project and category ids, the category code
 * and name, the goods id, name and unit, a count, a remark and an is_add flag. It also carries a
 * list of GoodsBean.ListBean entries for the goods added to the item. The class only stores
 * values; it does no validation and does not keep the single goods fields in step with the list.
 */
package com.veltevik.net.bean;

import java.util.List;

public class OtherPrescriptionBean {

    private String othe_id;//诊疗项目Id
    private String othe_clas_id;//其他类别Id
    private String othe_clas_code;//其他类别代码
    private String othe_clas_name;//其他类别名称
    private String othe_goods_id;//物品Id
    private String othe_goods_name;//物品名称
    private String othe_goods_unit;//物品单位
    /**
     * The count is text, so callers must parse it before doing arithmetic; a value that is not
     * numeric is stored unchanged.
     */
    private String othe_count;//物品数量
    private String othe_rem;//备注
    /**
     * An int rather than a boolean, so callers compare it with specific values; it is 0 until set.
     */
    private int is_add;//是否我的项目
    /**
     * Null until setList is called; the getter and setter share the caller's list reference and do
     * not copy it.
     */
    private List<GoodsBean.ListBean> list;//添加物品详细的列表


    public int getIs_add() {
        return is_add;
    }

    public void setIs_add(int is_add) {
        this.is_add = is_add;
    }

    public List<GoodsBean.ListBean> getList() {
        return list;
    }

    public void setList(List<GoodsBean.ListBean> list) {
        this.list = list;
    }

    public String getOthe_clas_code() {
        return othe_clas_code;
    }

    public void setOthe_clas_code(String othe_clas_code) {
        this.othe_clas_code = othe_clas_code;
    }

    public String getOthe_clas_id() {
        return othe_clas_id;
    }

    public void setOthe_clas_id(String othe_clas_id) {
        this.othe_clas_id = othe_clas_id;
    }

    public String getOthe_clas_name() {
        return othe_clas_name;
    }

    public void setOthe_clas_name(String othe_clas_name) {
        this.othe_clas_name = othe_clas_name;
    }

    public String getOthe_count() {
        return othe_count;
    }

    public void setOthe_count(String othe_count) {
        this.othe_count = othe_count;
    }

    public String getOthe_goods_id() {
        return othe_goods_id;
    }

    public void setOthe_goods_id(String othe_goods_id) {
        this.othe_goods_id = othe_goods_id;
    }

    public String getOthe_goods_name() {
        return othe_goods_name;
    }

    public void setOthe_goods_name(String othe_goods_name) {
        this.othe_goods_name = othe_goods_name;
    }

    public String getOthe_goods_unit() {
        return othe_goods_unit;
    }

    public void setOthe_goods_unit(String othe_goods_unit) {
        this.othe_goods_unit = othe_goods_unit;
    }

    public String getOthe_id() {
        return othe_id;
    }

    public void setOthe_id(String othe_id) {
        this.othe_id = othe_id;
    }

    public String getOthe_rem() {
        return othe_rem;
    }

    public void setOthe_rem(String othe_rem) {
        this.othe_rem = othe_rem;
    }
}
