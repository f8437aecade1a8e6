/*
 * Holds one defect record as plain fields, with an empty constructor, an all-fields constructor
 * and a getter/setter pair per field. No method does more than read or write its own field, so the
 * class applies no validation, defaults or cross-field consistency. Implementing Serializable lets
 * instances be written and restored with Java object serialization. Only id, userId and groupId
 * are boxed and can be null. Every other numeric or boolean field is primitive, so on the empty
 * constructor it reads as 0 or false until set.
 */
package com.cybevex.db.greendao.model;

import java.io.Serializable;

public class OffLineLocalDefectData implements Serializable {
    /**
     * Serialized data only deserializes into a class declaring this same value; changing it makes
     * previously written instances fail with InvalidClassException. Adding fields while keeping
     * the value lets old data load, with the new fields left at their defaults.
     */
    private static final long serialVersionUID = -240258353968901090L;
    /**
     * The three boxed Longs can hold null to mean absent, which the primitive id fields further
     * down cannot express.
     */
    private Long id;
    private Long userId;
    private Long groupId;
    /**
     * Stored as an int rather than a boolean; this class puts no limit on which values it holds.
     */
    private int uploaded;
    private String teamName;
    /**
     * Primitive long times, like the other time fields, read as 0 when never set; this class does
     * not fix their unit.
     */
    private long finishTime;
    private long planExecTime;
    private String typeName;
    private String description;
    private String degreeName;
    /**
     * Defaults to false, as does normallyFinish, so an unset flag cannot be told apart from an
     * explicit false.
     */
    private boolean repaired;
    private String defectCode;
    private String bodyName;
    private long maintenanceDeadline;
    private String statusName;
    private String orderCode;
    /**
     * defectId, workOrderId, bodyId, executorId and teamId are primitive longs, so a missing id
     * shows up as 0, not null.
     */
    private long defectId;
    private long workOrderId;
    /**
     * The numeric status and the statusName text are separate fields; nothing here keeps them in
     * agreement.
     */
    private int status;
    private String bodyType;
    private String reason;
    private String code;
    private String detectUser;
    private String participantNames;
    private long generateTime;
    private long detectTime;
    private String yhdw;
    private String bodyCode;
    private long bodyId;
    private String yhdx;
    private String reasonName;
    private String locationName;
    private long executorId;
    private boolean normallyFinish;
    private String executorName;
    private long repairTime;
    private String sourceType;
    private long teamId;
    private String detail;
    /**
     * The four photo URL fields and photosId are plain strings, neither parsed nor checked as
     * URLs.
     */
    private String oldPhotosimgUrl;
    private String oldPhotosThumbnailUrl;
    private String photosimgUrl;
    private String photosThumbnailUrl;
    private String photosId;

    /**
     * Leaves every reference field null and every primitive at 0 or false, so callers fill the
     * object through setters.
     */
    public OffLineLocalDefectData() {
    }

    /**
     * Takes all 44 fields in declaration order. Many neighbouring parameters share a type, such as
     * finishTime and planExecTime, or typeName, description and degreeName. Swapped arguments
     * therefore still compile and silently store values in the wrong fields.
     */
    public OffLineLocalDefectData(Long id, Long userId, Long groupId, int uploaded, String teamName,
            long finishTime, long planExecTime, String typeName, String description, String degreeName,
            boolean repaired, String defectCode, String bodyName, long maintenanceDeadline, String statusName,
            String orderCode, long defectId, long workOrderId, int status, String bodyType, String reason,
            String code, String detectUser, String participantNames, long generateTime, long detectTime, String yhdw,
            String bodyCode, long bodyId, String yhdx, String reasonName, String locationName, long executorId,
            boolean normallyFinish, String executorName, long repairTime, String sourceType, long teamId,
            String detail, String oldPhotosimgUrl, String oldPhotosThumbnailUrl, String photosimgUrl,
            String photosThumbnailUrl, String photosId) {
        // Each argument is stored as given, with no null checks or defaults, so a null String
        // stays null.
        this.id = id;
        this.userId = userId;
        this.groupId = groupId;
        this.uploaded = uploaded;
        this.teamName = teamName;
        this.finishTime = finishTime;
        this.planExecTime = planExecTime;
        this.typeName = typeName;
        this.description = description;
        this.degreeName = degreeName;
        this.repaired = repaired;
        this.defectCode = defectCode;
        this.bodyName = bodyName;
        this.maintenanceDeadline = maintenanceDeadline;
        this.statusName = statusName;
        this.orderCode = orderCode;
        this.defectId = defectId;
        this.workOrderId = workOrderId;
        this.status = status;
        this.bodyType = bodyType;
        this.reason = reason;
        this.code = code;
        this.detectUser = detectUser;
        this.participantNames = participantNames;
        this.generateTime = generateTime;
        this.detectTime = detectTime;
        this.yhdw = yhdw;
        this.bodyCode = bodyCode;
        this.bodyId = bodyId;
        this.yhdx = yhdx;
        this.reasonName = reasonName;
        this.locationName = locationName;
        this.executorId = executorId;
        this.normallyFinish = normallyFinish;
        this.executorName = executorName;
        this.repairTime = repairTime;
        this.sourceType = sourceType;
        this.teamId = teamId;
        this.detail = detail;
        this.oldPhotosimgUrl = oldPhotosimgUrl;
        this.oldPhotosThumbnailUrl = oldPhotosThumbnailUrl;
        this.photosimgUrl = photosimgUrl;
        this.photosThumbnailUrl = photosThumbnailUrl;
        this.photosId = photosId;
    }

