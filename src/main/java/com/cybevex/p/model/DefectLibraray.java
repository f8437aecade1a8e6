/*
 * Holds one defect record as a serializable bean whose getters and setters store and return values
 * unchanged. Most fields are primitives or strings, but maintenanceDeadline is a boxed Long, so
 * among the numbers it alone can be null; photos holds the caller's list of ImgData as given.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class DefectLibraray implements Serializable {
    private static final long serialVersionUID = -1426041753291653474L;
    private long defectId;
    private String description;
    private long detectTime;
    /**
     * Boxed so an absent deadline can be null; unboxing getMaintenanceDeadline into a long when it
     * is null throws NullPointerException.
     */
    private Long maintenanceDeadline;
    private String no;
    private List<ImgData> photos;
    private String reasonName;
    private String sourceType;
    /**
     * status holds a numeric code with statusName as its text, each set on its own with no check
     * between them.
     */
    private int status;
    private String statusName;
    /**
     * workOrderNum is a count set from outside; nothing here updates it.
     */
    private int workOrderNum;

    public long getDefectId() {
        return this.defectId;
    }

    public String getDescription() {
        return this.description;
    }

    public long getDetectTime() {
        return this.detectTime;
    }

    public Long getMaintenanceDeadline() {
        return this.maintenanceDeadline;
    }

    public String getNo() {
        return this.no;
    }

    public List<ImgData> getPhotos() {
        return this.photos;
    }

    public String getReasonName() {
        return this.reasonName;
    }

    public String getSourceType() {
        return this.sourceType;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStatusName() {
        return this.statusName;
    }

    public int getWorkOrderNum() {
        return this.workOrderNum;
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

    public void setMaintenanceDeadline(Long maintenanceDeadline) {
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

    public void setWorkOrderNum(int workOrderNum) {
        this.workOrderNum = workOrderNum;
    }
}
