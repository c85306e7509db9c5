/*
 * Describes one session record with member details and a last-message summary, and implements
 * Android's Parcelable so it can travel inside a Parcel. writeToParcel and the Parcel constructor
 * handle all twelve fields in declaration order, ten strings followed by two ints. The two must be
 * kept in step because a Parcel is read back in the order written. CREATOR rebuilds instances and
 * arrays. The no-argument constructor leaves every field at its default for the setters to fill.
 */
package com.veltevik.net.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @className : com.veltevik.net.bean.record.SessionBean
 */
public class SessionBean implements Parcelable {

    private String session_id;
    private String session_no;
    private String member_id;
    private String member_name;
    private String gender;
    /**
     * age and phone are kept as strings, so leading zeros or non-numeric text pass through
     * unchanged.
     */
    private String age;
    private String phone;
    private String last_message;
    private String last_message_date;
    private String last_message_id;
    /**
     * last_message_type is an int whose values are given no meaning in this class.
     */
    private int last_message_type;
    /**
     * unread_count starts at 0 and is a plain int that any setter call can overwrite with any
     * value.
     */
    private int unread_count;

    public SessionBean() {
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLast_message() {
        return last_message;
    }

    public void setLast_message(String last_message) {
        this.last_message = last_message;
    }

    public String getLast_message_date() {
        return last_message_date;
    }

    public void setLast_message_date(String last_message_date) {
        this.last_message_date = last_message_date;
    }

    public String getLast_message_id() {
        return last_message_id;
    }

    public void setLast_message_id(String last_message_id) {
        this.last_message_id = last_message_id;
    }

    public int getLast_message_type() {
        return last_message_type;
    }

    public void setLast_message_type(int last_message_type) {
        this.last_message_type = last_message_type;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getSession_no() {
        return session_no;
    }

    public void setSession_no(String session_no) {
        this.session_no = session_no;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    @Override
    public int describeContents() {
        // Returns 0 since no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // In the order contract, positions 1 to 10 are the strings from session_id to
        // last_message_id, 11 is last_message_type and 12 is unread_count. Adding a field means
        // putting it at the same position here and in the constructor.
        dest.writeString(this.session_id);
        dest.writeString(this.session_no);
        dest.writeString(this.member_id);
        dest.writeString(this.member_name);
        dest.writeString(this.gender);
        dest.writeString(this.age);
        dest.writeString(this.phone);
        dest.writeString(this.last_message);
        dest.writeString(this.last_message_date);
        dest.writeString(this.last_message_id);
        dest.writeInt(this.last_message_type);
        dest.writeInt(this.unread_count);
    }

    protected SessionBean(Parcel in) {
        this.session_id = in.readString();
        this.session_no = in.readString();
        this.member_id = in.readString();
        this.member_name = in.readString();
        this.gender = in.readString();
        this.age = in.readString();
        this.phone = in.readString();
        this.last_message = in.readString();
        this.last_message_date = in.readString();
        this.last_message_id = in.readString();
        // The two readInt calls must stay last, matching the writes. Moving them before the string
        // reads would misalign every later read.
        this.last_message_type = in.readInt();
        this.unread_count = in.readInt();
    }

    /**
     * Rebuilds a SessionBean from a Parcel through the protected constructor. newArray returns an
     * array of nulls.
     */
    public static final Creator<SessionBean> CREATOR = new Creator<SessionBean>() {
        @Override
        public SessionBean createFromParcel(Parcel source) {
            return new SessionBean(source);
        }

        @Override
        public SessionBean[] newArray(int size) {
            return new SessionBean[size];
        }
    };
}
