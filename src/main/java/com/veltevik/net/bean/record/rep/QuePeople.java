/*
 * Extends Base and carries a list of PeopleModel entries in data, which stays null until setData
 * runs.
 */
package com.veltevik.net.bean.record.rep;

import com.veltevik.net.bean.Base;

import java.util.List;

public class QuePeople extends Base {

    private List<PeopleModel> data;

    public List<PeopleModel> getData() {
        return data;
    }

    public void setData(List<PeopleModel> data) {
        this.data = data;
    }
}
