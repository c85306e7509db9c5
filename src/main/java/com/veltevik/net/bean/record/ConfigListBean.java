/*
 * Wraps a single list of ConfBean entries; the getter returns the stored reference, which is null
 * until set.
 */
package com.veltevik.net.bean.record;

import com.veltevik.net.bean.ConfBean;

import java.util.List;

public class ConfigListBean {
    private List<ConfBean> config_list;

    public List<ConfBean> getConfig_list() {
        return config_list;
    }

    public void setConfig_list(List<ConfBean> config_list) {
        this.config_list = config_list;
    }
}
