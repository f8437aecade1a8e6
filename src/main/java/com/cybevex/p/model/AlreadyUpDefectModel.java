/*
 * Holds one page of already-uploaded defects: a list of AlreadyUpDefect entries and a separate
 * total count. Both the page and its entries are Serializable, so the whole structure can pass
 * through Java serialization together. total is a field of its own and is never computed from the
 * list, so it can differ from list.size(), for example a total of 40 alongside a list of 20
 * entries.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class AlreadyUpDefectModel implements Serializable {

    private static final long serialVersionUID = 2185077487803464877L;
    /**
     * Null until setList is called. The setter keeps the caller's list reference rather than a
     * copy.
     */
    private List<AlreadyUpDefect> list;
    /**
     * Reads 0 on a new instance until setTotal assigns it.
     */
    private int total;

    public List<AlreadyUpDefect> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<AlreadyUpDefect> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so an entry needs no enclosing AlreadyUpDefectModel and serializes on its
     * own. Each entry is a flat set of display fields, each with a plain getter and setter.
     */
    public static class AlreadyUpDefect implements Serializable {

        private static final long serialVersionUID = 1999049388230195092L;

        /**
         * bodyName
         * 养护箱名称
         * description
         * 描述
         * detectTime
         * 巡检时间
         * locationName
         * 部位名称
         * maintenanceDeadline
         * 维修期限
         * no
         * 编号
         * photos
         * 照片
         * reasonName
         * 原因
         * sourceType
         * 来源
         * status
         * 状态id
         * statusName
         * 状态名称
         */

        private String bodyName;
        /**
         * defectId is a primitive long, so an entry built without it reports 0 rather than null.
         */
        private long defectId;
        private String description;
        private long detectTime;
        private String locationName;
        /**
         * maintenanceDeadline and detectTime are primitive longs as well, so an unset deadline or
         * detection time reads 0. Callers cannot tell it apart from a stored 0.
         */
        private long maintenanceDeadline;
        private String no;
        /**
         * Null until setPhotos is called. The list reference is stored as given.
         */
        private List<ImgData> photos;
        private String reasonName;
        private String sourceType;
        /**
         * status is a primitive int defaulting to 0, kept beside the separate statusName text.
         * Each has its own setter, and nothing here keeps the two in step.
         */
        private int status;
        private String statusName;

        public String getBodyName() {
            return bodyName;
        }

        public long getDefectId() {
            return defectId;
        }

        public String getDescription() {
            return description;
        }

        public long getDetectTime() {
            return detectTime;
        }

        public String getLocationName() {
            return locationName;
        }

        public long getMaintenanceDeadline() {
            return maintenanceDeadline;
        }

        public String getNo() {
            return no;
        }

        public List<ImgData> getPhotos() {
            return photos;
        }

        public String getReasonName() {
            return reasonName;
        }

        public String getSourceType() {
            return sourceType;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setBodyName(String bodyName) {
            this.bodyName = bodyName;
        }

        public void setDefectId(long defectId) {
            this.defectId = defectId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDetectTime(long detectTime) {
            this.detectTime = detectTime;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        public void setMaintenanceDeadline(long maintenanceDeadline) {
            this.maintenanceDeadline = maintenanceDeadline;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public void setPhotos(List<ImgData> photos) {
            this.photos = photos;
        }

        public void setReasonName(String reasonName) {
            this.reasonName = reasonName;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }
    }

}
