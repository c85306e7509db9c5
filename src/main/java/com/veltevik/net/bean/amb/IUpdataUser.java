/*
 * Update request body built through setters; fields never set stay null, and every value, sex
 * included, is a string.
 */
package com.veltevik.net.bean.amb;

/**
 * 修改个人信息的请求，未设置的字段不会发送
 */
public class IUpdataUser {

    private String name;
    private String avatar;
    /**
     * sex is a String here, unlike the int in BestSeeUserBean.DataBean, so a code such as 1 must
     * be set as "1".
     */
    private String sex;
    private String birthday;
    private String email;
    private String memo;
    private String expert;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setExpert(String expert) {
        this.expert = expert;
    }
}
