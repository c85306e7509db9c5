/*
 * Department list reply; the list sits two levels down, so callers go through getData() then
 * getList(), and either can be null.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.util.ArrayList;

/**
 * 科室列表（app/schedule/dept/list）：data.list，每项为deptId和deptName
 */
public class HospitalDpmBean extends Base {

    private HospitalDpmData data;

    public HospitalDpmData getData() {
        return data;
    }

    public static class HospitalDpmData {
        private ArrayList<HospitalDpmList> list;

        public ArrayList<HospitalDpmList> getList() {
            return list;
        }
    }

    /**
     * One department; deptId and deptName remain null when the server omits them.
     */
    public static class HospitalDpmList {
        private String deptId;
        private String deptName;

        public String getDeptId() {
            return deptId;
        }

        public String getDeptName() {
            return deptName;
        }
    }
}
