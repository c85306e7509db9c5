/*
 * Holds a name, a flag and a count and carries them between components as a Parcelable. The parcel
 * constructor reads the fields in the same order that writeToParcel writes them: string, byte,
 * int. The flag is stored as 1 or 0 and read back as true for any non-zero byte. A new field must
 * go in the same position in both.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryPojo implements Parcelable {
    private String name;
    private boolean flag=false;
    private int count;

    public HistoryPojo() {

    }
    public String getName() {
        return name;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
    public int getCount() {
        return count;
    }
    protected HistoryPojo(Parcel in) {
        name = in.readString();
        flag = in.readByte() != 0;
        count = in.readInt();
    }

    public static final Creator<HistoryPojo> CREATOR = new Creator<HistoryPojo>() {
        @Override
        public HistoryPojo createFromParcel(Parcel in) {
            return new HistoryPojo(in);
        }

        @Override
        public HistoryPojo[] newArray(int size) {
            return new HistoryPojo[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (flag ? 1 : 0));
        dest.writeInt(count);
    }
}
