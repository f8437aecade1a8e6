/*
 * Holds a name and value pair that Android can pass between components as a Parcelable; there are
 * no setters, so the fields are set only by the constructors and read through two getters.
 */
package com.cybevex.p.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EquipmentInfo implements Parcelable {
    /**
     * createFromParcel delegates to the protected Parcel constructor, and newArray allocates an
     * EquipmentInfo array of the requested size.
     */
    public static final Parcelable.Creator<com.cybevex.p.model.EquipmentInfo> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            return createEquipmentInfo(parcel);
        }

        public EquipmentInfo createEquipmentInfo(Parcel in) {
            return new EquipmentInfo(in);
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int size) {
            return newEquipmentInfoArray(size);
        }

        public EquipmentInfo[] newEquipmentInfoArray(int size) {
            return new EquipmentInfo[size];
        }
    };
    private String name;
    private String value;

    @Override
    // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public EquipmentInfo() {
    }

    public EquipmentInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Reads name then value, matching the order writeToParcel writes them; swapping the order on
     * only one side would exchange the two strings.
     */
    protected EquipmentInfo(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
    }

    @Override
    // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }
}
