/*
 * Carries a visit record's identifiers, patient details and visit details, and implements
 * Android's Parcelable so the object can be written into a Parcel and rebuilt from one.
 * writeToParcel and the Parcel constructor must handle the same fields in the same sequence,
 * because a Parcel is read back strictly in the order it was written. CREATOR is the entry point
 * Android uses to rebuild instances and arrays. The public no-argument constructor builds an empty
 * bean for the setters to fill.
 */
package com.veltevik.net.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @className : com.veltevik.net.bean.record.RecordBean
 */
public class RecordBean implements Parcelable {

    /**
     * The parcel order differs from the declaration order below: treatId and visitId go first and
     * isSelected goes last. A new field must therefore be placed at matching positions in both
     * writeToParcel and the Parcel constructor, not placed by where it is declared.
     */
    private long treatId;
    /**
     * isSelected is kept as an int and parceled with writeInt and readInt. This class attaches no
     * meaning to particular values.
     */
    private int isSelected;

    private int type;

    private long visitId;
    private String visitNo;
    private String visitDate;
    private String visitDoctorName;
    private long visitDeptId;
    private String visitDeptName;

    /**
     * patientId is an int while the other ids are long, so its writeInt must stay paired with
     * readInt. Reading it as a long would consume eight bytes instead of four and shift every
     * later field.
     */
    private int patientId;
    private String patientIDNo;
    private String patientName;
    private String patientBirthday;
    private String patientSex;
    private String patientPhone;
    private String patientAddress;

    private String saleId;
    private long latestRecordId;
    /**
     * recordIds is a single String, and any list it holds is not split or parsed here.
     */
    private String recordIds;

    public RecordBean() {
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public long getLatestRecordId() {
        return latestRecordId;
    }

    public void setLatestRecordId(long latestRecordId) {
        this.latestRecordId = latestRecordId;
    }

    public String getPatientAddress() {
        return patientAddress;
    }

    public void setPatientAddress(String patientAddress) {
        this.patientAddress = patientAddress;
    }

    public String getPatientBirthday() {
        return patientBirthday;
    }

    public void setPatientBirthday(String patientBirthday) {
        this.patientBirthday = patientBirthday;
    }

    public String getPatientIDNo() {
        return patientIDNo;
    }

    public void setPatientIDNo(String patientIDNo) {
        this.patientIDNo = patientIDNo;
    }

    public int getPatientId() {
        return patientId;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(String patientSex) {
        this.patientSex = patientSex;
    }

    public String getRecordIds() {
        return recordIds;
    }

    public void setRecordIds(String recordIds) {
        this.recordIds = recordIds;
    }

    public String getSaleId() {
        return saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public long getTreatId() {
        return treatId;
    }

    public void setTreatId(long treatId) {
        this.treatId = treatId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getVisitDeptId() {
        return visitDeptId;
    }

    public void setVisitDeptId(long visitDeptId) {
        this.visitDeptId = visitDeptId;
    }

    public String getVisitDeptName() {
        return visitDeptName;
    }

    public void setVisitDeptName(String visitDeptName) {
        this.visitDeptName = visitDeptName;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getVisitDoctorName() {
        return visitDoctorName;
    }

    public void setVisitDoctorName(String visitDoctorName) {
        this.visitDoctorName = visitDoctorName;
    }

    public long getVisitId() {
        return visitId;
    }

    public void setVisitId(long visitId) {
        this.visitId = visitId;
    }

    public String getVisitNo() {
        return visitNo;
    }

    public void setVisitNo(String visitNo) {
        this.visitNo = visitNo;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special contents flag is needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all nineteen fields. As an example of the order contract, position 1 is treatId
        // as a long, 2 is visitId as a long and 3 is patientId as an int, and the constructor
        // reads those three back with readLong, readLong and readInt in exactly that order.
        dest.writeLong(this.treatId);
        dest.writeLong(this.visitId);
        dest.writeInt(this.patientId);
        // writeString accepts null, so unset string fields come back as null after the round trip.
        dest.writeString(this.patientIDNo);
        dest.writeString(this.patientName);
        dest.writeString(this.patientSex);
        dest.writeString(this.patientBirthday);
        dest.writeString(this.patientPhone);
        dest.writeString(this.patientAddress);
        dest.writeString(this.visitDate);
        dest.writeLong(this.visitDeptId);
        dest.writeString(this.visitDeptName);
        dest.writeString(this.visitDoctorName);
        dest.writeInt(this.type);
        dest.writeString(this.visitNo);
        dest.writeLong(this.latestRecordId);
        dest.writeString(this.recordIds);
        dest.writeString(this.saleId);
        dest.writeInt(this.isSelected);

    }

    protected RecordBean(Parcel in) {
        // Each read mirrors the write at the same position. Swapping two reads of the same type,
        // such as visitDate and visitDeptName, would not fail but would silently put each value in
        // the other's field.
        this.treatId = in.readLong();
        this.visitId = in.readLong();
        this.patientId = in.readInt();
        this.patientIDNo = in.readString();
        this.patientName = in.readString();
        this.patientSex = in.readString();
        this.patientBirthday = in.readString();
        this.patientPhone = in.readString();
        this.patientAddress = in.readString();
        this.visitDate = in.readString();
        this.visitDeptId = in.readLong();
        this.visitDeptName = in.readString();
        this.visitDoctorName = in.readString();
        this.type = in.readInt();
        this.visitNo = in.readString();
        this.latestRecordId = in.readLong();
        this.recordIds = in.readString();
        this.saleId = in.readString();
        this.isSelected = in.readInt();

    }

    /**
     * Android uses this to rebuild a RecordBean from a Parcel and to allocate typed arrays.
     * newArray returns an array of nulls of the given size.
     */
    public static final Creator<RecordBean> CREATOR = new Creator<RecordBean>() {
        @Override
        public RecordBean createFromParcel(Parcel source) {
            return new RecordBean(source);
        }

        @Override
        public RecordBean[] newArray(int size) {
            return new RecordBean[size];
        }
    };

}
