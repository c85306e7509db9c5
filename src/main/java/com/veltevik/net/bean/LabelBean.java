/*
 * Holds one label record (its id, name, a change-user field, a person count, a creation time, a
 * selection flag and a user name and id) and passes it between Android components as a Parcelable.
 * writeToParcel writes eight values in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two methods must stay in step. The remaining
 * members only store and return values.
 */
package com.veltevik.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LabelBean implements Parcelable {
    /**
     * label_id : 73c8b7236d3746798fe447ab228f122f
     * label_name : 高风险
     * label_chan_user :
     * person_count : 120
     * create_time :
     */

    private String label_id;
    private String label_name;
    private String label_chan_user;
    private int person_count;
    private String create_time;
    /**
     * An int flag that is parceled with writeInt/readInt and is 0 until a setter or the parcel
     * fills it.
     */
    private int isSelected;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * user_name and user_id are declared apart from the other fields, yet they are parceled last,
     * user_name first and then user_id, in both parcel methods.
     */
    private String user_name;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    private String user_id;


    public LabelBean() {
        super();
    }

    /**
     * Reads in the same order and with the same types that writeToParcel writes; swapping the two
     * int reads, person_count and isSelected, would silently exchange their values.
     */
    protected LabelBean(Parcel in) {
        label_id = in.readString();
        label_name = in.readString();
        label_chan_user = in.readString();
        person_count = in.readInt();
        create_time = in.readString();
        isSelected = in.readInt();
        user_name= in.readString();
        user_id= in.readString();
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild instances; newArray returns an array
     * of nulls.
     */
    public static final Creator<LabelBean> CREATOR = new Creator<LabelBean>() {
        @Override
        public LabelBean createFromParcel(Parcel in) {
            return new LabelBean(in);
        }

        @Override
        public LabelBean[] newArray(int size) {
            return new LabelBean[size];
        }
    };

    public String getCreate_time() {
        return create_time;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public String getLabel_chan_user() {
        return label_chan_user;
    }

    public String getLabel_id() {
        return label_id;
    }

    public String getLabel_name() {
        return label_name;
    }

    public int getPerson_count() {
        return person_count;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setLabel_chan_user(String label_chan_user) {
        this.label_chan_user = label_chan_user;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public void setPerson_count(int person_count) {
        this.person_count = person_count;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(label_id);
        parcel.writeString(label_name);
        parcel.writeString(label_chan_user);
        parcel.writeInt(person_count);
        parcel.writeString(create_time);
        parcel.writeInt(isSelected);
        parcel.writeString(user_name);
        parcel.writeString(user_id);
    }
}
