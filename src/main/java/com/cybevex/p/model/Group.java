/*
 * Represents a user group, a numeric id and a name, that Android can pass between components as a
 * Parcelable and that a picker shows by its name.
 */
package com.cybevex.p.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybevex.p.widget.pickerscrollview.PickerModel;

public class Group implements Parcelable, PickerModel {
    private int userGroupId;
    private String userGroupName;

    /**
     * Reads the int id and then the name, the same order writeToParcel writes them; changing one
     * side alone would misread the parcel.
     */
    protected Group(Parcel in) {
        userGroupId = in.readInt();
        userGroupName = in.readString();
    }

    public String getUserGroupName() {
        return userGroupName;
    }

    public int getUserGroupId() {
        return userGroupId;
    }

    /**
     * Android looks up this static CREATOR to rebuild Group objects and arrays from a parcel.
     */
    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel in) {
            return new Group(in);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(userGroupId);
        parcel.writeString(userGroupName);
    }

    @Override
    public String getShowName() {
        return userGroupName;
    }
}
