package com.cybevex.db.greendao.model;

import java.util.Date;

/**
 * 地点表(离线基础数据)
 */
public class Location {
    private Long id;
    private long locationId;
    private long groupId;
    private long companyId;
    private long userId;
    private String userName;
    private Date createTime;
    private Date modifyTime;
    private String name;
    private double lon;
    private double lat;
    private String description;
    private int numOfEquipments;
    private int numOfFacilities;
    private int numOfDefects;
    private int sortNo;
    private int distance; //与当前位置的距离(米),不入库

    public Location() {
    }

    public Location(Long id, long locationId, long groupId, long companyId, long userId,
            String userName, Date createTime, Date modifyTime, String name, double lon, double lat,
            String description, int numOfEquipments, int numOfFacilities, int numOfDefects,
            int sortNo) {
        this.id = id;
        this.locationId = locationId;
        this.groupId = groupId;
        this.companyId = companyId;
        this.userId = userId;
        this.userName = userName;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
        this.name = name;
        this.lon = lon;
        this.lat = lat;
        this.description = description;
        this.numOfEquipments = numOfEquipments;
        this.numOfFacilities = numOfFacilities;
        this.numOfDefects = numOfDefects;
        this.sortNo = sortNo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getLocationId() {
        return locationId;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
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

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getNumOfEquipments() {
        return numOfEquipments;
    }

    public void setNumOfEquipments(int numOfEquipments) {
        this.numOfEquipments = numOfEquipments;
    }

    public int getNumOfFacilities() {
        return numOfFacilities;
    }

    public void setNumOfFacilities(int numOfFacilities) {
        this.numOfFacilities = numOfFacilities;
    }

    public int getNumOfDefects() {
        return numOfDefects;
    }

    public void setNumOfDefects(int numOfDefects) {
        this.numOfDefects = numOfDefects;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
