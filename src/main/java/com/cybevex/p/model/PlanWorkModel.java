/*
 * Holds a list of PlanWorks rows with an int total that is set apart from the list. Each row is a
 * plan work order summary: order and plan codes, plan id and name, team, status code and label,
 * planned and finish times, normal-finish flag and work order id. Every method is a plain getter
 * or setter. PlanWorks mirrors the summary fields of OffLineLocalPlanDataLib without a detail
 * record, and no code converts between the two.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

/**
 * Neither class declares a serialVersionUID, so Java serialization computes one from the class
 * structure. Adding, removing or retyping a member changes that id, and data serialized before the
 * change can then no longer be read.
 */
public class PlanWorkModel implements Serializable {
    private List<PlanWorks> list;
    private int total;

    /**
     * Static nested class, so rows can be created without a PlanWorkModel instance.
     */
    public static class PlanWorks implements Serializable{
        private long finishTime;
        private boolean normallyFinish;
        private String orderCode;
        private String planCode;
        private long planExecTime;
        private long planId;
        private String planName;
        private int status;
        private String statusName;
        private String teamName;
        /**
         * A boxed Long, unlike the other numeric fields, so it stays null until set. Unboxing
         * getWorkOrderId() into a long before then throws NullPointerException.
         */
        private Long workOrderId;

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

        public Long getWorkOrderId() {
            return this.workOrderId;
        }

        public boolean isNormallyFinish() {
            return this.normallyFinish;
        }

        public void setFinishTime(long finishTime) {
            this.finishTime = finishTime;
        }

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

        public void setWorkOrderId(Long workOrderId) {
            this.workOrderId = workOrderId;
        }
    }

    public List<PlanWorks> getList() {
        return this.list;
    }

    public int getTotal() {
        return this.total;
    }

    public void setList(List<PlanWorks> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
