package com.cybevex.db.greendao.model;

/**
 * 本地保存、待上传的工单记录: type 为记录类型, content 为请求内容
 */
public class LocalDefectRecord {
    private Long id;
    private Long userId;
    private int type;
    private String uuid;
    private int workStatus;
    private long workOrderId;
    private String content;
    private long startTime;
    private int uploaded;

    public LocalDefectRecord() {
    }

    public LocalDefectRecord(Long id, Long userId, int type, String uuid, int workStatus,
            long workOrderId, String content, long startTime, int uploaded) {
        this.id = id;
        this.userId = userId;
        this.type = type;
        this.uuid = uuid;
        this.workStatus = workStatus;
        this.workOrderId = workOrderId;
        this.content = content;
        this.startTime = startTime;
        this.uploaded = uploaded;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public long getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(long workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getUploaded() {
        return uploaded;
    }

    public void setUploaded(int uploaded) {
        this.uploaded = uploaded;
    }
}
