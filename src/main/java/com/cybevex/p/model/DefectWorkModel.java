/*
 * Carries a list of DefectWork entries together with a separately set total, each reached through
 * plain getters and setters. DefectWork describes one defect's work item; its two ids are
 * primitive longs that default to 0, while its times, status and repaired flag are boxed types
 * that may be null when absent. Callers that unbox those values must check for null first, since
 * auto-unboxing a null Long, Integer or Boolean throws NullPointerException.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class DefectWorkModel implements Serializable {
    private static final long serialVersionUID = -5224967339623070169L;
    private List<DefectWork> list;
    /**
     * total is independent of list.size(); nothing here keeps them consistent.
     */
    private int total;

    public static class DefectWork implements Serializable {
        private static final long serialVersionUID = -2821748216516421824L;
        private String bodyName;
        private String defectCode;
        private long defectId;
        private String degreeName;
        private String description;
        /**
         * finishTime, maintenanceDeadline and planExecTime are Long, so null can mean no value,
         * unlike the long ids that read 0 when unset.
         */
        private Long finishTime;
        private Long maintenanceDeadline;
        private String orderCode;
        private Long planExecTime;
        /**
         * repaired has three states, true, false and null; a test such as if (item.getRepaired())
         * throws NullPointerException when it is null, whereas
         * Boolean.TRUE.equals(item.getRepaired()) treats null as false.
         */
        private Boolean repaired;
        /**
         * status is an Integer code paired with statusName text, each set separately; == on two
         * Integer values compares references, so use equals, or unbox after a null check.
         */
        private Integer status;
        private String statusName;
        private String teamName;
        private String typeName;
        /**
         * workOrderId and defectId are primitive long, so a missing id reads as 0 rather than
         * null.
         */
        private long workOrderId;

        public String getBodyName() {
            return this.bodyName;
        }

        public String getDefectCode() {
            return this.defectCode;
        }

        public long getDefectId() {
            return this.defectId;
        }

        public String getDegreeName() {
            return this.degreeName;
        }

        public String getDescription() {
            return this.description;
        }

        public Long getFinishTime() {
            return this.finishTime;
        }

        public Long getMaintenanceDeadline() {
            return this.maintenanceDeadline;
        }

        public String getOrderCode() {
            return this.orderCode;
        }

        public Long getPlanExecTime() {
            return this.planExecTime;
        }

        public Boolean getRepaired() {
            return this.repaired;
        }

        public Integer getStatus() {
            return this.status;
        }

        public String getStatusName() {
            return this.statusName;
        }

        public String getTeamName() {
            return this.teamName;
        }

        public String getTypeName() {
            return this.typeName;
        }

        public long getWorkOrderId() {
            return this.workOrderId;
        }

        public void setBodyName(String bodyName) {
            this.bodyName = bodyName;
        }

        public void setDefectCode(String defectCode) {
            this.defectCode = defectCode;
        }

        public void setDefectId(long defectId) {
            this.defectId = defectId;
        }

        public void setDegreeName(String degreeName) {
            this.degreeName = degreeName;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFinishTime(Long finishTime) {
            this.finishTime = finishTime;
        }

        public void setMaintenanceDeadline(Long maintenanceDeadline) {
            this.maintenanceDeadline = maintenanceDeadline;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setPlanExecTime(Long planExecTime) {
            this.planExecTime = planExecTime;
        }

        public void setRepaired(Boolean repaired) {
            this.repaired = repaired;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setWorkOrderId(long workOrderId) {
            this.workOrderId = workOrderId;
        }
    }

    public List<DefectWork> getList() {
        return this.list;
    }

    public int getTotal() {
        return this.total;
    }

    public void setList(List<DefectWork> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
