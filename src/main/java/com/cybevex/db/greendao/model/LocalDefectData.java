package com.cybevex.db.greendao.model;

/**
 * 本地缺陷数据
 */
public class LocalDefectData {
    private Long id;
    private Long userId;
    private Long groupId;
    private Long workOrderId;
    private int status;
    private String orderCode;
    private String statusName;

    public LocalDefectData() {
    }

    public LocalDefectData(Long id, Long userId, Long groupId, Long workOrderId, int status,
            String orderCode, String statusName) {
        this.id = id;
        this.userId = userId;
        this.groupId = groupId;
        this.workOrderId = workOrderId;
        this.status = status;
        this.orderCode = orderCode;
        this.statusName = statusName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Long workOrderId) {
        this.workOrderId = workOrderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
