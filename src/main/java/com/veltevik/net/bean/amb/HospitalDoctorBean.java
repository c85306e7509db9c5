/*
 * Wraps a paged response listing doctors: data holds the page number, page size, total count and
 * the current page's list. Each list entry gives a doctor's name, department, avatar, fee with its
 * display name, an int duty code and a list of schedules, each schedule being a long id and an int
 * time. All nested classes are static holders with plain accessors, so each level can be built
 * without its parent.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.io.Serializable;
import java.util.List;

/**
 * 挂号系统拉取医院科室医生的Bean
 */
public class HospitalDoctorBean extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * pageNo, pageSize and totalCount are ints that read 0 when absent; nothing here checks
         * that list holds at most pageSize entries or that pageNo fits within totalCount.
         */
        private int pageNo;
        private int pageSize;
        private int totalCount;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Serializable together with SchedulesBean, so one entry and its schedules can be
         * serialized apart from DataBean, which does not implement Serializable; the list assigned
         * to schedules must itself be serializable, as ArrayList is.
         */
        public static class ListBean implements Serializable {

            private String avatar;
            /**
             * bookFee is an int while bookFeeName is separate text; no method formats one from the
             * other.
             */
            private int bookFee;
            private String bookFeeName;
            private String deptName;
            private int duty;
            private String userName;
            private List<SchedulesBean> schedules;

            public String getAvatar() {
                return avatar;
            }

            public int getBookFee() {
                return bookFee;
            }

            public String getBookFeeName() {
                return bookFeeName;
            }

            public String getDeptName() {
                return deptName;
            }

            public int getDuty() {
                return duty;
            }

            public List<SchedulesBean> getSchedules() {
                return schedules;
            }

            public String getUserName() {
                return userName;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setBookFee(int bookFee) {
                this.bookFee = bookFee;
            }

            public void setBookFeeName(String bookFeeName) {
                this.bookFeeName = bookFeeName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public void setDuty(int duty) {
                this.duty = duty;
            }

            public void setSchedules(List<SchedulesBean> schedules) {
                this.schedules = schedules;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public static class SchedulesBean implements Serializable{

                /**
                 * scheduleId is a long, so ids beyond the int limit of 2147483647 still fit; time
                 * is a plain int whose unit is not fixed here.
                 */
                private long scheduleId;
                private int time;

                public long getScheduleId() {
                    return scheduleId;
                }

                public int getTime() {
                    return time;
                }

                public void setScheduleId(long scheduleId) {
                    this.scheduleId = scheduleId;
                }

                public void setTime(int time) {
                    this.time = time;
                }
            }
        }
    }

}
