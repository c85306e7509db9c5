/*
 * Wraps a response whose data field holds an expiry time and a serial number, both as Strings with
 * plain accessors.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.io.Serializable;

/**
 * @Description : 申请注册码的接口返回
 */

public class CodeStartRegiserBean extends Base {

    private CodeStartRegiserData data;

    public CodeStartRegiserData getData() {
        return data;
    }

    public void setData(CodeStartRegiserData data) {
        this.data = data;
    }

    /**
     * Declared as a non-static inner class, so each instance holds a hidden reference to an
     * enclosing CodeStartRegiserBean and can only be created through one, e.g. outer.new
     * CodeStartRegiserData().
     */
    public class CodeStartRegiserData implements Serializable {

        /** 过期时间 **/
        private String expireTime;
        /** SN值 **/
        private String serialNo;

        public String getExpireTime() {
            return expireTime;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }
    }
}
