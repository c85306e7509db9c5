/*
 * Wraps a hospital search result as data, then list, then items; each item type adds nothing to
 * UserBindTenant.Binddata, so items carry exactly that type's fields.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.util.ArrayList;

/**
 * 搜索医疗机构：data.list，每项为name和tenantId
 */
public class SearchHosiptalBean extends Base {

    private SearchHosiptalData data;

    public SearchHosiptalData getData() {
        return data;
    }

    public static class SearchHosiptalData {
        private ArrayList<SearchHosiptalListData> list;

        public ArrayList<SearchHosiptalListData> getList() {
            return list;
        }
    }

    public static class SearchHosiptalListData extends UserBindTenant.Binddata {
    }
}
