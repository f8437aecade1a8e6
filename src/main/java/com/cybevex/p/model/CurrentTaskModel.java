/*
 * Describes the work currently in progress: three lists of RunningItem entries for defects,
 * inspections and plans, plus a start time, a total, a group id, a string no and three tracking
 * flags. Every field is public and also has a getter and setter, so code may read or write either
 * way with the same effect. RunningItem is a nested, separately serializable entry that starts
 * with empty strings and zeros instead of nulls.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class CurrentTaskModel implements Serializable {
    private static final long serialVersionUID = -7378989687304940582L;
    public List<RunningItem> defects;
    public boolean endTrack;
    public List<RunningItem> inspections;
    public List<RunningItem> plans;
    public long startTime;
    /**
     * total is stored, not computed; nothing here ties it to the sizes of the three lists, which
     * stay null until set.
     */
    public int total;
    /**
     * trackOfDefect, trackOfPlan and endTrack are independent flags; no code here forbids any
     * combination of them.
     */
    public boolean trackOfDefect;
    public boolean trackOfPlan;
    /**
     * workOrderGroupId is an int while RunningItem.workOrderId is a long, so values beyond the int
     * range cannot be held here.
     */
    public int workOrderGroupId;
    /**
     * no is the only outer field given a starting value, so getNo returns an empty string, not
     * null, on a fresh instance.
     */
    public String no = "";

    /**
     * Each field starts at 0 or an empty string, so a partly filled item can be shown or compared
     * without null checks on its strings; passing null to a setter undoes that for the field.
     */
    public static class RunningItem implements Serializable {
        private static final long serialVersionUID = 7321958091800641626L;
        public long workOrderId = 0;
        public String orderCode = "";
        public String orderName = "";
        public String teamName = "";
        public String planCode = "";
        public int status = 0;
        public String statusName = "";
        /**
         * startTime and finishTime stay 0 until set, which cannot be told apart from a real time
         * of 0.
         */
        public long startTime = 0;
        public long finishTime = 0;
        public String facilityName = "";

        public String getFacilityName() {
            return this.facilityName;
        }

        public long getFinishTime() {
            return this.finishTime;
        }

        public String getOrderCode() {
            return this.orderCode;
        }

        public String getOrderName() {
            return this.orderName;
        }

        public String getPlanCode() {
            return this.planCode;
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

        public String getTeamName() {
            return this.teamName;
        }

        public long getWorkOrderId() {
            return this.workOrderId;
        }

        public void setFacilityName(String facilityName) {
            this.facilityName = facilityName;
        }

        public void setFinishTime(long finishTime) {
            this.finishTime = finishTime;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public void setPlanCode(String planCode) {
            this.planCode = planCode;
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

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public void setWorkOrderId(long workOrderId) {
            this.workOrderId = workOrderId;
        }
    }

    public List<RunningItem> getDefects() {
        return this.defects;
    }

    public List<RunningItem> getInspections() {
        return this.inspections;
    }

    public String getNo() {
        return this.no;
    }

    public List<RunningItem> getPlans() {
        return this.plans;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getTotal() {
        return this.total;
    }

    public int getWorkOrderGroupId() {
        return this.workOrderGroupId;
    }

    public boolean isEndTrack() {
        return this.endTrack;
    }

    public boolean isTrackOfDefect() {
        return this.trackOfDefect;
    }

    public boolean isTrackOfPlan() {
        return this.trackOfPlan;
    }

    public void setDefects(List<RunningItem> defects) {
        this.defects = defects;
    }

    public void setEndTrack(boolean endTrack) {
        this.endTrack = endTrack;
    }

    public void setInspections(List<RunningItem> inspections) {
        this.inspections = inspections;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setPlans(List<RunningItem> plans) {
        this.plans = plans;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTrackOfDefect(boolean trackOfDefect) {
        this.trackOfDefect = trackOfDefect;
    }

    public void setTrackOfPlan(boolean trackOfPlan) {
        this.trackOfPlan = trackOfPlan;
    }

    public void setWorkOrderGroupId(int workOrderGroupId) {
        this.workOrderGroupId = workOrderGroupId;
    }
}
