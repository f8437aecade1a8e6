/*
 * Carries a work order together with the fields of one defect. These include team and executor,
 * generation, repair and finish times, the defect's body, location, type, degree, cause, source,
 * detection and status, two photo lists, and repair content and outcome flags. It is a
 * Serializable bean whose getters and setters only read or assign one field each. toString builds
 * a one-line text from most of the fields.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppWODefectDetail implements Serializable {

    private static final long serialVersionUID = -6157373419347101853L;
    /**
     * workOrderId: 工单id
     * yhdx:养护对象
     * yhdw:养护单位
     * teamId:班组id
     * teamName:班组名称
     * executorName:执行人名称
     * generateTime: 派工日期
     * repairTime: 维修日期
     * finishTime:完成日期
     * defectId:缺陷ID
     * code:缺陷编号
     * bodyId:箱体id
     * bodyType:箱体类型
     * bodyName:箱体名称
     * bodyCode:箱体编号code
     * locationName:部位name
     * typeName:缺陷类型name
     * degreeName:缺陷程度name
     * reason:原因名称
     * sourceType:来源名称
     * detectTime:检测时间
     * detectUser:检测人名称
     * status:状态id
     * statusName:状态 name
     * description:缺陷描述
     * maintenanceDeadline:缺陷故障等级中计算出来的维修期限
     * participantNames:参与人名称
     * detail:维修内容
     */

    private long workOrderId = 0;
    /**
     * Strings start as empty text and ids as 0, so a new instance has no null String. A setter can
     * still store null, since none of them checks its argument.
     */
    private String yhdx = "";
    private String yhdw = "";
    private long teamId = 0;
    private String teamName = "";
    private long executorId = 0;
    private String executorName = "";
    /**
     * generateTime, repairTime and finishTime are Long with no default, so they stay null until
     * set and their getters return null. Unboxing one into a long throws NullPointerException
     * while it is null.
     */
    private Long generateTime;
    private Long repairTime;
    private Long finishTime;
    private long defectId = 0;
    private String code = "";
    private long bodyId = 0;
    private String bodyType = "";
    private String bodyName = "";
    private String bodyCode = "";
    private String locationName = "";
    private String typeName = "";
    private String degreeName = "";
    private String reasonName = "";
    private String sourceType = "";
    /**
     * detectTime and maintenanceDeadline likewise start null, unlike the string fields around
     * them, which start as empty text.
     */
    private Long detectTime;
    private String detectUser = "";
    private int status = 0;
    private String statusName = "";
    private String description = "";
    private Long maintenanceDeadline;
    /**
     * Both photo lists start empty and non-null. setOldPhotos and setPhotos replace them with the
     * caller's list reference, which may be null.
     */
    private List<ImgData> oldPhotos = new ArrayList<>();
    private List<ImgData> photos = new ArrayList<>();
    private String participantNames = "";
    private String detail = "";
    /**
     * reason and reasonName are separate fields, each with its own getter and setter, and nothing
     * copies one into the other. Only reasonName appears in toString.
     */
    private String reason = "";
    /**
     * normallyFinish and repaired are boxed Booleans that both start true. Their getters return
     * the Boolean itself, so unboxing throws NullPointerException if null was stored.
     */
    private Boolean normallyFinish = true;
    private Boolean repaired=true;

    public Boolean getRepaired() {
        return repaired;
    }

    public void setRepaired(Boolean repaired) {
        this.repaired = repaired;
    }


    public String getYhdx() {
        return yhdx;
    }

    public void setYhdx(String yhdx) {
        this.yhdx = yhdx;
    }

    public String getYhdw() {
        return yhdw;
    }

    public void setYhdw(String yhdw) {
        this.yhdw = yhdw;
    }
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Boolean getNormallyFinish() {
        return normallyFinish;
    }

    public void setNormallyFinish(Boolean normallyFinish) {
        this.normallyFinish = normallyFinish;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getParticipantNames() {
        return participantNames;
    }

    public void setParticipantNames(String participantNames) {
        this.participantNames = participantNames;
    }

    public long getWorkOrderId() {
        return workOrderId;
    }

    public long getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public long getExecutorId() {
        return executorId;
    }

    public String getExecutorName() {
        return executorName;
    }

    public Long getGenerateTime() {
        return generateTime;
    }

    public Long getRepairTime() {
        return repairTime;
    }

    public Long getFinishTime() {
        return finishTime;
    }

    public long getDefectId() {
        return defectId;
    }

    public String getCode() {
        return code;
    }

    public long getBodyId() {
        return bodyId;
    }

    public String getBodyType() {
        return bodyType;
    }

    public String getBodyName() {
        return bodyName;
    }

    public String getBodyCode() {
        return bodyCode;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getDegreeName() {
        return degreeName;
    }

    public String getReasonName() {
        return reasonName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public Long getDetectTime() {
        return detectTime;
    }

    public String getDetectUser() {
        return detectUser;
    }

    /**
     * status is a primitive int, so it reads 0 until set and is never null. statusName is a
     * separate text field that only its own setter changes.
     */
    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getDescription() {
        return description;
    }

    public Long getMaintenanceDeadline() {
        return maintenanceDeadline;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it alter this
     * object.
     */
    public List<ImgData> getOldPhotos() {
        return oldPhotos;
    }

    public List<ImgData> getPhotos() {
        return photos;
    }

    public void setWorkOrderId(long workOrderId) {
        this.workOrderId = workOrderId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setExecutorId(long executorId) {
        this.executorId = executorId;
    }

    public void setExecutorName(String executorName) {
        this.executorName = executorName;
    }

    public void setGenerateTime(Long generateTime) {
        this.generateTime = generateTime;
    }

    public void setRepairTime(Long repairTime) {
        this.repairTime = repairTime;
    }

    public void setFinishTime(Long finishTime) {
        this.finishTime = finishTime;
    }

    public void setDefectId(long defectId) {
        this.defectId = defectId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setBodyId(long bodyId) {
        this.bodyId = bodyId;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public void setBodyName(String bodyName) {
        this.bodyName = bodyName;
    }

    public void setBodyCode(String bodyCode) {
        this.bodyCode = bodyCode;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setDegreeName(String degreeName) {
        this.degreeName = degreeName;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setDetectTime(Long detectTime) {
        this.detectTime = detectTime;
    }

    public void setDetectUser(String detectUser) {
        this.detectUser = detectUser;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMaintenanceDeadline(Long maintenanceDeadline) {
        this.maintenanceDeadline = maintenanceDeadline;
    }

    public void setOldPhotos(List<ImgData> oldPhotos) {
        this.oldPhotos = oldPhotos;
    }

    public void setPhotos(List<ImgData> photos) {
        this.photos = photos;
    }

    /**
     * Wraps the Long times in quotes as if they were text: a null finishTime prints
     * finishTime='null', and 1000 prints finishTime='1000'. executorId, participantNames, detail,
     * reason, normallyFinish and repaired are left out. The two photo lists print through
     * List.toString, which uses each ImgData's toString.
     */
    @Override
    public String toString() {
        return "AppWODefectDetail{" +
                "workOrderId=" + workOrderId +
                ", yhdx='" + yhdx + '\'' +
                ", yhdw='" + yhdw + '\'' +
                ", teamId=" + teamId +
                ", teamName='" + teamName + '\'' +
                ", executorName='" + executorName + '\'' +
                ", generateTime='" + generateTime + '\'' +
                ", repairTime='" + repairTime + '\'' +
                ", finishTime='" + finishTime + '\'' +
                ", defectId=" + defectId +
                ", code='" + code + '\'' +
                ", bodyId=" + bodyId +
                ", bodyType='" + bodyType + '\'' +
                ", bodyName='" + bodyName + '\'' +
                ", bodyCode='" + bodyCode + '\'' +
                ", locationName='" + locationName + '\'' +
                ", typeName='" + typeName + '\'' +
                ", degreeName='" + degreeName + '\'' +
                ", reasonName='" + reasonName + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", detectTime='" + detectTime + '\'' +
                ", detectUser='" + detectUser + '\'' +
                ", status=" + status +
                ", statusName='" + statusName + '\'' +
                ", description='" + description + '\'' +
                ", maintenanceDeadline='" + maintenanceDeadline + '\'' +
                ", oldPhotos=" + oldPhotos +
                ", photos=" + photos +
                '}';
    }
}
