/*
 * Search result for in-hospital patients: the envelope wraps a data object that holds a list of
 * patient records. HospitalquestionnaireBean extends HospitalPatientbList, so fields added here
 * also appear in questionnaire entries.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 院内患者搜索结果：data.list
 */
public class HospitalPatientbBean extends Base {

    private HospitalPatientbData data;

    public HospitalPatientbData getData() {
        return data;
    }

    /**
     * Wrapper matching the JSON data object; only the list entries implement Serializable, not
     * this wrapper.
     */
    public static class HospitalPatientbData {
        private ArrayList<HospitalPatientbList> list;

        public ArrayList<HospitalPatientbList> getList() {
            return list;
        }
    }

    /**
     * 放进Intent/Bundle传递，须可序列化
     */
    public static class HospitalPatientbList implements Serializable {
        /**
         * Every field is a String kept as sent, gender and birthday included; with no
         * serialVersionUID, changing fields alters the default one.
         */
        private String pid;
        private String name;
        private String gender;
        private String birthday;
        private String phone;
        private String idNo;
        private String area;
        private String address;

        public String getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public String getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getPhone() {
            return phone;
        }

        public String getIdNo() {
            return idNo;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }
    }
}
