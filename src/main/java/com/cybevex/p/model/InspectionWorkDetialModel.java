/*
 * Holds the full detail of one inspection work order: team and manager, start and end locations by
 * id and name, times, distance, defect count, photos, executor and two edit-permission flags. Many
 * fields are boxed types that stay null until set, while the ids default to 0. The only setter
 * with logic is setPermitEditRecord, which turns null into false. toString prints every field
 * except executorId.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class InspectionWorkDetialModel implements Serializable {

    private static final long serialVersionUID = 2850595930301553441L;
    private String teamName;//班组名字
    /**
     * Boxed Long that starts null, yet getPositionAmount returns a primitive long, so that getter
     * throws NullPointerException until setPositionAmount has stored a value.
     */
    private Long positionAmount;//巡检位置数
    /**
     * The explicit 0 matches Java's default, so an unset start or end location reports id 0.
     */
    private long startLocationId = 0;//开始位置ID
    private long endLocationId = 0;//结束位置ID
    private long workOrderId;//巡检工单ID
    private String inspectionCode;//工单编号
    /**
     * Boxed, like kilometers, endTime, startTime, totalTime and defectNum, so each of these reads
     * null until set, and callers must check before unboxing.
     */
    private Integer status;//状态
    private String managerName;
    private String statusName;//状态名字
    private Double kilometers;//巡检长度
    private Long endTime;//结束时间
    private long teamId;//班组ID
    private String yhdx;
    private String yhdw;//养护单位
    private Long startTime;//开始时间
    /**
     * Stored as given; nothing here computes it from startTime and endTime.
     */
    private Long totalTime;//巡检总时间
    private String startLocationName;//开始位置
    private String endLocationName;//结束位置
    /**
     * Null until setPhotos is called. In toString it prints through List.toString and each
     * ImgData's inherited Object.toString, giving a class name and hash code rather than URLs.
     */
    private List<ImgData> photos;
    private Integer defectNum;//缺损记录数
    /**
     * Unlike permitEditRecord, no null guard applies here, so getPermitEditLocation can return
     * null, and unboxing it in a condition throws NullPointerException.
     */
    private Boolean permitEditLocation;//是否允许编辑位置数
    /**
     * Starts false, and setPermitEditRecord replaces null with false, so through this class's own
     * code it never holds null.
     */
    private Boolean permitEditRecord = false;//是否允许编辑巡检记录
    /**
     * executorId is the one field toString does not print.
     */
    private long executorId = 0; //执行人ID

    public Integer getDefectNum() {
        return defectNum;
    }

    public long getEndLocationId() {
        return endLocationId;
    }

    public String getEndLocationName() {
        return endLocationName;
    }

    public Long getEndTime() {
        return endTime;
    }

    public long getExecutorId() {
        return executorId;
    }

    public String getInspectionCode() {
        return inspectionCode;
    }

    public Double getKilometers() {
        return kilometers;
    }

    public String getManagerName() {
        return managerName;
    }

    public Boolean getPermitEditLocation() {
        return permitEditLocation;
    }

    public Boolean getPermitEditRecord() {
        return permitEditRecord;
    }

    public List<ImgData> getPhotos() {
        return photos;
    }

    public long getPositionAmount() {
        return positionAmount;
    }

    public long getStartLocationId() {
        return startLocationId;
    }

    public String getStartLocationName() {
        return startLocationName;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public long getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public Long getTotalTime() {
        return totalTime;
    }

    public long getWorkOrderId() {
        return workOrderId;
    }

    public String getYhdw() {
        return yhdw;
    }

    public String getYhdx() {
        return yhdx;
    }

    public void setDefectNum(Integer defectNum) {
        this.defectNum = defectNum;
    }

    public void setEndLocationId(long endLocationId) {
        this.endLocationId = endLocationId;
    }

    public void setEndLocationName(String endLocationName) {
        this.endLocationName = endLocationName;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setExecutorId(long executorId) {
        this.executorId = executorId;
    }

    public void setInspectionCode(String inspectionCode) {
        this.inspectionCode = inspectionCode;
    }

    public void setKilometers(Double kilometers) {
        this.kilometers = kilometers;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public void setPermitEditLocation(Boolean permitEditLocation) {
        this.permitEditLocation = permitEditLocation;
    }

    public void setPermitEditRecord(Boolean permitEditRecord) {
        // For example, setPermitEditRecord(null) stores false and setPermitEditRecord(true) stores
        // true.
        this.permitEditRecord = permitEditRecord == null ? false : permitEditRecord;
    }

    public void setPhotos(List<ImgData> photos) {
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

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Integer status) {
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

    public void setTotalTime(Long totalTime) {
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

    @Override
    public String toString() {
        // Text fields are quoted, so a null name prints as 'null', while boxed numbers and flags
        // print as a bare null.
        return "InspectionWorkDetialModel{" +
                "teamName='" + teamName + '\'' +
                ", positionAmount=" + positionAmount +
                ", startLocationId=" + startLocationId +
                ", endLocationId=" + endLocationId +
                ", workOrderId=" + workOrderId +
                ", inspectionCode='" + inspectionCode + '\'' +
                ", status=" + status +
                ", managerName='" + managerName + '\'' +
                ", statusName='" + statusName + '\'' +
                ", kilometers=" + kilometers +
                ", endTime=" + endTime +
                ", teamId=" + teamId +
                ", yhdw='" + yhdw + '\'' +
                ", yhdx='" + yhdx + '\'' +
                ", startTime=" + startTime +
                ", totalTime=" + totalTime +
                ", startLocationName='" + startLocationName + '\'' +
                ", endLocationName='" + endLocationName + '\'' +
                ", photos=" + photos +
                ", defectNum=" + defectNum +
                ", permitEditLocation=" + permitEditLocation +
                ", permitEditRecord=" + permitEditRecord +
                '}';
    }
}
