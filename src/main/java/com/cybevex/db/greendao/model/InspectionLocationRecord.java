/*
 * Holds one location record linked to a group, a user, a work order and a location, together with
 * two millisecond-style long timestamps. It is a Serializable value object, and Gson treats its
 * fields according to their @Expose annotations.
 */
package com.cybevex.db.greendao.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class InspectionLocationRecord implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after compatible changes
     * to the class.
     */
    private static final long serialVersionUID = -7765504141599661957L;

    @Expose(serialize = false)
    private Long id;
    @Expose
    private long groupId;
    @Expose
    private long userId;
    @Expose
    private long workOrderId;
    @Expose
    private long locationId;
    @Expose
    private long createTime;
    @Expose
    private long locTime;

    public InspectionLocationRecord() {
    }

    /**
     * Takes the values in field order. id is boxed, so null can mean a record that has not been
     * saved yet, while the other fields default to 0 in the no-argument constructor.
     */
    public InspectionLocationRecord(Long id, long groupId, long userId, long workOrderId, long locationId, long createTime, long locTime) {
        this.id = id;
        this.groupId = groupId;
        this.userId = userId;
        this.workOrderId = workOrderId;
        this.locationId = locationId;
        this.createTime = createTime;
        this.locTime = locTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getGroupId() {
        return groupId;
    }

    public Long getId() {
        return id;
    }

    public long getLocTime() {
        return locTime;
    }

    public long getLocationId() {
        return locationId;
    }

    public long getUserId() {
        return userId;
    }

    public long getWorkOrderId() {
        return workOrderId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLocTime(long locTime) {
        this.locTime = locTime;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWorkOrderId(long workOrderId) {
        this.workOrderId = workOrderId;
    }
}