    /**
     * Returns null for an object built with the empty constructor whose id was never set.
     */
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

    /**
     * Returns the raw int with no translation to a flag.
     */
    public int getUploaded() {
        return uploaded;
    }

    /**
     * Any int is accepted, including negative values.
     */
    public void setUploaded(int uploaded) {
        this.uploaded = uploaded;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public long getPlanExecTime() {
        return planExecTime;
    }

    public void setPlanExecTime(long planExecTime) {
        this.planExecTime = planExecTime;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDegreeName() {
        return degreeName;
    }

    public void setDegreeName(String degreeName) {
        this.degreeName = degreeName;
    }

    /**
     * Boolean getters here use the get prefix, not is, as does getNormallyFinish.
     */
    public boolean getRepaired() {
        return repaired;
    }

    public void setRepaired(boolean repaired) {
        this.repaired = repaired;
    }

    public String getDefectCode() {
        return defectCode;
    }

    public void setDefectCode(String defectCode) {
        this.defectCode = defectCode;
    }

    public String getBodyName() {
        return bodyName;
    }

    public void setBodyName(String bodyName) {
        this.bodyName = bodyName;
    }

    public long getMaintenanceDeadline() {
        return maintenanceDeadline;
    }

    public void setMaintenanceDeadline(long maintenanceDeadline) {
        this.maintenanceDeadline = maintenanceDeadline;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * Returns 0 when never set, since the field is primitive.
     */
    public long getDefectId() {
        return defectId;
    }

    public void setDefectId(long defectId) {
        this.defectId = defectId;
    }

    public long getWorkOrderId() {
        return workOrderId;
    }

    /**
     * Replaces the value outright; nothing links it to orderCode or defectId.
     */
    public void setWorkOrderId(long workOrderId) {
        this.workOrderId = workOrderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBodyType() {
        return bodyType;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDetectUser() {
        return detectUser;
    }

    public void setDetectUser(String detectUser) {
        this.detectUser = detectUser;
    }

    public String getParticipantNames() {
        return participantNames;
    }

    public void setParticipantNames(String participantNames) {
        this.participantNames = participantNames;
    }

    public long getGenerateTime() {
        return generateTime;
    }

    public void setGenerateTime(long generateTime) {
        this.generateTime = generateTime;
    }

    /**
     * Like the other time getters, returns 0 if the time was never assigned.
     */
    public long getDetectTime() {
        return detectTime;
    }

    public void setDetectTime(long detectTime) {
        this.detectTime = detectTime;
    }

    public String getYhdw() {
        return yhdw;
    }

    public void setYhdw(String yhdw) {
        this.yhdw = yhdw;
    }

    public String getBodyCode() {
        return bodyCode;
    }

    public void setBodyCode(String bodyCode) {
        this.bodyCode = bodyCode;
    }

    public long getBodyId() {
        return bodyId;
    }

    public void setBodyId(long bodyId) {
        this.bodyId = bodyId;
    }

    public String getYhdx() {
        return yhdx;
    }

    public void setYhdx(String yhdx) {
        this.yhdx = yhdx;
    }

    public String getReasonName() {
        return reasonName;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public long getExecutorId() {
        return executorId;
    }

    public void setExecutorId(long executorId) {
        this.executorId = executorId;
    }

    public boolean getNormallyFinish() {
        return normallyFinish;
    }

    public void setNormallyFinish(boolean normallyFinish) {
        this.normallyFinish = normallyFinish;
    }

    public String getExecutorName() {
        return executorName;
    }

    public void setExecutorName(String executorName) {
        this.executorName = executorName;
    }

    public long getRepairTime() {
        return repairTime;
    }

    public void setRepairTime(long repairTime) {
        this.repairTime = repairTime;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * The old and current photo fields are independent: setting one pair never changes the other.
     */
    public String getOldPhotosimgUrl() {
        return oldPhotosimgUrl;
    }

    public void setOldPhotosimgUrl(String oldPhotosimgUrl) {
        this.oldPhotosimgUrl = oldPhotosimgUrl;
    }

    public String getOldPhotosThumbnailUrl() {
        return oldPhotosThumbnailUrl;
    }

    public void setOldPhotosThumbnailUrl(String oldPhotosThumbnailUrl) {
        this.oldPhotosThumbnailUrl = oldPhotosThumbnailUrl;
    }

    public String getPhotosimgUrl() {
        return photosimgUrl;
    }

    public void setPhotosimgUrl(String photosimgUrl) {
        this.photosimgUrl = photosimgUrl;
    }

    public String getPhotosThumbnailUrl() {
        return photosThumbnailUrl;
    }

    /**
     * Stores the given reference, null included, without checking it against photosimgUrl.
     */
    public void setPhotosThumbnailUrl(String photosThumbnailUrl) {
        this.photosThumbnailUrl = photosThumbnailUrl;
    }

    public String getPhotosId() {
        return photosId;
    }

    /**
     * Replaces the stored value, null allowed; nothing ties it to the photo URL fields.
     */
    public void setPhotosId(String photosId) {
        this.photosId = photosId;
    }

}
