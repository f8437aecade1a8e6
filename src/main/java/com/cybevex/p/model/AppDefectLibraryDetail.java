/*
 * Describes one defect through its own fields, the body it belongs to, an optional delay
 * application in the inner AppDelayApplicationIndo class, the related work orders in the nested
 * AppWorkOrder class, and two edit-permission flags. The outer class and the delay info are
 * Serializable. AppWorkOrder is Parcelable and is rebuilt from a Parcel by reading its fields back
 * in the same fixed order that writeToParcel wrote them. The delay info offers two checks,
 * isDelayEmpty and isExamineEmpty, that combine several of its fields. Every other member only
 * reads or assigns a field.
 */
package com.cybevex.p.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybevex.net.util.StringUtil;

import java.io.Serializable;
import java.util.List;

public class AppDefectLibraryDetail implements Serializable {
    /*
        bodyId
            养护箱ID
        bodyCode
            养护箱编号
        bodyName
            养护箱名称
        bodyType
            养护箱类型
        degreeName
            程度
        detectTime
            巡检时间
        detectUser
            检测人
        locationName
            部位
        typeName
            类型
        yhdw
            养护单位
        yhdx
            养护对象
        workOrders
            关联工单
            teamName
            代维班组
            repaired
            是否返修工单
            status
            状态ID
            orderCode
            工单编号
            maintenanceDeadline
            维修期限
            statusName
            状态
            bodyName
            养护箱名称
            defectCode
            缺陷编号
        permitEditPreWorkOrder
            允许编辑工单
        permitEditDelayApplication
            延期申请权限
    */


    private static final long serialVersionUID = 4615519055047802700L;
    /**
     * code has no initializer and stays null until setCode is called. The same holds for every
     * String, wrapper and List field of this outer class.
     */
    private String code;
    private long defectId;
    /**
     * The field's type is a non-static inner class, so an instance can only be created with an
     * enclosing AppDefectLibraryDetail, as in outer.new AppDelayApplicationIndo(). Serializing it
     * also writes that enclosing object.
     */
    private AppDelayApplicationIndo delayInfo;//延期信息
    private String description;
    private String jdbz;
    /**
     * maintenanceDeadline, status and detectTime use wrapper types, so a missing value stays null
     * instead of 0. Their getters return the wrapper unchanged, and assigning one to a long or int
     * unboxes it and throws NullPointerException while it is null.
     */
    private Long maintenanceDeadline;
    private String sourceType;//巡检类型
    private Integer status;
    private String statusName;
    /**
     * The photo list is stored and returned by reference, and it is null until setPhotos is
     * called.
     */
    private List<ImgData> photos;
    private String reasonName;

    private long bodyId;
    private String bodyCode;
    private String bodyName;
    private String bodyType;
    private String degreeName;
    private Long detectTime;
    private String detectUser;
    private String locationName;
    private String typeName;
    private String yhdw;
    private String yhdx;
    /**
     * Holds Parcelable AppWorkOrder elements. setWorkOrders and getWorkOrders pass the same list
     * reference in and out without copying.
     */
    private List<AppWorkOrder> workOrders;
    /**
     * Both permission flags are primitive booleans, so they read false until a setter stores true.
     */
    private boolean permitEditPreWorkOrder;
    private boolean permitEditDelayApplication;

    public String getCode() {
        return code;
    }

    public long getDefectId() {
        return defectId;
    }

    public AppDelayApplicationIndo getDelayInfo() {
        return delayInfo;
    }

    public String getDescription() {
        return description;
    }

    public String getJdbz() {
        return jdbz;
    }

    /**
     * May return null; a caller writing long d = getMaintenanceDeadline() throws
     * NullPointerException for a defect without a deadline.
     */
    public Long getMaintenanceDeadline() {
        return maintenanceDeadline;
    }

    public String getSourceType() {
        return sourceType;
    }

    /**
     * Returns the Integer as stored, possibly null. The inner delay info's getStatus turns null
     * into 0 instead.
     */
    public Integer getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDefectId(long defectId) {
        this.defectId = defectId;
    }

