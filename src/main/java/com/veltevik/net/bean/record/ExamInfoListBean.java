/*
 * Describes exam data in two shapes. list holds untyped rows, each a map from a String key to an
 * Object. device_list holds typed entries: each DeviceListBean carries an integer device type and
 * its own list of ListBeanX entries, and each ListBeanX pairs an exam_code with a list of key
 * strings. All accessors store and return references directly. rela_id and screening_data_id are
 * kept as plain strings.
 */
package com.veltevik.net.bean.record;

import java.util.List;
import java.util.Map;

public class ExamInfoListBean {
    private List<DeviceListBean> device_list;
    /**
     * Map values come back as Object, so callers must cast each one themselves; a wrong cast fails
     * in the caller, not here.
     */
    private List<Map<String,Object>> list;
    private String rela_id;
    private String screening_data_id;



    public List<DeviceListBean> getDevice_list() {
        return device_list;
    }

    public List<Map<String,Object>> getList() {
        return list;
    }

    public String getRela_id() {
        return rela_id;
    }

    public String getScreening_data_id() {
        return screening_data_id;
    }

    public void setDevice_list(List<DeviceListBean> device_list) {
        this.device_list = device_list;
    }

    public void setList(List<Map<String,Object>> list) {
        this.list = list;
    }

    public void setRela_id(String rela_id) {
        this.rela_id = rela_id;
    }

    public void setScreening_data_id(String screening_data_id) {
        this.screening_data_id = screening_data_id;
    }

    public static class DeviceListBean {
        /**
         * A primitive int, so an unset value reads as 0 rather than null and cannot be told apart
         * from an explicit 0.
         */
        private int exam_device_type;
        private List<ListBeanX> list;

        public int getExam_device_type() {
            return exam_device_type;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setExam_device_type(int exam_device_type) {
            this.exam_device_type = exam_device_type;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * Each entry links one exam_code to the ordered keys in exam_key_list; nothing checks that
         * the list is non-null or free of duplicates.
         */
        public static class ListBeanX {
            private String exam_code;
            private List<String> exam_key_list;
            public String getExam_code() {
                return exam_code;
            }
            public List<String> getExam_key_list() {
                return exam_key_list;
            }
            public void setExam_code(String exam_code) {
                this.exam_code = exam_code;
            }
            public void setExam_key_list(List<String> exam_key_list) {
                this.exam_key_list = exam_key_list;
            }
        }
    }
}
