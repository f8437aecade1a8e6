/*
 * Groups a list of inspected locations with a location count and a time string. Each Address
 * records a location's id and name, its defect count, and the inspection time both as a long and
 * as a short string.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class InspectionAddress implements Serializable {
    private List<Address> list;
    /**
     * Stored separately from list; nothing here derives it from list.size().
     */
    private long locationNum;
    private String time;

    public List<Address> getList() {
        return list;
    }

    public long getLocationNum() {
        return locationNum;
    }

    public String getTime() {
        return time;
    }

    public void setList(List<Address> list) {
        this.list = list;
    }

    public void setLocationNum(long locationNum) {
        this.locationNum = locationNum;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Static nested, so Address objects exist and serialize without an outer InspectionAddress.
     */
    public static class Address implements Serializable {
        private int defectNum;
        /**
         * inspectionTime and shortTime are set independently, and no code here formats one from
         * the other, so they can disagree.
         */
        private long inspectionTime;
        private long locationId;
        private String locationName;
        private String shortTime;

        public int getDefectNum() {
            return defectNum;
        }

        public long getInspectionTime() {
            return inspectionTime;
        }

        public long getLocationId() {
            return locationId;
        }

        public String getLocationName() {
            return locationName;
        }

        public String getShortTime() {
            return shortTime;
        }

        public void setDefectNum(int defectNum) {
            this.defectNum = defectNum;
        }

        public void setInspectionTime(long inspectionTime) {
            this.inspectionTime = inspectionTime;
        }

        public void setLocationId(long locationId) {
            this.locationId = locationId;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        public void setShortTime(String shortTime) {
            this.shortTime = shortTime;
        }
    }
}
