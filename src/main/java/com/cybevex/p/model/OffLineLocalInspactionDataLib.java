/*
 * Holds one inspection work order as plain serializable data. It has a summary (order code, start
 * and end position names, team, status code and label, planned and finish times, kilometers,
 * defect and location counts) and an optional DetailBean with the fuller record and its photo
 * list. Every member is a private field with a bare getter and setter, and nothing validates,
 * converts or derives a value. So each getter returns what the last setter stored, or the Java
 * default of 0, false or null. The three classes nest as summary, detail and photo, and all of
 * them implement Serializable so the whole object graph can go through Java serialization.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class OffLineLocalInspactionDataLib implements Serializable {
    /**
     * Java serialization compares this fixed version id with the one in the stream when reading.
     * Changing it makes previously written instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -8204076908984058L;
    /**
     * Null until setDetail is called, so code that reads detail fields must check it first. The
     * summary fields can be filled and read without it.
     */
    private DetailBean detail;
    private String endPostionName;
    /**
     * finishTime and planExecTime are raw long values that are neither converted nor checked here.
     * One that was never set reads as 0, exactly like an explicit 0.
     */
    private long finishTime;
    /**
     * Whole numbers only, while DetailBean keeps kilometers as a double. A caller copying 3.7 from
     * the detail must narrow it first; for example, (int) 3.7 stores 3 here.
     */
    private int kilometers;
    private int numOfDefects;
    private int numOfLocations;
    private String orderCode;
    private long planExecTime;
    private String startPostionName;
    /**
     * The numeric status and its statusName label come from separate setters, and nothing keeps
     * them in agreement. The same holds for the pair inside DetailBean.
     */
    private int status;
    private String statusName;
    private String teamName;
    private long workOrderId;

    /**
     * Static nested class, so it can be created without an enclosing record and serializes on its
     * own. It carries its own status, team, work order and kilometer fields. No setter copies
     * these to or from the outer summary, so the two sets can differ.
     */
    public static class DetailBean implements Serializable {
        private static final long serialVersionUID = -5049306267175835216L;
        private int defectNum;
        private long endLocationId;
        private String endLocationName;
        private long endTime;
        private long executorId;
        private String inspectionCode;
        /**
         * Fractional value, unlike the int kilometers on the outer summary.
         */
        private double kilometers;
        private String managerName;
        /**
         * Both permission flags default to false, so a detail record built without setting them
         * reports no edit rights.
         */
        private boolean permitEditLocation;
        private boolean permitEditRecord;
        /**
         * Declared as the List interface. Writing the graph with Java serialization succeeds only
         * if the list object actually stored is itself serializable, such as an ArrayList;
         * otherwise it throws NotSerializableException.
         */
        private List<OldPhotosBean> photos;
        private long positionAmount;
        private long startLocationId;
        private String startLocationName;
        private long startTime;
        private int status;
        private String statusName;
        private long teamId;
        private String teamName;
        private long totalTime;
        private long workOrderId;
        private String yhdw;
        private String yhdx;

        public int getDefectNum() {
            return this.defectNum;
        }

        public long getEndLocationId() {
            return this.endLocationId;
        }

        public String getEndLocationName() {
            return this.endLocationName;
        }

        public long getEndTime() {
            return this.endTime;
        }

        public long getExecutorId() {
            return this.executorId;
        }

        public String getInspectionCode() {
            return this.inspectionCode;
        }

        public double getKilometers() {
            return this.kilometers;
        }

        public String getManagerName() {
            return this.managerName;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing photos through it
         * changes this record. Returns null if setPhotos was never called.
         */
        public List<OldPhotosBean> getPhotos() {
            return this.photos;
        }

        public long getPositionAmount() {
            return this.positionAmount;
        }

        public long getStartLocationId() {
            return this.startLocationId;
        }

        public String getStartLocationName() {
            return this.startLocationName;
        }

        public long getStartTime() {
            return this.startTime;
        }

        public int getStatus() {
            return this.status;
        }

        public String getStatusName() {
            return this.statusName;
        }

        public long getTeamId() {
            return this.teamId;
        }

        public String getTeamName() {
            return this.teamName;
        }

        public long getTotalTime() {
            return this.totalTime;
        }

        public long getWorkOrderId() {
            return this.workOrderId;
        }

        public String getYhdw() {
            return this.yhdw;
        }

        public String getYhdx() {
            return this.yhdx;
        }

        public boolean isPermitEditLocation() {
            return this.permitEditLocation;
        }

        public boolean isPermitEditRecord() {
            return this.permitEditRecord;
        }

        public void setDefectNum(int defectNum) {
            this.defectNum = defectNum;
        }

        public void setEndLocationId(long endLocationId) {
            this.endLocationId = endLocationId;
        }

        public void setEndLocationName(String endLocationName) {
            this.endLocationName = endLocationName;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setExecutorId(long executorId) {
            this.executorId = executorId;
        }

        public void setInspectionCode(String inspectionCode) {
            this.inspectionCode = inspectionCode;
        }

        public void setKilometers(double kilometers) {
            this.kilometers = kilometers;
        }

        public void setManagerName(String managerName) {
            this.managerName = managerName;
        }

        public void setPermitEditLocation(boolean permitEditLocation) {
            this.permitEditLocation = permitEditLocation;
        }

        public void setPermitEditRecord(boolean permitEditRecord) {
            this.permitEditRecord = permitEditRecord;
        }

        /**
         * Keeps the caller's list reference as is, so later changes the caller makes to that list
         * show up here.
         */
        public void setPhotos(List<OldPhotosBean> photos) {
            this.photos = photos;
        }

        public void setPositionAmount(long positionAmount) {
            this.positionAmount = positionAmount;
        }

        public void setStartLocationId(long startLocationId) {
            this.startLocationId = startLocationId;
        }

        public void setStartLocationName(String startLocationName) {
            this.startLocationName = startLocationName;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setTeamId(long teamId) {
            this.teamId = teamId;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public void setTotalTime(long totalTime) {
            this.totalTime = totalTime;
        }

        public void setWorkOrderId(long workOrderId) {
            this.workOrderId = workOrderId;
        }

        public void setYhdw(String yhdw) {
            this.yhdw = yhdw;
        }

        public void setYhdx(String yhdx) {
            this.yhdx = yhdx;
        }

        /**
         * A separate type from the photo bean nested in OffLineLocalPlanDataLib.DetailBean, even
         * though the fields match. A list of one cannot be assigned to the other without copying
         * each element; imgId reads 0 until set.
         */
        public static class OldPhotosBean implements Serializable {
            private static final long serialVersionUID = 2133492579518905409L;
            private long imgId;
            private String imgUrl;
            private String thumbnailUrl;

            public long getImgId() {
                return this.imgId;
            }

            public String getImgUrl() {
                return this.imgUrl;
            }

            public String getThumbnailUrl() {
                return this.thumbnailUrl;
            }

            public void setImgId(long imgId) {
                this.imgId = imgId;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setThumbnailUrl(String thumbnailUrl) {
                this.thumbnailUrl = thumbnailUrl;
            }
        }
    }

    /**
     * May return null; the summary getters work without a detail.
     */
    public DetailBean getDetail() {
        return this.detail;
    }

    public String getEndPostionName() {
        return this.endPostionName;
    }

    public long getFinishTime() {
        return this.finishTime;
    }

    public int getKilometers() {
        return this.kilometers;
    }

    public int getNumOfDefects() {
        return this.numOfDefects;
    }

    public int getNumOfLocations() {
        return this.numOfLocations;
    }

    public String getOrderCode() {
        return this.orderCode;
    }

    public long getPlanExecTime() {
        return this.planExecTime;
    }

    public String getStartPostionName() {
        return this.startPostionName;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStatusName() {
        return this.statusName;
    }

    public String getTeamName() {
        return this.teamName;
    }

    public long getWorkOrderId() {
        return this.workOrderId;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public void setEndPostionName(String endPostionName) {
        this.endPostionName = endPostionName;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setKilometers(int kilometers) {
        this.kilometers = kilometers;
    }

    public void setNumOfDefects(int numOfDefects) {
        this.numOfDefects = numOfDefects;
    }

    public void setNumOfLocations(int numOfLocations) {
        this.numOfLocations = numOfLocations;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPlanExecTime(long planExecTime) {
        this.planExecTime = planExecTime;
    }

    public void setStartPostionName(String startPostionName) {
        this.startPostionName = startPostionName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setWorkOrderId(long workOrderId) {
        this.workOrderId = workOrderId;
    }
}
