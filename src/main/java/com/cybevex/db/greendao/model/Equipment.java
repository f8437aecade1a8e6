/*
 * Holds one equipment ledger record and lets it travel between Android components as a Parcelable.
 * writeToParcel writes the stored fields in one fixed order, and the protected Parcel constructor
 * reads them back in exactly that order; CREATOR connects the two for the framework. Nullable
 * numbers and flags are boxed and sent with writeValue so null survives the trip, and dates go as
 * epoch milliseconds with -1 standing for null. A second group of setters lets offline data files
 * fill the same stored fields under other column names, or fill extra fields that are neither
 * stored nor parceled.
 */
package com.cybevex.db.greendao.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * 设备表(即工器具台账)
 */

public class Equipment implements Parcelable {
    /**
     * Boxed so it can be null; writeValue and readValue in the parcel code keep that null across a
     * round trip, which writeLong could not.
     */
    private Long id;//数据库id

    private Long equipmentId;//设备id

    private Long groupId; //所属单位或工区id

    private Long companyId; //所属公司id

    private Long userId; //用户ID

    private String userName; //用户名称

    /**
     * Like modifyTime and useDate, this crosses a parcel as epoch milliseconds, with -1 written in
     * place of null.
     */
    private Date createTime; //创建时间

    private Date modifyTime; //修改时间

    private String name; //工器具名称

    private String coding; //工器具编号

    private String model; //规格型号

    private Long locationId; //当前存放位置id

    private String locationName; //当前存放位置名称

    private Long maintenanceUnitId; //保养单位id

    private String maintenanceUnitName; //保养单位名称

    private Long managerId; //工器具管理人id

    private String managerName; //工器具管理人名称

    private String unit; //单位

    /**
     * Boxed like lifespan, so an absent count stays null through the parcel instead of turning
     * into 0.
     */
    private Integer number; //工器具数量

    private Date useDate; //投入使用时间

    private Integer lifespan; //计划使用年限

    private String manufacturer; //制造厂家（供应商）

    private String manufacturingNo; //制造编号

    private Long level1CategoryId; //一级类别id

    private String level1CategoryName; //一级类别名称

    private Long level2CategoryId; //二级类别id

    private String level2CategoryName; //二级类别名称

    private Long level3CategoryId; //三级类别id

    private String level3CategoryName; //三级类别名

    /**
     * Kept as one string; nothing in this class splits it on the commas.
     */
    private String imageIds; //图片ID,多个逗号隔开

    /**
     * Boxed Boolean with three states (true, false, null), all three carried through the parcel by
     * writeValue.
     */
    private Boolean normal; //是否正常

    /**
     * Primitive, so it starts at 0, cannot be null and crosses the parcel with writeInt; the same
     * holds for defectNumOfNoRepair.
     */
    private int defectNumOfNoConfirm; //未确认缺陷数量

    private int defectNumOfNoRepair; //未维修缺陷数量

    // 离线数据文件里有、表里不存的列
    private long regionId;
    /**
     * None of these extra fields is written by writeToParcel, so a copy rebuilt from a parcel has
     * them at their defaults (0, null or false).
     */
    private String regionName;
    private String description;
    private int numOfDefects;
    private int sortNo;
    private String brand;
    private long ownerUnitId;
    private String ownerUnitName;
    private boolean enabled;

    /**
     * The framework looks up this public static field to rebuild instances; createFromParcel hands
     * the parcel to the protected constructor, and newArray returns an array whose slots are all
     * null.
     */
    public static final Creator<Equipment> CREATOR = new Creator<Equipment>() {
        @Override
        public Equipment createFromParcel(Parcel source) {
            return new Equipment(source);
        }

        @Override
        public Equipment[] newArray(int size) {
            return new Equipment[size];
        }
    };

    /**
     * Leaves every boxed field null, the ints at 0 and enabled false, ready to be filled through
     * the setters.
     */
    public Equipment() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a field added to one method must go in the
     * same position in the other, or every later value is read from the wrong slot.
     */
    protected Equipment(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.equipmentId = (Long) in.readValue(Long.class.getClassLoader());
        this.groupId = (Long) in.readValue(Long.class.getClassLoader());
        this.companyId = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.userName = in.readString();
        // Undoes the date encoding in writeToParcel: -1 becomes null, and any other value, such as
        // 5000, becomes a Date 5000 ms after the epoch.
        long tmpCreateTime = in.readLong();
        this.createTime = tmpCreateTime == -1 ? null : new Date(tmpCreateTime);
        long tmpModifyTime = in.readLong();
        this.modifyTime = tmpModifyTime == -1 ? null : new Date(tmpModifyTime);
        this.name = in.readString();
        this.coding = in.readString();
        this.model = in.readString();
        this.locationId = (Long) in.readValue(Long.class.getClassLoader());
        this.locationName = in.readString();
        this.maintenanceUnitId = (Long) in.readValue(Long.class.getClassLoader());
        this.maintenanceUnitName = in.readString();
        this.managerId = (Long) in.readValue(Long.class.getClassLoader());
        this.managerName = in.readString();
        this.unit = in.readString();
        // readValue returns null when a null was written, so number and lifespan come back as null
        // rather than 0.
        this.number = (Integer) in.readValue(Integer.class.getClassLoader());
        long tmpUseDate = in.readLong();
        this.useDate = tmpUseDate == -1 ? null : new Date(tmpUseDate);
        this.lifespan = (Integer) in.readValue(Integer.class.getClassLoader());
        this.manufacturer = in.readString();
        this.manufacturingNo = in.readString();
        this.level1CategoryId = (Long) in.readValue(Long.class.getClassLoader());
        this.level1CategoryName = in.readString();
        this.level2CategoryId = (Long) in.readValue(Long.class.getClassLoader());
        this.level2CategoryName = in.readString();
        this.level3CategoryId = (Long) in.readValue(Long.class.getClassLoader());
        this.level3CategoryName = in.readString();
        this.imageIds = in.readString();
        // May give null; later code that unboxes normal into a boolean would throw
        // NullPointerException.
        this.normal = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Read as plain ints to match the writeInt calls at the end of writeToParcel.
        this.defectNumOfNoConfirm = in.readInt();
        this.defectNumOfNoRepair = in.readInt();
    }

