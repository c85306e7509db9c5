/*
 * Holds three String fields and a list of ResultListBean entries, with each entry made of four
 * Strings. Both classes only get and set their fields and do nothing else. The outer resultTime
 * and each entry's own time are separate fields, and neither is derived from the other.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class WifiBean {

    private String eyeVision;
    private String resultTime;
    private String userName;
    /**
     * resultList is null until setResultList runs, so code that loops over getResultList() must
     * check for null first.
     */
    private List<ResultListBean> resultList;

    public String getEyeVision() {
        return eyeVision;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public String getResultTime() {
        return resultTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setEyeVision(String eyeVision) {
        this.eyeVision = eyeVision;
    }

    /**
     * The list reference is stored without being copied, so later changes to the caller's list
     * also show through getResultList.
     */
    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    public void setResultTime(String resultTime) {
        this.resultTime = resultTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Because this nested class is static, an entry can be built without a WifiBean instance. Each
     * entry holds its own four Strings, all null until set.
     */
    public static class ResultListBean {
        private String environment;
        private String model;
        private String time;
        private String vision;

        public String getEnvironment() {
            return environment;
        }

        public String getModel() {
            return model;
        }

        public String getTime() {
            return time;
        }

        public String getVision() {
            return vision;
        }

        public void setEnvironment(String environment) {
            this.environment = environment;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setVision(String vision) {
            this.vision = vision;
        }
    }
}
