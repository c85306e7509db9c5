/*
 * Groups opto records under one opto_doctor, trea_id and opto_time, with the rows kept in a list
 * of ListBean. Each ListBean row carries its own readings plus two lists of option entries, one of
 * OdParaListBean and one of OsParaListBean. The three levels nest as static classes, so a row or
 * an entry can be created without an outer instance. Every class is a mutable holder: nothing is
 * parsed, checked or computed, and lists are held by reference.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class OptoItemBean {

    private String opto_doctor;
    private String trea_id;
    private String opto_time;
    /**
     * list holds the caller's List object directly: setList keeps the reference and getList
     * returns it, so edits made through either side are shared. It is null until set.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public String getOpto_doctor() {
        return opto_doctor;
    }

    public String getOpto_time() {
        return opto_time;
    }

    public String getTrea_id() {
        return trea_id;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setOpto_doctor(String opto_doctor) {
        this.opto_doctor = opto_doctor;
    }

    public void setOpto_time(String opto_time) {
        this.opto_time = opto_time;
    }

    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

    /**
     * Because this is a static nested class, a row can be built and used without an enclosing
     * OptoItemBean instance. Its qualified name is OptoItemBean.ListBean.
     */
    public static class ListBean {

        private String data_add;
        /**
         * delete_status is a primitive int, so a row that never had it set reads 0, the same as an
         * explicit 0. Nothing here filters rows by it.
         */
        private int delete_status;
        private String od;
        private String os;
        private String opto_od_pd;
        private String opto_id;
        private String opto_os_pd;
        /**
         * opto_type is also an int that defaults to 0, and no code here switches on its value.
         */
        private int opto_type;
        /**
         * The pd, ph, far and near values and opto_para are kept as strings, so no unit or number
         * format is applied to them.
         */
        private String opto_far_pd;
        private String opto_near_pd;
        private String opto_od_ph;
        private String opto_para;
        private String opto_os_ph;
        /**
         * The two para lists have distinct element types even though both element classes carry
         * identical fields. An OsParaListBean therefore cannot be added to od_para_list, and
         * converting between the two types means copying field by field.
         */
        private List<OdParaListBean> od_para_list;
        private List<OsParaListBean> os_para_list;

        /**
         * Getters and setters follow alphabetical order rather than field order, and each returns
         * or stores its value unchanged.
         */
        public String getData_add() {
            return data_add;
        }

        public int getDelete_status() {
            return delete_status;
        }

        public String getOd() {
            return od;
        }

        public List<OdParaListBean> getOd_para_list() {
            return od_para_list;
        }

        public String getOpto_far_pd() {
            return opto_far_pd;
        }

        public String getOpto_id() {
            return opto_id;
        }

        public String getOpto_near_pd() {
            return opto_near_pd;
        }

        public String getOpto_od_pd() {
            return opto_od_pd;
        }

        public String getOpto_od_ph() {
            return opto_od_ph;
        }

        public String getOpto_os_pd() {
            return opto_os_pd;
        }

        public String getOpto_os_ph() {
            return opto_os_ph;
        }

        public String getOpto_para() {
            return opto_para;
        }

        public int getOpto_type() {
            return opto_type;
        }

        public String getOs() {
            return os;
        }

        public List<OsParaListBean> getOs_para_list() {
            return os_para_list;
        }

        public void setData_add(String data_add) {
            this.data_add = data_add;
        }

        /**
         * Any int is accepted here; no range is checked.
         */
        public void setDelete_status(int delete_status) {
            this.delete_status = delete_status;
        }

        public void setOd(String od) {
            this.od = od;
        }

        /**
         * Stores the given list reference, so the caller and this row share one list.
         */
        public void setOd_para_list(List<OdParaListBean> od_para_list) {
            this.od_para_list = od_para_list;
        }

        public void setOpto_far_pd(String opto_far_pd) {
            this.opto_far_pd = opto_far_pd;
        }

        public void setOpto_id(String opto_id) {
            this.opto_id = opto_id;
        }

        public void setOpto_near_pd(String opto_near_pd) {
            this.opto_near_pd = opto_near_pd;
        }

        public void setOpto_od_pd(String opto_od_pd) {
            this.opto_od_pd = opto_od_pd;
        }

        public void setOpto_od_ph(String opto_od_ph) {
            this.opto_od_ph = opto_od_ph;
        }

        public void setOpto_os_pd(String opto_os_pd) {
            this.opto_os_pd = opto_os_pd;
        }

        public void setOpto_os_ph(String opto_os_ph) {
            this.opto_os_ph = opto_os_ph;
        }

        public void setOpto_para(String opto_para) {
            this.opto_para = opto_para;
        }

        public void setOpto_type(int opto_type) {
            this.opto_type = opto_type;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setOs_para_list(List<OsParaListBean> os_para_list) {
            this.os_para_list = os_para_list;
        }

        /**
         * Holds six string fields: choi_id, choi_value and choi_code, plus prop_id, prop_prop_id
         * and prop_prop_name. All of them are null until set.
         */
        public static class OdParaListBean {

            private String choi_id;
            private String prop_id;
            private String prop_prop_name;
            private String prop_prop_id;
            private String choi_value;
            private String choi_code;

            public String getChoi_code() {
                return choi_code;
            }

            public String getChoi_id() {
                return choi_id;
            }

            public String getChoi_value() {
                return choi_value;
            }

            public String getProp_id() {
                return prop_id;
            }

            public String getProp_prop_id() {
                return prop_prop_id;
            }

            public String getProp_prop_name() {
                return prop_prop_name;
            }

            public void setChoi_code(String choi_code) {
                this.choi_code = choi_code;
            }

            public void setChoi_id(String choi_id) {
                this.choi_id = choi_id;
            }

            public void setChoi_value(String choi_value) {
                this.choi_value = choi_value;
            }

            public void setProp_id(String prop_id) {
                this.prop_id = prop_id;
            }

            public void setProp_prop_id(String prop_prop_id) {
                this.prop_prop_id = prop_prop_id;
            }

            public void setProp_prop_name(String prop_prop_name) {
                this.prop_prop_name = prop_prop_name;
            }
        }

        /**
         * This class matches OdParaListBean field for field but is a separate class with no shared
         * supertype other than Object, so code that handles both must be written for each type.
         */
        public static class OsParaListBean {

            private String choi_id;
            private String prop_id;
            private String prop_prop_name;
            private String prop_prop_id;
            private String choi_value;
            private String choi_code;

            public String getChoi_code() {
                return choi_code;
            }

            public String getChoi_id() {
                return choi_id;
            }

            public String getChoi_value() {
                return choi_value;
            }

            public String getProp_id() {
                return prop_id;
            }

            public String getProp_prop_id() {
                return prop_prop_id;
            }

            public String getProp_prop_name() {
                return prop_prop_name;
            }

            public void setChoi_code(String choi_code) {
                this.choi_code = choi_code;
            }

            public void setChoi_id(String choi_id) {
                this.choi_id = choi_id;
            }

            public void setChoi_value(String choi_value) {
                this.choi_value = choi_value;
            }

            public void setProp_id(String prop_id) {
                this.prop_id = prop_id;
            }

            public void setProp_prop_id(String prop_prop_id) {
                this.prop_prop_id = prop_prop_id;
            }

            public void setProp_prop_name(String prop_prop_name) {
                this.prop_prop_name = prop_prop_name;
            }
        }
    }
}
