package com.cybevex.db.greendao.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 缺陷等级表
 */
public class DefectDegree implements Parcelable {
    private Long id;
    private long degreeId;
    private long groupId;
    private long companyId;
    private long defectTypeId;
    private String name;
    private int level;
    private String description;
    private int maintenanceHours;

    public DefectDegree() {
    }

    public DefectDegree(Long id, long degreeId, long groupId, long companyId, long defectTypeId,
            String name, int level, String description, int maintenanceHours) {
        this.id = id;
        this.degreeId = degreeId;
        this.groupId = groupId;
        this.companyId = companyId;
        this.defectTypeId = defectTypeId;
        this.name = name;
        this.level = level;
        this.description = description;
        this.maintenanceHours = maintenanceHours;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getDegreeId() {
        return degreeId;
    }

    public void setDegreeId(long degreeId) {
        this.degreeId = degreeId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getDefectTypeId() {
        return defectTypeId;
    }

    public void setDefectTypeId(long defectTypeId) {
        this.defectTypeId = defectTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMaintenanceHours() {
        return maintenanceHours;
    }

    public void setMaintenanceHours(int maintenanceHours) {
        this.maintenanceHours = maintenanceHours;
    }

    public static final Creator<DefectDegree> CREATOR = new Creator<DefectDegree>() {
        @Override
        public DefectDegree createFromParcel(Parcel source) {
            return new DefectDegree(source);
        }

        @Override
        public DefectDegree[] newArray(int size) {
            return new DefectDegree[size];
        }
    };

    /**
     * Reads the fields in the order that writeToParcel writes them.
     */
    protected DefectDegree(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.degreeId = in.readLong();
        this.groupId = in.readLong();
        this.companyId = in.readLong();
        this.defectTypeId = in.readLong();
        this.name = in.readString();
        this.level = in.readInt();
        this.description = in.readString();
        this.maintenanceHours = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeLong(this.degreeId);
        dest.writeLong(this.groupId);
        dest.writeLong(this.companyId);
        dest.writeLong(this.defectTypeId);
        dest.writeString(this.name);
        dest.writeInt(this.level);
        dest.writeString(this.description);
        dest.writeInt(this.maintenanceHours);
    }
}
