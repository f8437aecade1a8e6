package com.cybevex.db.greendao.model;

/**
 * 轨迹点表
 */
public class MapTracks {
    private Long id;
    private Long groupId;
    private Long workOrderId;
    private Long createTime;
    private Long locTime;
    private Double lon;
    private Double lat;
    private Float radius;
    private Integer locType;
    private Long userId;
    private String imei;
    private long workOrderGroupId;

    public MapTracks() {
    }

    public MapTracks(Long id, Long groupId, Long workOrderId, Long createTime, Long locTime,
            Double lon, Double lat, Float radius, Integer locType, Long userId, String imei,
            long workOrderGroupId) {
        this.id = id;
        this.groupId = groupId;
        this.workOrderId = workOrderId;
        this.createTime = createTime;
        this.locTime = locTime;
        this.lon = lon;
        this.lat = lat;
        this.radius = radius;
        this.locType = locType;
        this.userId = userId;
        this.imei = imei;
        this.workOrderGroupId = workOrderGroupId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Long workOrderId) {
        this.workOrderId = workOrderId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getLocTime() {
        return locTime;
    }

    public void setLocTime(Long locTime) {
        this.locTime = locTime;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Float getRadius() {
        return radius;
    }

    public void setRadius(Float radius) {
        this.radius = radius;
    }

    public Integer getLocType() {
        return locType;
    }

    public void setLocType(Integer locType) {
        this.locType = locType;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public long getWorkOrderGroupId() {
        return workOrderGroupId;
    }

    public void setWorkOrderGroupId(long workOrderGroupId) {
        this.workOrderGroupId = workOrderGroupId;
    }
}
