/*
 * Wraps a response whose data holds total and used storage as String byte counts.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

/**
 * 专属网盘大小
 */
public class DiskSizeBean extends Base {

    private DiskSizeDate data;

    public DiskSizeDate getData() {
        return data;
    }

    public void setData(DiskSizeDate data) {
        this.data = data;
    }

    /**
     * Non-static inner class created only through an enclosing DiskSizeBean; both values are
     * Strings, so free space must be parsed and computed by the caller, e.g. storage "1000" and
     * usage "400" leave 600 bytes.
     */
    public class DiskSizeDate{
        /** 总存储大小，单位：字节 **/
        private String storage;
        /** 已使用的存储大小，单位：字节 **/
        private String usage;

        public String getStorage() {
            return storage;
        }

        public String getUsage() {
            return usage;
        }

        public void setStorage(String storage) {
            this.storage = storage;
        }

        public void setUsage(String usage) {
            this.usage = usage;
        }
    }
}
