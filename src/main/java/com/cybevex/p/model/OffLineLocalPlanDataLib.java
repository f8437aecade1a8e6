/*
 * Holds one maintenance plan work order as plain serializable data. It has a summary (order and
 * plan codes, plan id and name, team, status code and label, planned and finish times,
 * normal-finish flag) and an optional DetailBean with executor, participant, quantity, reason and
 * photo fields. All methods are bare getters and setters with no validation, so a getter returns
 * the last value set or the Java default of 0, false or null. Summary and detail both carry
 * planId, planCode, planName, status, statusName, teamName, workOrderId, finishTime and
 * normallyFinish. No code copies these from one to the other, so whoever fills the record decides
 * whether they agree.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class OffLineLocalPlanDataLib implements Serializable {
    /**
     * Java serialization checks this fixed version id on read, so changing it makes previously
     * written instances fail to deserialize.
     */
    private static final long serialVersionUID = -7240209645053315463L;
    /**
     * Null until setDetail is called, so check it before reading any detail field.
     */
    private DetailBean detail;
    private long finishTime;
    /**
     * Defaults to false, so a record whose flag was never set reads as not normally finished.
     */
    private boolean normallyFinish;
    private String orderCode;
    private String planCode;
    private long planExecTime;
    private long planId;
    private String planName;
    /**
     * The status code and statusName are independent values. This class neither maps one to the
     * other nor limits the code's range.
     */
    private int status;
    private String statusName;
    private String teamName;
    private long workOrderId;

    /**
     * Static nested class, so it can be created and serialized on its own. Its String field named
     * detail is unrelated to the outer detail field that holds this bean.
     */
    public static class DetailBean implements Serializable {
        private static final long serialVersionUID = -1174133310313627456L;
        /**
         * Free text with no format enforced here.
         */
        private String detail;
        private long executorId;
        private String executorName;
        /**
         * finishTime, generateTime and repairTime are raw long values with no conversion here, and
         * any of them left unset reads as 0.
         */
        private long finishTime;
        /**
         * frequency is an int, while the three quantity fields are doubles and so keep fractional
         * amounts. unit is a free string that nothing here checks against them.
         */
        private int frequency;
        private long generateTime;
        private String managerName;
        private double monthlyQuantities;
        private boolean normallyFinish;
        /**
         * Held as a single String rather than a list, so any splitting into individual names is up
         * to the caller.
         */
        private String participantNames;
        /**
         * Any List is accepted. Serializing the record succeeds only when the stored list object
         * is itself serializable, as an ArrayList is.
         */
        private List<OldPhotosBean> photos;
        private String planCode;
        private long planId;
        private String planName;
        private double planQuantities;
        private double quantities;
        private String reason;
        private long repairTime;
        private int status;
        private String statusName;
        private long teamId;
        private String teamName;
        private String typeName;
        private String unit;
        private long workOrderId;
        private String yhdw;
        private String yhdx;

        /**
         * A distinct type from OffLineLocalInspactionDataLib.DetailBean.OldPhotosBean despite
         * having identical fields. Moving photos between the two record kinds needs each element
         * copied.
         */
        public static class OldPhotosBean implements Serializable {
            private static final long serialVersionUID = 5161062458995656997L;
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

        public String getDetail() {
            return this.detail;
        }

        public long getExecutorId() {
            return this.executorId;
        }

        public String getExecutorName() {
            return this.executorName;
        }

        public long getFinishTime() {
            return this.finishTime;
        }

        public int getFrequency() {
            return this.frequency;
        }

        public long getGenerateTime() {
            return this.generateTime;
        }

        public String getManagerName() {
            return this.managerName;
        }

        public double getMonthlyQuantities() {
            return this.monthlyQuantities;
        }

        public String getParticipantNames() {
            return this.participantNames;
        }

        /**
         * Returns the stored list by reference, or null if it was never set. Changes made through
         * it alter this record.
         */
        public List<OldPhotosBean> getPhotos() {
            return this.photos;
        }

        public String getPlanCode() {
            return this.planCode;
        }

        public long getPlanId() {
            return this.planId;
        }

        public String getPlanName() {
            return this.planName;
        }

        public double getPlanQuantities() {
            return this.planQuantities;
        }

        public double getQuantities() {
            return this.quantities;
        }

        public String getReason() {
            return this.reason;
        }

        public long getRepairTime() {
            return this.repairTime;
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

        public String getTypeName() {
            return this.typeName;
        }

        public String getUnit() {
            return this.unit;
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

        /**
         * Reads the detail's own flag, which can differ from the outer isNormallyFinish because
         * each is set separately.
         */
        public boolean isNormallyFinish() {
            return this.normallyFinish;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setExecutorId(long executorId) {
            this.executorId = executorId;
        }

        public void setExecutorName(String executorName) {
            this.executorName = executorName;
        }

        public void setFinishTime(long finishTime) {
            this.finishTime = finishTime;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public void setGenerateTime(long generateTime) {
            this.generateTime = generateTime;
        }

        public void setManagerName(String managerName) {
            this.managerName = managerName;
        }

        public void setMonthlyQuantities(double monthlyQuantities) {
            this.monthlyQuantities = monthlyQuantities;
        }

        public void setNormallyFinish(boolean normallyFinish) {
            this.normallyFinish = normallyFinish;
        }

        public void setParticipantNames(String participantNames) {
            this.participantNames = participantNames;
        }

        /**
         * Stores the caller's list reference without copying it.
         */
        public void setPhotos(List<OldPhotosBean> photos) {
            this.photos = photos;
        }

        public void setPlanCode(String planCode) {
            this.planCode = planCode;
        }

        public void setPlanId(long planId) {
            this.planId = planId;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public void setPlanQuantities(double planQuantities) {
            this.planQuantities = planQuantities;
        }

        public void setQuantities(double quantities) {
            this.quantities = quantities;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setRepairTime(long repairTime) {
            this.repairTime = repairTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        /**
         * Takes an int, while the field and getTeamId use long. The int is widened on assignment,
         * so getTeamId returns the same number that was passed in.
         */
        public void setTeamId(int teamId) {
            this.teamId = teamId;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setUnit(String unit) {
            this.unit = unit;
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
    }

    /**
     * May return null; the summary getters stay usable without a detail.
     */
    public DetailBean getDetail() {
        return this.detail;
    }

    public long getFinishTime() {
        return this.finishTime;
    }

    public String getOrderCode() {
        return this.orderCode;
    }

    public String getPlanCode() {
        return this.planCode;
    }

    public long getPlanExecTime() {
        return this.planExecTime;
    }

    public long getPlanId() {
        return this.planId;
    }

    public String getPlanName() {
        return this.planName;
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

    public boolean isNormallyFinish() {
        return this.normallyFinish;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    /**
     * Sets only the summary flag and leaves the DetailBean flag untouched.
     */
    public void setNormallyFinish(boolean normallyFinish) {
        this.normallyFinish = normallyFinish;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public void setPlanExecTime(long planExecTime) {
        this.planExecTime = planExecTime;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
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
