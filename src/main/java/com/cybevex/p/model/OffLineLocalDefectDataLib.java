/*
 * Serializable record of a defect and the work order tied to it. The outer object holds summary
 * fields such as codes, names, status, deadlines and team, and an optional nested DetailBean holds
 * the full detail, including two lists of photo entries. Several values, such as defectId,
 * description, degreeName, finishTime, maintenanceDeadline, status, statusName, teamName, typeName
 * and workOrderId, exist both in the outer object and in DetailBean; nothing here copies one into
 * the other, so each must be set on its own. Unset fields keep Java's defaults of zero, false and
 * null.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class OffLineLocalDefectDataLib implements Serializable{

    /**
     * Explicit stream version; changing it makes records serialized earlier fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 4904813609824354878L;
    /**
     * 部件名称
     */
    private String bodyName;
    /**
     * 缺陷编码
     */
    private String defectCode;
    /**
     * 缺陷id
     */
    private long defectId;
    /**
     * 程度名字
     */
    private String degreeName;
    /**
     * 描述
     */
    private String description;
    /**
     * Nested full record; null until setDetail is called, so callers of getDetail must check it
     * before reading any detail field.
     */
    private DetailBean detail;
    /**
     * 结束时间
     */
    private long finishTime;
    /**
     * 指定完成时间
     */
    private long maintenanceDeadline;
    /**
     * 订单编码
     */
    private String orderCode;
    /**
     * 计划执行时间
     */
    private long planExecTime;
    /**
     * False by default; the class never derives it from status or finishTime.
     */
    private boolean repaired;
    /**
     * Numeric status, with statusName as its text; the two are set independently and nothing
     * checks that they match.
     */
    private int status;
    private String statusName;
    /**
     * Name only; the matching team id exists only in DetailBean as teamId.
     */
    private String teamName;
    private String typeName;
    /**
     * Separate from DetailBean's workOrderId; setting one leaves the other unchanged, and both
     * stay zero until set.
     */
    private long workOrderId;


    public String getBodyName() {
        return bodyName;
    }

    public String getDefectCode() {
        return defectCode;
    }

    /**
     * Returns 0 when never set, since long fields default to zero.
     */
    public long getDefectId() {
        return defectId;
    }

    public String getDegreeName() {
        return degreeName;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored reference itself, so edits to the returned bean change this record.
     */
    public DetailBean getDetail() {
        return detail;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public long getMaintenanceDeadline() {
        return maintenanceDeadline;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public long getPlanExecTime() {
        return planExecTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTypeName() {
        return typeName;
    }

    public long getWorkOrderId() {
        return workOrderId;
    }

    /**
     * With the is- prefix, JavaBeans-style introspection names this property repaired.
     */
    public boolean isRepaired() {
        return repaired;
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

    /**
     * Accepts null, which removes the nested detail.
     */
    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setMaintenanceDeadline(long maintenanceDeadline) {
        this.maintenanceDeadline = maintenanceDeadline;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPlanExecTime(long planExecTime) {
        this.planExecTime = planExecTime;
    }

    public void setRepaired(boolean repaired) {
        this.repaired = repaired;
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

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setWorkOrderId(long workOrderId) {
        this.workOrderId = workOrderId;
    }

    /**
     * Full detail of the defect: the body it concerns, detection and generation times, executor
     * and participants, repair reason and time, location, team and two photo lists. Its fields are
     * independent of the outer record's fields of the same names.
     */
    public static class DetailBean implements Serializable{

        /**
         * Versioned separately from the outer class, because a nested class is serialized as a
         * class of its own.
         */
        private static final long serialVersionUID = -3276888457690916625L;
        /**
         * 部件编码
         */
        private String bodyCode;
        /**
         * 部件id
         */
        private long bodyId;
        /**
         * 部件名称
         */
        private String bodyName;
        /**
         * 部件类型
         */
        private String bodyType;
        /**
         * 设施类型编号
         */
        private String code;
        /**
         * Duplicates the outer defectId with no link between the two.
         */
        private long defectId;
        /**
         * 程度名字
         */
        private String degreeName;
        /**
         * Free text, separate from the outer description and from the detail string below.
         */
        private String description;
        /**
         * A string here, unlike the outer class's detail field, which holds this whole DetailBean.
         */
        private String detail;
        /**
         * 发现时间
         */
        private long detectTime;
        /**
         * 上报人
         */
        private String detectUser;
        /**
         * Pairs with executorName; both are set separately, with no check that they refer to the
         * same person.
         */
        private long executorId;
        private String executorName;
        /**
         * 结束时间
         */
        private long finishTime;
        /**
         * 产生时间
         */
        private long generateTime;
        /**
         * 位置名字
         */
        private String locationName;
        /**
         * 指定完成时间
         */
        private long maintenanceDeadline;
        /**
         * False by default; nothing here relates it to repaired or finishTime.
         */
        private boolean normallyFinish;
        /**
         * Uses OldPhotosBean, the same element type as photos; the list is null until set and may
         * be empty.
         */
        private List<OldPhotosBean> oldPhotos;
        /**
         * A single string rather than a list; this class defines no separator between names.
         */
        private String participantNames;
        /**
         * Shares its element type with oldPhotos, so the two lists are told apart only by the
         * field that holds them.
         */
        private List<OldPhotosBean> photos;
        /**
         * 维修原因编号
         */
        private String reason;
        /**
         * 维修原因
         */
        private String reasonName;
        /**
         * 维修时间
         */
        private long repairTime;
        /**
         * Separate from the outer repaired flag; changing one does not change the other.
         */
        private boolean repaired;
        /**
         * Kept as a string; this class defines no allowed values for it.
         */
        private String sourceType;
        /**
         * Numeric code paired with statusName; both are set independently.
         */
        private int status;
        private String statusName;
        /**
         * Numeric id of the team named in teamName; only DetailBean carries it.
         */
        private long teamId;
        /**
         * 维修班组
         */
        private String teamName;
        /**
         * 类型名字
         */
        private String typeName;
        /**
         * 维修工单id
         */
        private long workOrderId;
        /**
         * Plain strings carried through unchanged; this class gives yhdw and yhdx no format or
         * checks.
         */
        private String yhdw;
        private String yhdx;

        public String getBodyCode() {
            return bodyCode;
        }

        public long getBodyId() {
            return bodyId;
        }

        public String getBodyName() {
            return bodyName;
        }

        public String getBodyType() {
            return bodyType;
        }

        public String getCode() {
            return code;
        }

        public long getDefectId() {
            return defectId;
        }

        public String getDegreeName() {
            return degreeName;
        }

        public String getDescription() {
            return description;
        }

        public String getDetail() {
            return detail;
        }

        public long getDetectTime() {
            return detectTime;
        }

        public String getDetectUser() {
            return detectUser;
        }

        public long getExecutorId() {
            return executorId;
        }

        public String getExecutorName() {
            return executorName;
        }

        public long getFinishTime() {
            return finishTime;
        }

        public long getGenerateTime() {
            return generateTime;
        }

        public String getLocationName() {
            return locationName;
        }

        public long getMaintenanceDeadline() {
            return maintenanceDeadline;
        }

        /**
         * Returns the list itself, so adding to it changes this bean's photo entries.
         */
        public List<OldPhotosBean> getOldPhotos() {
            return oldPhotos;
        }

        public String getParticipantNames() {
            return participantNames;
        }

        public List<OldPhotosBean> getPhotos() {
            return photos;
        }

        public String getReason() {
            return reason;
        }

        public String getReasonName() {
            return reasonName;
        }

        public long getRepairTime() {
            return repairTime;
        }

        public String getSourceType() {
            return sourceType;
        }

        public int getStatus() {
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

        public String getTypeName() {
            return typeName;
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

        /**
         * With the is- prefix, the bean property is named normallyFinish.
         */
        public boolean isNormallyFinish() {
            return normallyFinish;
        }

        public boolean isRepaired() {
            return repaired;
        }

        public void setBodyCode(String bodyCode) {
            this.bodyCode = bodyCode;
        }

        public void setBodyId(long bodyId) {
            this.bodyId = bodyId;
        }

        public void setBodyName(String bodyName) {
            this.bodyName = bodyName;
        }

        public void setBodyType(String bodyType) {
            this.bodyType = bodyType;
        }

        public void setCode(String code) {
            this.code = code;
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

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setDetectTime(long detectTime) {
            this.detectTime = detectTime;
        }

        public void setDetectUser(String detectUser) {
            this.detectUser = detectUser;
        }

        public void setExecutorId(long executorId) {
            this.executorId = executorId;
        }

        public void setExecutorName(String executorName) {
            this.executorName = executorName;
        }

        public void setFinishTime(long finishTime) {
            this.finishTime = finishTime;
        }

        public void setGenerateTime(long generateTime) {
            this.generateTime = generateTime;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        public void setMaintenanceDeadline(long maintenanceDeadline) {
            this.maintenanceDeadline = maintenanceDeadline;
        }

        public void setNormallyFinish(boolean normallyFinish) {
            this.normallyFinish = normallyFinish;
        }

        /**
         * Stores the caller's list reference; later changes to that list show up here.
         */
        public void setOldPhotos(List<OldPhotosBean> oldPhotos) {
            this.oldPhotos = oldPhotos;
        }

        public void setParticipantNames(String participantNames) {
            this.participantNames = participantNames;
        }

        /**
         * Stores the reference as given; null is accepted and leaves getPhotos returning null.
         */
        public void setPhotos(List<OldPhotosBean> photos) {
            this.photos = photos;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setReasonName(String reasonName) {
            this.reasonName = reasonName;
        }

        public void setRepairTime(long repairTime) {
            this.repairTime = repairTime;
        }

        public void setRepaired(boolean repaired) {
            this.repaired = repaired;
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

        public void setTeamId(long teamId) {
            this.teamId = teamId;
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

        public void setYhdw(String yhdw) {
            this.yhdw = yhdw;
        }

        public void setYhdx(String yhdx) {
            this.yhdx = yhdx;
        }

        /**
         * One photo entry: id, full image URL and thumbnail URL, used as the element of both
         * oldPhotos and photos.
         */
        public static class OldPhotosBean implements Serializable{

            /**
             * Versioned on its own, apart from DetailBean and the outer class.
             */
            private static final long serialVersionUID = 4026812830513949480L;
            /**
             * 图片id
             */
            private long imgId;
            /**
             * Stored as plain text; nothing here checks that it or thumbnailUrl is a well-formed
             * URL.
             */
            private String imgUrl;
            private String thumbnailUrl;

            public long getImgId() {
                return imgId;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public void setImgId(long imgId) {
                this.imgId = imgId;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setThumbnailUrl(String thumbnailUrl) {
                this.thumbnailUrl = thumbnailUrl;
            }
        }
    }

}
