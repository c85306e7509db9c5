/*
 * Extends Base and wraps a single DataBean in data. DataBean holds a long trea_id, thirteen String
 * fields, and two typed objects: next_follow_up_time as an RGPVisitTimeModel and template_data as
 * a TemplateDataBean. Every part is a plain getter and setter pair. Nothing parses, checks or
 * converts any value, so each field comes back exactly as it was set. Callers reach individual
 * values through getData() and then the matching DataBean getter.
 */
package com.veltevik.net.bean.record.rep;

import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.record.rgp.RGPVisitTimeModel;
import com.veltevik.net.bean.record.rgp.TemplateDataBean;

public class RGPDetail extends Base {

    /**
     * data is null until setData runs, so a chained call such as getData().getIop() throws a
     * NullPointerException on an RGPDetail that was never filled.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Because this class is static and nested, a DataBean can be created on its own without an
     * RGPDetail.
     */
    public static class DataBean {
        /**
         * trea_id is a primitive long here, so it defaults to 0, whereas TreatmentBean stores a
         * field of the same name as a String. Matching the two requires an explicit conversion.
         */
        private long trea_id;
        private String baseline_exam;
        private String computer_optometry;
        private String corneal_curvature;
        private String diagnosis;
        private String iop;
        /**
         * Unlike the String exam fields around it, next_follow_up_time is a structured
         * RGPVisitTimeModel object, and it is null until set.
         */
        private RGPVisitTimeModel next_follow_up_time;
        private String nystagmus;
        /**
         * The getter and setter names copy this field's spelling exactly, so renaming the field
         * means renaming both accessors as well.
         */
        private String optometr_prescription;
        private String outPatient;
        private String presbyopicadd;
        private String retinoscopy;
        private String retinoscopy_cycloplegic;
        /**
         * subjective is a single String. Nothing in this class turns it into a SubjectiveModel or
         * any other structured form.
         */
        private String subjective;
        private String vision_data;
        /**
         * template_data is a TemplateDataBean and is null until setTemplate_data runs.
         */
        private TemplateDataBean template_data;

        public long getTrea_id() {
            return trea_id;
        }

        public String getBaseline_exam() {
            return baseline_exam;
        }

        public String getComputer_optometry() {
            return computer_optometry;
        }

        public String getCorneal_curvature() {
            return corneal_curvature;
        }

        public String getDiagnosis() {
            return diagnosis;
        }

        public String getIop() {
            return iop;
        }

        public RGPVisitTimeModel getNext_follow_up_time() {
            return next_follow_up_time;
        }

        public String getNystagmus() {
            return nystagmus;
        }

        public String getOptometr_prescription() {
            return optometr_prescription;
        }

        public String getOutPatient() {
            return outPatient;
        }

        public String getPresbyopicadd() {
            return presbyopicadd;
        }

        public String getRetinoscopy() {
            return retinoscopy;
        }

        public String getRetinoscopy_cycloplegic() {
            return retinoscopy_cycloplegic;
        }

        public String getSubjective() {
            return subjective;
        }

        public String getVision_data() {
            return vision_data;
        }

        public TemplateDataBean getTemplate_data() {
            return template_data;
        }

        public void setTrea_id(long trea_id) {
            this.trea_id = trea_id;
        }

        public void setBaseline_exam(String baseline_exam) {
            this.baseline_exam = baseline_exam;
        }

        public void setComputer_optometry(String computer_optometry) {
            this.computer_optometry = computer_optometry;
        }

        public void setCorneal_curvature(String corneal_curvature) {
            this.corneal_curvature = corneal_curvature;
        }

        public void setDiagnosis(String diagnosis) {
            this.diagnosis = diagnosis;
        }

        public void setIop(String iop) {
            this.iop = iop;
        }

        /**
         * The object reference is stored without being copied, so later changes made through the
         * caller's reference show up in this bean too.
         */
        public void setNext_follow_up_time(RGPVisitTimeModel next_follow_up_time) {
            this.next_follow_up_time = next_follow_up_time;
        }

        public void setNystagmus(String nystagmus) {
            this.nystagmus = nystagmus;
        }

        public void setOptometr_prescription(String optometr_prescription) {
            this.optometr_prescription = optometr_prescription;
        }

        public void setOutPatient(String outPatient) {
            this.outPatient = outPatient;
        }

        public void setPresbyopicadd(String presbyopicadd) {
            this.presbyopicadd = presbyopicadd;
        }

        public void setRetinoscopy(String retinoscopy) {
            this.retinoscopy = retinoscopy;
        }

        public void setRetinoscopy_cycloplegic(String retinoscopy_cycloplegic) {
            this.retinoscopy_cycloplegic = retinoscopy_cycloplegic;
        }

        public void setSubjective(String subjective) {
            this.subjective = subjective;
        }

        public void setVision_data(String vision_data) {
            this.vision_data = vision_data;
        }

        /**
         * Like next_follow_up_time, the TemplateDataBean is stored by reference rather than
         * copied.
         */
        public void setTemplate_data(TemplateDataBean template_data) {
            this.template_data = template_data;
        }
    }
}