    public void setDelayInfo(AppDelayApplicationIndo delayInfo) {
        this.delayInfo = delayInfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setJdbz(String jdbz) {
        this.jdbz = jdbz;
    }

    public void setMaintenanceDeadline(Long maintenanceDeadline) {
        this.maintenanceDeadline = maintenanceDeadline;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setPhotos(List<ImgData> photos) {
        this.photos = photos;
    }

    public List<ImgData> getPhotos() {
        return photos;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public String getReasonName() {
        return reasonName;
    }

    /**
     * Groups one delay application's deadlines, hour count, cause, approval details and status.
     * Its setters take primitives, so after any setter call the matching wrapper field is
     * non-null. A field stays null only if it was never set.
     */
    public class AppDelayApplicationIndo implements Serializable {


        /*
            adjustedDeadline
            adjustedHours
            cause
            causeType
            createTime
            defectId
            delayApplicationId
            originalDeadline
            status
            statusName
        */
        private Long adjustedDeadline;
        /**
         * adjustedHours is stored separately from adjustedDeadline and originalDeadline. Nothing
         * here derives one from the others, so each must be set through its own setter.
         */
        private Integer adjustedHours;
        private String approveComment;
        private Long approveTime;
        private String approverName;
        private String cause;
        private String causeType;
        private Long createTime;
        /**
         * defectId and delayApplicationId are primitive longs with no null state. They read 0
         * until set.
         */
        private long defectId;
        private long delayApplicationId;
        private Long originalDeadline;
        private Integer status;
        private String statusName;
        private String userName;


        /**
         * permitAudit has no default. Using getPermitAudit() directly as an if condition unboxes
         * it and throws NullPointerException while it is null.
         */
        private Boolean permitAudit;


        public Boolean getPermitAudit() {
            return permitAudit;
        }

        public void setPermitAudit(Boolean permitAudit) {
            this.permitAudit = permitAudit;
        }

        /**
         * This getter and the other primitive-returning getters below give 0 while their wrapper
         * field is null. getPermitAudit returns the Boolean itself, which may be null.
         */
        public long getAdjustedDeadline() {
            return adjustedDeadline == null ? 0 : adjustedDeadline;
        }

        public int getAdjustedHours() {
            return adjustedHours == null ? 0 : adjustedHours;
        }

        public String getApproveComment() {
            return approveComment;
        }

        public long getApproveTime() {
            return approveTime == null ? 0 : approveTime;
        }

        public String getApproverName() {
            return approverName;
        }

        public String getCause() {
            return cause;
        }

        public String getCauseType() {
            return causeType;
        }

        public long getCreateTime() {
            return createTime == null ? 0 : createTime;
        }

        public long getDefectId() {
            return defectId;
        }

        public long getDelayApplicationId() {
            return delayApplicationId;
        }

        public long getOriginalDeadline() {
            return originalDeadline == null ? 0 : originalDeadline;
        }

        public int getStatus() {
            return status == null ? 0 : status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * The parameter is a primitive long, so this setter cannot restore null. Passing 0 is the
         * closest value: getAdjustedDeadline and isDelayEmpty treat it exactly like null.
         */
        public void setAdjustedDeadline(long adjustedDeadline) {
            this.adjustedDeadline = adjustedDeadline;
        }

        /**
         * Storing 0 here makes adjustedHours count as empty in isDelayEmpty, the same as leaving
         * it unset.
         */
        public void setAdjustedHours(int adjustedHours) {
            this.adjustedHours = adjustedHours;
        }

        public void setApproveComment(String approveComment) {
            this.approveComment = approveComment;
        }

        public void setApproveTime(long approveTime) {
            this.approveTime = approveTime;
        }

        public void setApproverName(String approverName) {
            this.approverName = approverName;
        }

        public void setCause(String cause) {
            this.cause = cause;
        }

        public void setCauseType(String causeType) {
            this.causeType = causeType;
        }

        /**
         * createTime is checked by isDelayEmpty, so storing any nonzero value here makes that
         * check return false.
         */
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDefectId(long defectId) {
            this.defectId = defectId;
        }

        public void setDelayApplicationId(long delayApplicationId) {
            this.delayApplicationId = delayApplicationId;
        }

        public void setOriginalDeadline(long originalDeadline) {
            this.originalDeadline = originalDeadline;
        }

        /**
         * setStatus and setStatusName are independent, and nothing keeps the numeric status and
         * its name in step. isExamineEmpty tests only the name, so changing status alone does not
         * affect it.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * isExamineEmpty calls equals on statusName, so that check needs a non-null name whenever
         * approveTime is null or 0.
         */
        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        //直接申请延期，为空
        public boolean isDelayEmpty() {
            // The terms are evaluated left to right and stop at the first false. The Long and
            // Integer fields are checked only when userName is empty, and any of them that is null
            // counts as empty. Returns true only when all seven listed
            // fields are empty or 0.
            return StringUtil.isEmpty(userName) && (originalDeadline == null || originalDeadline == 0) && (createTime == null || createTime == 0) && StringUtil.isEmpty(causeType) &&
                    (adjustedHours == null || adjustedHours == 0) && (adjustedDeadline == null || adjustedDeadline == 0) && StringUtil.isEmpty(cause);
        }

        //待审核，为空
        public boolean isExamineEmpty() {
            // approveTime is checked first, and a null approveTime counts as 0. statusName is dereferenced
            // only when approveTime is null or 0, and must then be non-null. Returns true only when the
            // status name is exactly "填写延期" and there is no approval time, approver or comment.
            return (approveTime == null || approveTime == 0) && statusName.equals("填写延期") && StringUtil.isEmpty(approverName) && StringUtil.isEmpty(approveComment);
        }

    }

    /**
     * bodyId is a primitive long, so it reads 0 until setBodyId is called.
     */
    public long getBodyId() {
        return bodyId;
    }

    public String getBodyCode() {
        return bodyCode;
    }

    public String getBodyName() {
        return bodyName;
    }

    public String getBodyType() {
        return bodyType;
    }

    public String getDegreeName() {
        return degreeName;
    }

    /**
     * Returns the Long as stored, which may be null, unlike the delay info getters that turn null
     * into 0.
     */
    public Long getDetectTime() {
        return detectTime;
    }

    public String getDetectUser() {
        return detectUser;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getYhdw() {
        return yhdw;
    }

    public void setBodyId(long bodyId) {
        this.bodyId = bodyId;
    }

    public void setBodyCode(String bodyCode) {
        this.bodyCode = bodyCode;
    }

    public void setBodyName(String bodyName) {
        this.bodyName = bodyName;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }


    public void setDegreeName(String degreeName) {
        this.degreeName = degreeName;
    }

    public void setDetectTime(Long detectTime) {
        this.detectTime = detectTime;
    }

    public void setDetectUser(String detectUser) {
        this.detectUser = detectUser;
    }


    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setYhdw(String yhdw) {
        this.yhdw = yhdw;
    }

    public String getYhdx() {
        return yhdx;
    }

    public void setYhdx(String yhdx) {
        this.yhdx = yhdx;
    }

    public List<AppWorkOrder> getWorkOrders() {
        return workOrders;
    }

    public void setWorkOrders(List<AppWorkOrder> workOrders) {
        this.workOrders = workOrders;
    }

    /**
     * Static nested and Parcelable rather than Serializable. Android rebuilds it from a Parcel
     * through CREATOR, which calls the protected constructor to read the fields back.
     */
    public static class AppWorkOrder implements Parcelable {
        /**
         * teamName, repaired, bodyName and defectCode have no getters in this class. Other code
         * sees them only through the parcel and toString.
         */
        private String teamName;
        private Boolean repaired;
        private long defectId;
        private long workOrderId;
        private Integer status;
        private String orderCode;
        private Long maintenanceDeadline;
        private String statusName;
        private String description;
        private String bodyName;
        private String defectCode;

        /**
         * Leaves every field at its default: null for the strings and wrappers, 0 for defectId and
         * workOrderId. The class declares no setters.
         */
        public AppWorkOrder() {

        }



        /**
         * Reads all eleven fields in exactly the order writeToParcel writes them. A Parcel stores
         * values by position, not by name, so adding, removing or reordering a field on only one
         * side shifts every later read onto the wrong value.
         */
        protected AppWorkOrder(Parcel in) {
            teamName = in.readString();
            // readValue returns the boxed value or null, matching writeValue, which records null
            // separately from a value. readLong or readInt could not carry the null that repaired,
            // status and maintenanceDeadline may hold.
            repaired = (Boolean) in.readValue(Boolean.class.getClassLoader());
            defectId = in.readLong();
            workOrderId = in.readLong();
            status = (Integer) in.readValue(Integer.class.getClassLoader());
            orderCode = in.readString();
            maintenanceDeadline = (Long) in.readValue(Long.class.getClassLoader());
            statusName = in.readString();
            description = in.readString();
            bodyName = in.readString();
            defectCode = in.readString();
        }

        /**
         * Writes the three nullable wrappers with writeValue and the two primitive ids with
         * writeLong. The flags argument is not consulted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(teamName);
            dest.writeValue(repaired);
            dest.writeLong(defectId);
            dest.writeLong(workOrderId);
            dest.writeValue(status);
            dest.writeString(orderCode);
            dest.writeValue(maintenanceDeadline);
            dest.writeString(statusName);
            dest.writeString(description);
            dest.writeString(bodyName);
            dest.writeString(defectCode);
        }

        /**
         * Returns 0 because the parcel carries no file descriptors: every field written is a
         * string, a boxed value or a long.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this public static final field by the name CREATOR when unparceling the
         * class. The anonymous Creator has no type argument, so createFromParcel and newArray
         * return Object and hand the typed work to create and createArray.
         */
        public static final Creator<AppWorkOrder> CREATOR = new Creator() {
            @Override
            public Object createFromParcel(Parcel source) {
                return create(source);
            }

            public AppWorkOrder create(Parcel in) { return new AppWorkOrder(in); }

            @Override
            public Object[] newArray(int size) {
                // Returns an array of the requested size with null slots; for example, size 3
                // gives a new AppWorkOrder[3] whose three entries are null.
                return createArray(size);
            }

            public AppWorkOrder[] createArray(int size) { return new AppWorkOrder[size]; }
        };

        public long getDefectId() {
            return defectId;
        }

        public long getWorkOrderId() {
            return workOrderId;
        }

        public Integer getStatus() {
            return status;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public Long getMaintenanceDeadline() {
            return maintenanceDeadline;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getDescription() {
            return description;
        }



        /**
         * Prints all eleven fields, including the four that have no getter. A null string prints
         * inside its quotes, for example teamName='null'.
         */
        @Override
        public String toString() {
            return "AppWorkOrder{" +
                    "teamName='" + teamName + '\'' +
                    ", repaired=" + repaired +
                    ", defectId=" + defectId +
                    ", workOrderId=" + workOrderId +
                    ", status=" + status +
                    ", orderCode='" + orderCode + '\'' +
                    ", maintenanceDeadline=" + maintenanceDeadline +
                    ", statusName='" + statusName + '\'' +
                    ", description='" + description + '\'' +
                    ", bodyName='" + bodyName + '\'' +
                    ", defectCode='" + defectCode + '\'' +
                    '}';
        }
    }

    /**
     * Returns the flag stored by setPermitEditPreWorkOrder, or false for a new instance.
     */
    public boolean isPermitEditPreWorkOrder() {
        return permitEditPreWorkOrder;
    }

    public void setPermitEditPreWorkOrder(boolean permitEditPreWorkOrder) {
        this.permitEditPreWorkOrder = permitEditPreWorkOrder;
    }

    public boolean isPermitEditDelayApplication() {
        return permitEditDelayApplication;
    }

    public void setPermitEditDelayApplication(boolean permitEditDelayApplication) {
        this.permitEditDelayApplication = permitEditDelayApplication;
    }
}
