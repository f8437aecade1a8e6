package com.cybevex.db.greendao.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * 设施表
 */
public class Facility implements Parcelable {
    private Long id;
    private long facilityId;
    private Long groupId;
    private Long companyId;
    private Long userId;
    private String userName;
    private Date createTime;
    private Date modifyTime;
    private String name;
    private String coding;
    private String model;
    private long locationId;
    private String locationName;
    private Long maintenanceUnitId;
    private String maintenanceUnitName;
    private Long managerId;
    private String managerName;
    private String unit;
    private Integer number;
    private Date useDate;
    private Integer lifespan;
    private Long level1CategoryId;
    private String level1CategoryName;
    private Long level2CategoryId;
    private String level2CategoryName;
    private Long level3CategoryId;
    private String level3CategoryName;
    private String imageIds;
    private Boolean normal;
    private int defectNumOfNoConfirm;
    private int defectNumOfNoRepair;

    // 离线数据文件里有、表里不存的列
    private long regionId;
    private String regionName;
    private String description;
    private int numOfDefects;
    private int sortNo;
    private long ownerUnitId;
    private String ownerUnitName;
    private boolean enabled;

    public Facility() {
    }

    public Facility(Long id, long facilityId, Long groupId, Long companyId, Long userId,
            String userName, Date createTime, Date modifyTime, String name, String coding,
            String model, long locationId, String locationName, Long maintenanceUnitId,
            String maintenanceUnitName, Long managerId, String managerName, String unit,
            Integer number, Date useDate, Integer lifespan, Long level1CategoryId,
            String level1CategoryName, Long level2CategoryId, String level2CategoryName,
            Long level3CategoryId, String level3CategoryName, String imageIds, Boolean normal,
            int defectNumOfNoConfirm, int defectNumOfNoRepair) {
        this.id = id;
        this.facilityId = facilityId;
        this.groupId = groupId;
        this.companyId = companyId;
        this.userId = userId;
        this.userName = userName;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
        this.name = name;
        this.coding = coding;
        this.model = model;
        this.locationId = locationId;
        this.locationName = locationName;
        this.maintenanceUnitId = maintenanceUnitId;
        this.maintenanceUnitName = maintenanceUnitName;
        this.managerId = managerId;
        this.managerName = managerName;
        this.unit = unit;
        this.number = number;
        this.useDate = useDate;
        this.lifespan = lifespan;
        this.level1CategoryId = level1CategoryId;
        this.level1CategoryName = level1CategoryName;
        this.level2CategoryId = level2CategoryId;
        this.level2CategoryName = level2CategoryName;
        this.level3CategoryId = level3CategoryId;
        this.level3CategoryName = level3CategoryName;
        this.imageIds = imageIds;
        this.normal = normal;
        this.defectNumOfNoConfirm = defectNumOfNoConfirm;
        this.defectNumOfNoRepair = defectNumOfNoRepair;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(long facilityId) {
        this.facilityId = facilityId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoding() {
        return coding;
    }

    public void setCoding(String coding) {
        this.coding = coding;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public long getLocationId() {
        return locationId;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public Long getMaintenanceUnitId() {
        return maintenanceUnitId;
    }

    public void setMaintenanceUnitId(Long maintenanceUnitId) {
        this.maintenanceUnitId = maintenanceUnitId;
    }

    public String getMaintenanceUnitName() {
        return maintenanceUnitName;
    }

    public void setMaintenanceUnitName(String maintenanceUnitName) {
        this.maintenanceUnitName = maintenanceUnitName;
    }

    public Long getManagerId() {
        return managerId;
    }

    public void setManagerId(Long managerId) {
        this.managerId = managerId;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Date getUseDate() {
        return useDate;
    }

    public void setUseDate(Date useDate) {
        this.useDate = useDate;
    }

    public Integer getLifespan() {
        return lifespan;
    }

    public void setLifespan(Integer lifespan) {
        this.lifespan = lifespan;
    }

    public Long getLevel1CategoryId() {
        return level1CategoryId;
    }

    public void setLevel1CategoryId(Long level1CategoryId) {
        this.level1CategoryId = level1CategoryId;
    }

    public String getLevel1CategoryName() {
        return level1CategoryName;
    }

    public void setLevel1CategoryName(String level1CategoryName) {
        this.level1CategoryName = level1CategoryName;
    }

    public Long getLevel2CategoryId() {
        return level2CategoryId;
    }

    public void setLevel2CategoryId(Long level2CategoryId) {
        this.level2CategoryId = level2CategoryId;
    }

    public String getLevel2CategoryName() {
        return level2CategoryName;
    }

    public void setLevel2CategoryName(String level2CategoryName) {
        this.level2CategoryName = level2CategoryName;
    }

    public Long getLevel3CategoryId() {
        return level3CategoryId;
    }

    public void setLevel3CategoryId(Long level3CategoryId) {
        this.level3CategoryId = level3CategoryId;
    }

    public String getLevel3CategoryName() {
        return level3CategoryName;
    }

    public void setLevel3CategoryName(String level3CategoryName) {
        this.level3CategoryName = level3CategoryName;
    }

    public String getImageIds() {
        return imageIds;
    }

    public void setImageIds(String imageIds) {
        this.imageIds = imageIds;
    }

    public Boolean getNormal() {
        return normal;
    }

    public void setNormal(Boolean normal) {
        this.normal = normal;
    }

    public int getDefectNumOfNoConfirm() {
        return defectNumOfNoConfirm;
    }

    public void setDefectNumOfNoConfirm(int defectNumOfNoConfirm) {
        this.defectNumOfNoConfirm = defectNumOfNoConfirm;
    }

    public int getDefectNumOfNoRepair() {
        return defectNumOfNoRepair;
    }

    public void setDefectNumOfNoRepair(int defectNumOfNoRepair) {
        this.defectNumOfNoRepair = defectNumOfNoRepair;
    }

    /*
     * The setters below serve the offline data files (TsvRecordLoader), which name some columns
     * differently: they fill the matching stored fields, or keep a column the table does not store.
     */
    public void setNo(String no) {
        this.coding = no;
    }

    public void setCategoryId(long categoryId) {
        this.level1CategoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.level1CategoryName = categoryName;
    }

    public void setMaintainUnitId(long maintainUnitId) {
        this.maintenanceUnitId = maintainUnitId;
    }

    public void setMaintainUnitName(String maintainUnitName) {
        this.maintenanceUnitName = maintainUnitName;
    }

    public void setImgIds(String imgIds) {
        this.imageIds = imgIds;
    }

    public void setInstallTime(Date installTime) {
        this.useDate = installTime;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNumOfDefects(int numOfDefects) {
        this.numOfDefects = numOfDefects;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public void setOwnerUnitId(long ownerUnitId) {
        this.ownerUnitId = ownerUnitId;
    }

    public void setOwnerUnitName(String ownerUnitName) {
        this.ownerUnitName = ownerUnitName;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static final Creator<Facility> CREATOR = new Creator<Facility>() {
        @Override
        public Facility createFromParcel(Parcel source) {
            return new Facility(source);
        }

        @Override
        public Facility[] newArray(int size) {
            return new Facility[size];
        }
    };

    /**
     * Reads the fields in the order that writeToParcel writes them.
     */
    protected Facility(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.facilityId = in.readLong();
        this.groupId = (Long) in.readValue(Long.class.getClassLoader());
        this.companyId = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.userName = in.readString();
        long tmpCreateTime = in.readLong();
        this.createTime = tmpCreateTime == -1 ? null : new Date(tmpCreateTime);
        long tmpModifyTime = in.readLong();
        this.modifyTime = tmpModifyTime == -1 ? null : new Date(tmpModifyTime);
        this.name = in.readString();
        this.coding = in.readString();
        this.model = in.readString();
        this.locationId = in.readLong();
        this.locationName = in.readString();
        this.maintenanceUnitId = (Long) in.readValue(Long.class.getClassLoader());
        this.maintenanceUnitName = in.readString();
        this.managerId = (Long) in.readValue(Long.class.getClassLoader());
        this.managerName = in.readString();
        this.unit = in.readString();
        this.number = (Integer) in.readValue(Integer.class.getClassLoader());
        long tmpUseDate = in.readLong();
        this.useDate = tmpUseDate == -1 ? null : new Date(tmpUseDate);
        this.lifespan = (Integer) in.readValue(Integer.class.getClassLoader());
        this.level1CategoryId = (Long) in.readValue(Long.class.getClassLoader());
        this.level1CategoryName = in.readString();
        this.level2CategoryId = (Long) in.readValue(Long.class.getClassLoader());
        this.level2CategoryName = in.readString();
        this.level3CategoryId = (Long) in.readValue(Long.class.getClassLoader());
        this.level3CategoryName = in.readString();
        this.imageIds = in.readString();
        this.normal = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.defectNumOfNoConfirm = in.readInt();
        this.defectNumOfNoRepair = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeLong(this.facilityId);
        dest.writeValue(this.groupId);
        dest.writeValue(this.companyId);
        dest.writeValue(this.userId);
        dest.writeString(this.userName);
        dest.writeLong(this.createTime != null ? this.createTime.getTime() : -1);
        dest.writeLong(this.modifyTime != null ? this.modifyTime.getTime() : -1);
        dest.writeString(this.name);
        dest.writeString(this.coding);
        dest.writeString(this.model);
        dest.writeLong(this.locationId);
        dest.writeString(this.locationName);
        dest.writeValue(this.maintenanceUnitId);
        dest.writeString(this.maintenanceUnitName);
        dest.writeValue(this.managerId);
        dest.writeString(this.managerName);
        dest.writeString(this.unit);
        dest.writeValue(this.number);
        dest.writeLong(this.useDate != null ? this.useDate.getTime() : -1);
        dest.writeValue(this.lifespan);
        dest.writeValue(this.level1CategoryId);
        dest.writeString(this.level1CategoryName);
        dest.writeValue(this.level2CategoryId);
        dest.writeString(this.level2CategoryName);
        dest.writeValue(this.level3CategoryId);
        dest.writeString(this.level3CategoryName);
        dest.writeString(this.imageIds);
        dest.writeValue(this.normal);
        dest.writeInt(this.defectNumOfNoConfirm);
        dest.writeInt(this.defectNumOfNoRepair);
    }
}
