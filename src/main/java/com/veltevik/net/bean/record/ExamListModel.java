/*
 * Groups one screening record. It holds identifying strings for the relation, the data, the exam
 * and the screening doctor, free text for the other result and the remark, and two lists: examList
 * of the nested ExamItemBean and list of ExamInfoBean entries. Every accessor stores or returns
 * the reference it is given. There is no validation, and no link is kept between the two lists.
 */
package com.veltevik.net.bean.record;

import com.veltevik.net.bean.ExamInfoBean;

import java.util.List;

public class ExamListModel {

    /**
     * examList and list are separate collections; setting one leaves the other unchanged.
     */
    private List<ExamItemBean> examList;
    private List<ExamInfoBean> list;
    private String rela_id;
    private String screening_data_id;
    /**
     * Both the doctor id and the doctor name are stored, and nothing here keeps the two consistent
     * with each other.
     */
    private String screening_doctor_id;
    private String screening_doctor_name;
    private String screening_exam_id;
    private String screening_other_result;
    private String screening_remark;

    public List<ExamItemBean> getExamList() {
        return examList;
    }

    public List<ExamInfoBean> getList() {
        // Returns the stored reference, so a caller that mutates the list changes this model.
        return list;
    }

    public String getRela_id() {
        return rela_id;
    }

    public String getScreening_data_id() {
        return screening_data_id;
    }

    public String getScreening_doctor_id() {
        return screening_doctor_id;
    }

    public String getScreening_doctor_name() {
        return screening_doctor_name;
    }

    public String getScreening_exam_id() {
        return screening_exam_id;
    }

    public String getScreening_other_result() {
        return screening_other_result;
    }

    public String getScreening_remark() {
        return screening_remark;
    }

    public void setExamList(List<ExamItemBean> examList) {
        this.examList = examList;
    }

    public void setList(List<ExamInfoBean> list) {
        this.list = list;
    }

    public void setRela_id(String rela_id) {
        this.rela_id = rela_id;
    }

    public void setScreening_data_id(String screening_data_id) {
        this.screening_data_id = screening_data_id;
    }

    public void setScreening_doctor_id(String screening_doctor_id) {
        this.screening_doctor_id = screening_doctor_id;
    }

    public void setScreening_doctor_name(String screening_doctor_name) {
        this.screening_doctor_name = screening_doctor_name;
    }

    public void setScreening_exam_id(String screening_exam_id) {
        this.screening_exam_id = screening_exam_id;
    }

    public void setScreening_other_result(String screening_other_result) {
        this.screening_other_result = screening_other_result;
    }

    public void setScreening_remark(String screening_remark) {
        this.screening_remark = screening_remark;
    }

    /**
     * Each entry pairs a screening_result_id with its screening_context text; both are strings and
     * both are null until set.
     */
    public static class ExamItemBean {
        private String screening_context;
        private String screening_result_id;

        public String getScreening_context() {
            return screening_context;
        }

        public String getScreening_result_id() {
            return screening_result_id;
        }

        public void setScreening_context(String screening_context) {
            this.screening_context = screening_context;
        }

        public void setScreening_result_id(String screening_result_id) {
            this.screening_result_id = screening_result_id;
        }
    }
}
