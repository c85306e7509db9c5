/*
 * Holds six integer parameters, including a print flag, two payment settings and three expire
 * values. There are only getters and setters, with no defaults beyond Java's 0 and no range
 * checks, so the units and meanings are left to the callers that read them.
 */
package com.veltevik.net.bean;

public class ParameterBean {
    /**
     * auto_print : 0
     * book_pay : 4
     * custom_pay_expire : 30
     * not_custom_pay_expire : 1
     * counter_pay : 4
     * drug_pay_expire : 1440
     */

    private int auto_print;
    private int book_pay;
    /**
     * The three expire fields are plain ints and are not validated, so zero or negative values
     * pass through unchanged.
     */
    private int custom_pay_expire;
    private int not_custom_pay_expire;
    private int counter_pay;
    private int drug_pay_expire;

    public int getAuto_print() {
        return auto_print;
    }

    public int getBook_pay() {
        return book_pay;
    }

    public int getCustom_pay_expire() {
        return custom_pay_expire;
    }

    public int getNot_custom_pay_expire() {
        return not_custom_pay_expire;
    }

    public int getCounter_pay() {
        return counter_pay;
    }

    public int getDrug_pay_expire() {
        return drug_pay_expire;
    }

    public void setAuto_print(int auto_print) {
        this.auto_print = auto_print;
    }

    public void setBook_pay(int book_pay) {
        this.book_pay = book_pay;
    }

    public void setCustom_pay_expire(int custom_pay_expire) {
        this.custom_pay_expire = custom_pay_expire;
    }

    public void setNot_custom_pay_expire(int not_custom_pay_expire) {
        this.not_custom_pay_expire = not_custom_pay_expire;
    }

    public void setCounter_pay(int counter_pay) {
        this.counter_pay = counter_pay;
    }

    public void setDrug_pay_expire(int drug_pay_expire) {
        this.drug_pay_expire = drug_pay_expire;
    }
}
