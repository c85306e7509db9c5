/*
 * Login reply: the envelope plus a data object with the session token, basic user fields and one
 * entry per medical institution the user belongs to. LoginData and TenantBean implement
 * Serializable so they can go into a Bundle, and their list fields use ArrayList, which is itself
 * Serializable, to keep the whole graph serializable.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 登录返回：token、用户信息和所属的医疗机构列表；整个对象放进Bundle传递
 */
public class LoginBean extends Base {

    private LoginData data;

    public LoginData getData() {
        return data;
    }

    public static class LoginData implements Serializable {
        private String token;
        private String userId;
        private String name;
        private String avatar;
        /**
         * Each TenantBean repeats userId, userName and avatar per institution, separate from the
         * top-level userId, name and avatar.
         */
        private ArrayList<TenantBean> tenant;

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public ArrayList<TenantBean> getTenant() {
            return tenant;
        }
    }

    /**
     * 用户在某个医疗机构下的身份
     */
    public static class TenantBean implements Serializable {
        /**
         * Identity within one institution; tenantId and tenantName pick the institution, while
         * deptName and userPost give the user's place there.
         */
        private String userId;
        private String userName;
        private String avatar;
        private String userJobNum;
        private String tenantId;
        private String tenantName;
        private String deptName;
        private String userPost;
        /**
         * 该机构开通的门诊检查页签 (e.g. "lxd_check"); ConsultationTabUtil stores them.
         */
        private ArrayList<String> tabs;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUserJobNum() {
            return userJobNum;
        }

        public String getTenantId() {
            return tenantId;
        }

        public String getTenantName() {
            return tenantName;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getUserPost() {
            return userPost;
        }

        /**
         * Returns the tab keys as sent, or null when the reply carries no tabs key for this
         * institution.
         */
        public ArrayList<String> getTabs() {
            return tabs;
        }
    }
}
