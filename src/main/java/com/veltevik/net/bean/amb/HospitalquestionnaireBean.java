/*
 * Questionnaire patient list reply; each entry reuses the patient record and adds visit fields, so
 * entries are Serializable too.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.util.ArrayList;

/**
 * 问卷患者列表：data.list，每项是患者信息加上就诊id、头像和就诊时间
 */
public class HospitalquestionnaireBean extends Base {

    private HospitalquestionnaireData data;

    public HospitalquestionnaireData getData() {
        return data;
    }

    public static class HospitalquestionnaireData {
        private ArrayList<HospitalquestionnaireList> list;

        public ArrayList<HospitalquestionnaireList> getList() {
            return list;
        }
    }

    /**
     * Inherits pid, name and the other patient fields from the superclass, so one JSON object
     * fills both levels.
     */
    public static class HospitalquestionnaireList extends HospitalPatientbBean.HospitalPatientbList {
        private String treatId;
        private String avatar;
        /** yyyy-MM-dd HH:mm:ss **/
        private String treatTime;

        public String getTreatId() {
            return treatId;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * Returned unparsed, in the format noted on the field.
         */
        public String getTreatTime() {
            return treatTime;
        }
    }
}
