/*
 * Holds a list of recent work-order entries with a separate total. Each LatelyWork ties a work
 * order id and code to a defect id and a plan id. It also gives a type and a status, each as a
 * number and a name, plus a modification time and a list of photos. All fields are plain storage;
 * nothing is computed or validated.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class LatelyWorkOrderModel implements Serializable {
    private static final long serialVersionUID = -1779424887501735375L;
    private List<LatelyWork> list;
    /**
     * Set separately from list, so it need not equal list.size().
     */
    private int total;

    public List<LatelyWork> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<LatelyWork> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so entries serialize and deserialize on their own without an outer model
     * instance.
     */
    public static class LatelyWork implements Serializable {
        private long defectId;//缺损id
        /**
         * Primitive long, so an entry whose time was never set reports 0 rather than null.
         */
        private long modifyTime;//修改时间
        private String name;//名称
        private String orderCode;//工单编号
        /**
         * Null until setPhotos is called, and the getter returns the stored list itself.
         */
        private List<ImgData> photos;
        private long planId;//计划id
        /**
         * status with statusName and typeId with typeName are separate pairs; nothing here keeps a
         * number and its name consistent.
         */
        private int status;//状态
        private String statusName;//状态名称
        private int typeId;//类型Id
        private String typeName;//类型名称
        private long workOrderId;//工单id

        public long getDefectId() {
            return defectId;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public String getName() {
            return name;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public List<ImgData> getPhotos() {
            return photos;
        }

        public long getPlanId() {
            return planId;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public long getWorkOrderId() {
            return workOrderId;
        }

        public void setDefectId(long defectId) {
            this.defectId = defectId;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setPhotos(List<ImgData> photos) {
            this.photos = photos;
        }

        public void setPlanId(long planId) {
            this.planId = planId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setWorkOrderId(long workOrderId) {
            this.workOrderId = workOrderId;
        }
    }
}
