/*
 * Until some instance calls setUserData, getUserInfo returns null. A later call replaces the data
 * seen through every instance.
 */
package com.veltevik.net;

import com.veltevik.net.bean.amb.BestSeeUserBean;

/**
 * 当前登录用户的信息。Application每次createNetworkConfig()都新建一个实例，所以数据放在静态字段里，
 * 各实例共用同一份
 */
public class UserSession {

    private static BestSeeUserBean.DataBean userData;

    public void setUserData(BestSeeUserBean.DataBean data) {
        userData = data;
    }

    public BestSeeUserBean.DataBean getUserInfo() {
        return userData;
    }
}
