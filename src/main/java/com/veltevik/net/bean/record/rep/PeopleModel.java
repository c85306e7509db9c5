/*
 * Holds seventeen fields and implements Parcelable so that an instance can be flattened into an
 * Android Parcel and rebuilt from it. writeToParcel writes all seventeen fields in a fixed order.
 * The protected Parcel constructor reads them back in exactly that order, and the static CREATOR
 * calls that constructor when Android unparcels an instance. The plain getters and setters have no
 * logic and take no part in the Parcel path, apart from sharing the same fields.
 */
package com.veltevik.net.bean.record.rep;

import android.os.Parcel;
import android.os.Parcelable;

public class PeopleModel implements Parcelable {

    private String patientAddress;
    private String patientBirthday;
    private String patientIDNo;
    private int patientId;
    private String patientName;
    private String patientPhone;
    private int patientSex;
    private long treatId;
    private String visitDate;
    private String visitDeptId;
    private String visitDeptName;
    private String visitDoctorName;
    /**
     * type is an int, so a model that was never given a type reports 0.
     */
    private int type;
    private String visitNo;
    private int latestRecordId;
    /**
     * recordIds is held as a single String, and nothing in this class splits it. latestRecordId is
     * a separate int, and neither value is derived from the other.
     */
    private String recordIds;
    private long visitId;

    public int getLatestRecordId() {
        return latestRecordId;
    }

    public String getPatientAddress() {
        return patientAddress;
    }

    public String getPatientBirthday() {
        return patientBirthday;
    }

    public String getPatientIDNo() {
        return patientIDNo;
    }

    public int getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public int getPatientSex() {
        return patientSex;
    }

    public String getRecordIds() {
        return recordIds;
    }

    public long getTreatId() {
        return treatId;
    }

    public int getType() {
        return type;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public String getVisitDeptId() {
        return visitDeptId;
    }

    public String getVisitDeptName() {
        return visitDeptName;
    }

    public String getVisitDoctorName() {
        return visitDoctorName;
    }

    public long getVisitId() {
        return visitId;
    }

    public String getVisitNo() {
        return visitNo;
    }

    public void setLatestRecordId(int latestRecordId) {
        this.latestRecordId = latestRecordId;
    }

    public void setPatientAddress(String patientAddress) {
        this.patientAddress = patientAddress;
    }

    public void setPatientBirthday(String patientBirthday) {
        this.patientBirthday = patientBirthday;
    }

    public void setPatientIDNo(String patientIDNo) {
        this.patientIDNo = patientIDNo;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public void setPatientSex(int patientSex) {
        this.patientSex = patientSex;
    }

    public void setRecordIds(String recordIds) {
        this.recordIds = recordIds;
    }

    public void setTreatId(long treatId) {
        this.treatId = treatId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public void setVisitDeptId(String visitDeptId) {
        this.visitDeptId = visitDeptId;
    }

    public void setVisitDeptName(String visitDeptName) {
        this.visitDeptName = visitDeptName;
    }

    public void setVisitDoctorName(String visitDoctorName) {
        this.visitDoctorName = visitDoctorName;
    }

    public void setVisitId(long visitId) {
        this.visitId = visitId;
    }

    public void setVisitNo(String visitNo) {
        this.visitNo = visitNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString then returns null, so unset String fields
        // survive the round trip as null.
        dest.writeString(this.patientAddress);
        dest.writeString(this.patientBirthday);
        dest.writeString(this.patientIDNo);
        dest.writeInt(this.patientId);
        dest.writeString(this.patientName);
        dest.writeString(this.patientPhone);
        dest.writeInt(this.patientSex);
        dest.writeLong(this.treatId);
        dest.writeString(this.visitDate);
        dest.writeString(this.visitDeptId);
        dest.writeString(this.visitDeptName);
        dest.writeString(this.visitDoctorName);
        dest.writeInt(this.type);
        dest.writeString(this.visitNo);
        dest.writeInt(this.latestRecordId);
        dest.writeString(this.recordIds);
        dest.writeLong(this.visitId);
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * one keeps plain construction possible. It leaves every field at its default: null, 0 or 0L.
     */
    public PeopleModel() {
    }

    /**
     * This constructor is protected, so outside the package and its subclasses it is reached
     * through CREATOR. It must read the same types in the same order that writeToParcel wrote
     * them.
     */
    protected PeopleModel(Parcel in) {
        this.patientAddress = in.readString();
        this.patientBirthday = in.readString();
        this.patientIDNo = in.readString();
        this.patientId = in.readInt();
        this.patientName = in.readString();
        this.patientPhone = in.readString();
        this.patientSex = in.readInt();
        this.treatId = in.readLong();
        this.visitDate = in.readString();
        this.visitDeptId = in.readString();
        this.visitDeptName = in.readString();
        this.visitDoctorName = in.readString();
        this.type = in.readInt();
        this.visitNo = in.readString();
        this.latestRecordId = in.readInt();
        this.recordIds = in.readString();
        this.visitId = in.readLong();
    }

    /**
     * The Parcelable contract requires a public static final field with exactly the name CREATOR.
     * Without it, the framework cannot rebuild this class from a Parcel.
     */
    public static final Creator<PeopleModel> CREATOR = new Creator<PeopleModel>() {
        @Override
        public PeopleModel createFromParcel(Parcel source) {
            return new PeopleModel(source);
        }

        @Override
        public PeopleModel[] newArray(int size) {
            return new PeopleModel[size];
        }
    };
}
