/*
 * Serializable record of one accident: its id, code, description, location name and the time it
 * happened. It has getters and setters only, with no checks, so unset strings stay null and unset
 * numbers stay zero.
 */
package com.cybevex.p.model;

import java.io.Serializable;

public class NearAccident implements Serializable{

    /**
     * Explicit stream version; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -1791478048582268409L;
    /**
     * 事故id
     */
    private long accidentId;
    /**
     * 事故描述
     */
    private String description;
    /**
     * 发生时间
     */
    private long happenedTime;
    /**
     * 地点名称
     */
    private String locationName;
    /**
     * 事故编码
     */
    private String no;

    public long getAccidentId() {
        return accidentId;
    }

    public String getDescription() {
        return description;
    }

    public long getHappenedTime() {
        return happenedTime;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getNo() {
        return no;
    }

    public void setAccidentId(long accidentId) {
        this.accidentId = accidentId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHappenedTime(long happenedTime) {
        this.happenedTime = happenedTime;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setNo(String no) {
        this.no = no;
    }
}
