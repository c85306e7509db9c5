/*
 * Reply to card creation; data is an object, unlike BaseStringBean's plain string, so pid sits one
 * level down.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

/**
 * 新建就诊卡的返回，data.pid为就诊卡id
 */
public class AddVisteBean extends Base {

    private AddVisteData data;

    public AddVisteData getData() {
        return data;
    }

    public static class AddVisteData {
        private String pid;

        public String getPid() {
            return pid;
        }
    }
}
