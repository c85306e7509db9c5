/*
 * Holds one history entry's visit, treatment, template, record, doctor and department fields, plus
 * a selection flag, a patient id and a sale id, and passes them between Android components as a
 * Parcelable. writeToParcel writes thirteen values in a fixed order. The Parcel constructor,
 * reached through CREATOR, reads them back in exactly that order and with the same types. The two
 * lists must therefore always change together, because one missing or extra entry shifts every
 * later read. The getters and setters only store and return values.
 */
package com.veltevik.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryItemBean implements Parcelable {
    private String visi_id;
    private String trea_id;
    private String check_time;
    /**
     * Stored as an int and parceled with writeInt/readInt, so it is 0 until set, unlike the String
     * fields, which are null.
     */
    private int temp_id;
    private String temp_name;
    private String reco_id;

    public String getTrea_visi_user() {
        return trea_visi_user;
    }

    public void setTrea_visi_user(String trea_visi_user) {
        this.trea_visi_user = trea_visi_user;
    }

    /**
     * Declared here but parceled seventh, between reco_id and doctor_name; only the order inside
     * the two parcel methods matters, not where the field is declared.
     */
    private String trea_visi_user;
    private String doctor_name;
    private String depa_name;
    private String depart_name;

    private int isSelected;//0 未被选中 1已被选中
    private int patientId;//患者ID

    public String getSale_id() {
        return sale_id;
    }

    public void setSale_id(String sale_id) {
        this.sale_id = sale_id;
    }

    /**
     * Last value written and read, so a new field is easiest to add by appending it after sale_id
     * in both parcel methods.
     */
    private String sale_id;


    public HistoryItemBean() {
        super();
    }


    /**
     * Every read must match the write at the same position in writeToParcel, both in type and in
     * order; for example, reading temp_id before check_time would put the wrong bytes into both
     * fields.
     */
    protected HistoryItemBean(Parcel in) {
        visi_id = in.readString();
        trea_id = in.readString();
        check_time = in.readString();
        temp_id = in.readInt();
        temp_name = in.readString();
        reco_id= in.readString();
        trea_visi_user = in.readString();
        doctor_name = in.readString();
        depa_name = in.readString();
        depart_name = in.readString();
        isSelected = in.readInt();
        patientId = in.readInt();
        sale_id= in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR to rebuild instances; newArray only allocates
     * an array whose slots start as null.
     */
    public static final Creator<HistoryItemBean> CREATOR = new Creator<HistoryItemBean>() {
        @Override
        public HistoryItemBean createFromParcel(Parcel in) {
            return new HistoryItemBean(in);
        }

        @Override
        public HistoryItemBean[] newArray(int size) {
            return new HistoryItemBean[size];
        }
    };

    public String getCheck_time() {
        return check_time;
    }

    public String getDepa_name() {
        return depa_name;
    }

    public String getDepart_name() {
        return depart_name;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public int getPatientId() {
        return patientId;
    }

    public String getVisi_id() {
        return visi_id;
    }

    public void setVisi_id(String visi_id) {
        this.visi_id = visi_id;
    }

    public String getTrea_id() {
        return trea_id;
    }

    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

    public int getTemp_id() {
        return temp_id;
    }

    public void setTemp_id(int temp_id) {
        this.temp_id = temp_id;
    }

    public String getTemp_name() {
        return temp_name;
    }

    public void setTemp_name(String temp_name) {
        this.temp_name = temp_name;
    }

    public String getReco_id() {
        return reco_id;
    }

    public void setReco_id(String reco_id) {
        this.reco_id = reco_id;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    public void setDepa_name(String depa_name) {
        this.depa_name = depa_name;
    }

    public void setDepart_name(String depart_name) {
        this.depart_name = depart_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(visi_id);
        parcel.writeString(trea_id);
        parcel.writeString(check_time);
        parcel.writeInt(temp_id);
        parcel.writeString(temp_name);
        parcel.writeString(reco_id);
        parcel.writeString(trea_visi_user);
        parcel.writeString(doctor_name);
        parcel.writeString(depa_name);
        parcel.writeString(depart_name);
        parcel.writeInt(isSelected);
        parcel.writeInt(patientId);
        parcel.writeString(sale_id);
    }
}
