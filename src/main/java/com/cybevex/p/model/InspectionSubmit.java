/*
 * Bundles the values of one inspection run: start and end times, the starting location id, a
 * consumed-time string, and counts of locations and facilities. An object is built either empty,
 * leaving zeros and a null string, or with all six values at once.
 */
package com.cybevex.p.model;

import java.io.Serializable;

public class InspectionSubmit implements Serializable {

    private long startTime;
    private long endTime;
    private long startLocationId;
    private String strConsueTime;
    private int locationCount;
    private long facilityCount;

    /**
     * Leaves every long and int at 0 and strConsueTime null until the setters are called.
     */
    public InspectionSubmit() {

    }

    public InspectionSubmit(long startTime, long endTime, long startLocationId,
                            String strConsueTime, int locationCount, long facilityCount) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.startLocationId = startLocationId;
        // Kept as given; nothing here computes it from endTime minus startTime.
        this.strConsueTime = strConsueTime;
        this.locationCount = locationCount;
        this.facilityCount = facilityCount;
    }

    /**
     * Placing this after the constructors has no effect; only its value matters for serialization
     * compatibility.
     */
    private static final long serialVersionUID = -6135766416105299099L;

    public long getEndTime() {
        return endTime;
    }

    public long getFacilityCount() {
        return facilityCount;
    }

    public int getLocationCount() {
        return locationCount;
    }

    public long getStartLocationId() {
        return startLocationId;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStrConsueTime() {
        return strConsueTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFacilityCount(long facilityCount) {
        this.facilityCount = facilityCount;
    }

    public void setLocationCount(int locationCount) {
        this.locationCount = locationCount;
    }

    public void setStartLocationId(long startLocationId) {
        this.startLocationId = startLocationId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStrConsueTime(String strConsueTime) {
        this.strConsueTime = strConsueTime;
    }

}
