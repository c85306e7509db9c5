package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

/**
 * 科室列表（app/schedule/dept/list）
 */
public class HospitalDpmBean extends Base {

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