    /**
     * Takes the stored fields in the same order as the parcel layout; the Date arguments are
     * stored as the same references the caller passed in, and the extra offline fields stay at
     * their defaults.
     */
    public Equipment(Long id, Long equipmentId, Long groupId, Long companyId,
            Long userId, String userName, Date createTime, Date modifyTime,
            String name, String coding, String model, Long locationId,
            String locationName, Long maintenanceUnitId,
            String maintenanceUnitName, Long managerId, String managerName,
            String unit, Integer number, Date useDate, Integer lifespan,
            String manufacturer, String manufacturingNo, Long level1CategoryId,
            String level1CategoryName, Long level2CategoryId,
            String level2CategoryName, Long level3CategoryId,
            String level3CategoryName, String imageIds, Boolean normal,
            int defectNumOfNoConfirm, int defectNumOfNoRepair) {
        this.id = id;
        this.equipmentId = equipmentId;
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
        this.manufacturer = manufacturer;
        this.manufacturingNo = manufacturingNo;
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


    public String getLevel2CategoryName() {
        return level2CategoryName;
    }

    public Long getLevel3CategoryId() {
        return level3CategoryId;
    }

    public String getLevel3CategoryName() {
        return level3CategoryName;
    }

    public String getImageIds() {
        return imageIds;
    }

    /**
     * Returns the boxed value, which can be null; unboxing it directly can throw.
     */
    public Boolean getNormal() {
        return normal;
    }

    /**
     * 0 both when no value was ever set and when the count really is zero; the field cannot tell
     * these apart.
     */
    public int getDefectNumOfNoConfirm() {
        return defectNumOfNoConfirm;
    }

    public int getDefectNumOfNoRepair() {
        return defectNumOfNoRepair;
    }

    public Long getId() {
        return this.id;
    }

    public void setDefectNumOfNoConfirm(int defectNumOfNoConfirm) {
        this.defectNumOfNoConfirm = defectNumOfNoConfirm;
    }

    public void setNormal(Boolean normal) {
        this.normal = normal;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getEquipmentId() {
        return this.equipmentId;
    }

    public void setDefectNumOfNoRepair(int defectNumOfNoRepair) {
        this.defectNumOfNoRepair = defectNumOfNoRepair;
    }

    public void setLifespan(Integer lifespan) {
        this.lifespan = lifespan;
    }

    public void setEquipmentId(Long equipmentId) {
        this.equipmentId = equipmentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public Long getGroupId() {
        return this.groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setCoding(String coding) {
        this.coding = coding;
    }

    public void setUseDate(Date useDate) {
        this.useDate = useDate;
    }

    public Long getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public void setMaintenanceUnitName(String maintenanceUnitName) {
        this.maintenanceUnitName = maintenanceUnitName;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public void setMaintenanceUnitId(Long maintenanceUnitId) {
        this.maintenanceUnitId = maintenanceUnitId;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public Date getModifyTime() {
        return this.modifyTime;
    }

    public void setManagerId(Long managerId) {
        this.managerId = managerId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getName() {
        return this.name;
    }

    public void setLevel1CategoryId(Long level1CategoryId) {
        this.level1CategoryId = level1CategoryId;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getCoding() {
        return this.coding;
    }

    public void setLevel2CategoryId(Long level2CategoryId) {
        this.level2CategoryId = level2CategoryId;
    }

    public void setManufacturingNo(String manufacturingNo) {
        this.manufacturingNo = manufacturingNo;
    }

    public String getModel() {
        return this.model;
    }

    public void setLevel3CategoryId(Long level3CategoryId) {
        this.level3CategoryId = level3CategoryId;
    }

    public void setLevel1CategoryName(String level1CategoryName) {
        this.level1CategoryName = level1CategoryName;
    }

    public Long getLocationId() {
        return this.locationId;
    }

    public void setLevel2CategoryName(String level2CategoryName) {
        this.level2CategoryName = level2CategoryName;
    }

    public String getLocationName() {
        return this.locationName;
    }

    public void setLevel3CategoryName(String level3CategoryName) {
        this.level3CategoryName = level3CategoryName;
    }

    public Long getMaintenanceUnitId() {
        return this.maintenanceUnitId;
    }

    public void setImageIds(String imageIds) {
        this.imageIds = imageIds;
    }

    public String getMaintenanceUnitName() {
        return this.maintenanceUnitName;
    }

    public Long getManagerId() {
        return this.managerId;
    }

    public String getManagerName() {
        return this.managerName;
    }

    public String getUnit() {
        return this.unit;
    }

    public Integer getNumber() {
        return this.number;
    }

    public Date getUseDate() {
        return this.useDate;
    }

    public Integer getLifespan() {
        return this.lifespan;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public String getManufacturingNo() {
        return this.manufacturingNo;
    }

    /**
     * Must mirror the Parcel constructor field for field; flags is not used. writeValue writes a
     * type tag before each boxed value, so a null id is read back as null, and writeString accepts
     * null strings as well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.equipmentId);
        dest.writeValue(this.groupId);
        dest.writeValue(this.companyId);
        dest.writeValue(this.userId);
        dest.writeString(this.userName);
        // A null date is written as -1, and a Date holding 5000 ms is written as 5000; the
        // constructor maps -1 back to null.
        dest.writeLong(this.createTime != null ? this.createTime.getTime() : -1);
        dest.writeLong(this.modifyTime != null ? this.modifyTime.getTime() : -1);
        dest.writeString(this.name);
        dest.writeString(this.coding);
        dest.writeString(this.model);
        dest.writeValue(this.locationId);
        dest.writeString(this.locationName);
        dest.writeValue(this.maintenanceUnitId);
        dest.writeString(this.maintenanceUnitName);
        dest.writeValue(this.managerId);
        dest.writeString(this.managerName);
        dest.writeString(this.unit);
        // writeValue rather than writeInt keeps a null count null.
        dest.writeValue(this.number);
        dest.writeLong(this.useDate != null ? this.useDate.getTime() : -1);
        dest.writeValue(this.lifespan);
        dest.writeString(this.manufacturer);
        dest.writeString(this.manufacturingNo);
        dest.writeValue(this.level1CategoryId);
        dest.writeString(this.level1CategoryName);
        dest.writeValue(this.level2CategoryId);
        dest.writeString(this.level2CategoryName);
        dest.writeValue(this.level3CategoryId);
        dest.writeString(this.level3CategoryName);
        dest.writeString(this.imageIds);
        // Boolean through writeValue, so the null state of normal survives too.
        dest.writeValue(this.normal);
        // Plain ints, read back by readInt in the same order.
        dest.writeInt(this.defectNumOfNoConfirm);
        dest.writeInt(this.defectNumOfNoRepair);
    }

    public Long getLevel1CategoryId() {
        return this.level1CategoryId;
    }

    public String getLevel1CategoryName() {
        return level1CategoryName;
    }

    public Long getLevel2CategoryId() {
        return this.level2CategoryId;
    }

    /*
     * The setters below serve the offline data files (TsvRecordLoader), which name some columns
     * differently: they fill the matching stored fields, or keep a column the table does not store.
     */
    public void setNo(String no) {
        // setNo and setCoding write the same field, so whichever of them runs last decides the
        // value.
        this.coding = no;
    }

    /**
     * Takes a primitive long that is autoboxed, so this path cannot set the id to null; only the
     * first category level is filled, and the second and third levels are left as they were.
     */
    public void setCategoryId(long categoryId) {
        this.level1CategoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.level1CategoryName = categoryName;
    }

    /**
     * Feeds the same field as setMaintenanceUnitId, with a primitive argument, so the value set
     * here is never null.
     */
    public void setMaintainUnitId(long maintainUnitId) {
        this.maintenanceUnitId = maintainUnitId;
    }

    public void setMaintainUnitName(String maintainUnitName) {
        this.maintenanceUnitName = maintainUnitName;
    }

    /**
     * Stores the comma-separated string unchanged in imageIds.
     */
    public void setImgIds(String imgIds) {
        this.imageIds = imgIds;
    }

    /**
     * Stored as useDate, so an install time is parceled and read back as the in-use date.
     */
    public void setInstallTime(Date installTime) {
        this.useDate = installTime;
    }

    /**
     * Primitive long: a value never set reads as 0 rather than null, unlike the boxed ids above.
     */
    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Kept apart from defectNumOfNoConfirm and defectNumOfNoRepair; nothing here derives one count
     * from the others.
     */
    public void setNumOfDefects(int numOfDefects) {
        this.numOfDefects = numOfDefects;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setOwnerUnitId(long ownerUnitId) {
        this.ownerUnitId = ownerUnitId;
    }

    public void setOwnerUnitName(String ownerUnitName) {
        this.ownerUnitName = ownerUnitName;
    }

    /**
     * Separate from normal; setting one does not change the other.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
