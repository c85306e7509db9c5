/*
 * Holds five display strings for one advice entry, with plain accessors and no logic; every field
 * is null until set.
 */
package com.veltevik.net.bean.record;

/**
 * @description 医嘱信息界面展示的数据集合
 */
public class DocAdviceBean {
    /**
     * Unlike the other record beans, these fields use camelCase, so their keys read as depaName
     * and not depa_name.
     */
    private String depaName;
    private String diagName;
    private String doctorName;
    private String treaId;
    /**
     * treaVisiTime is kept as a String; this class does no date parsing and no ordering.
     */
    private String treaVisiTime;

    public String getDepaName() {
        return depaName;
    }

    public String getDiagName() {
        return diagName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getTreaId() {
        return treaId;
    }

    public String getTreaVisiTime() {
        return treaVisiTime;
    }

    public void setDepaName(String depaName) {
        this.depaName = depaName;
    }

    public void setDiagName(String diagName) {
        this.diagName = diagName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setTreaId(String treaId) {
        this.treaId = treaId;
    }

    public void setTreaVisiTime(String treaVisiTime) {
        this.treaVisiTime = treaVisiTime;
    }
}
