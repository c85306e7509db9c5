/*
 * Carries the signed-in user's profile: the envelope wraps a nested DataBean whose fields are
 * filled from the matching JSON keys and are read only through getters.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

/**
 * 当前用户信息（app/user/info）
 */
public class BestSeeUserBean extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Profile fields; sex is an int, so an absent key reads as 0, the same value as unset.
     */
    public static class DataBean {
        private String userId;
        private String name;
        private String avatar;
        /** 0 未设置，1/2 性别 **/
        private int sex;
        /**
         * birthday stays a raw string, and no date parsing happens here.
         */
        private String birthday;
        /** 职称代码 **/
        private String duty;
        private String phone;
        private String email;
        private String memo;
        private String expert;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * This is numeric, while IUpdataUser.setSex takes a String, so values must be converted
         * when copied across.
         */
        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getDuty() {
            return duty;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getMemo() {
            return memo;
        }

        public String getExpert() {
            return expert;
        }
    }
}
