/*
 * Holds one plan record as a mutable set of fields, with no logic of its own. It offers a
 * no-argument constructor, an all-fields constructor, and one getter and one setter per field.
 * Callers either build the record in one call or start empty and fill it through setters. The
 * class implements Serializable, and every field is a primitive, a String or a Long, so default
 * Java serialization can write the whole object.
 */
package com.cybevex.db.greendao.model;

import java.io.Serializable;

public class OffLineLocalPlanData implements Serializable {
    /**
     * Fixed so that serialized instances still read back after fields are added or removed.
     * Changing this value makes previously serialized forms fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -795888749808309680L;

    /**
     * Boxed Long, unlike the primitive ids further down, so it can be null, for example before a
     * record has an id. Unboxing a null value from here into a long throws NullPointerException.
     */
    private Long id;
    private Long userId;
    private Long groupId;

    /**
     * Kept as an int rather than a boolean, and this class puts no limit on its values.
     */
    private int uploaded;
    private String teamName;

    /**
     * The time fields are plain long values. The class does not fix their unit or check them, and
     * an unset one reads 0.
     */
    private long finishTime;    //结束时间
    private long planExecTime;  //计划执行时间
    private String statusName;  //状态名
    private String planName;    //计划内容
    private String orderCode;   //工单编号
    private long planId;    //计划id

    private long workOrderId;
    private boolean normallyFinish;
    private String planCode;
    private int status; // 计划状态
    private String reason;    // 原因
    private double monthlyQuantities;   // 月工程量
    private double quantities;  // 工程量
    private double planQuantities;  // 计划工程量
    private String typeName;
    private String participantNames; // 作业人
    private long generateTime;
    private String managerName; //维护负责人
    private int frequency;  //维护频次
    private String yhdw;    //养护单位
    private String yhdx;    //养护对象
    private long executorId;    //执行人id
    private String executorName;    //执行人姓名
    private String unit;    //单位
    private long repairTime;
    private long teamId;
    private String detail;

    private String photosimgUrl;
    private String photosThumbnailUrl;
    private String photosId;

    /**
     * Leaves every primitive at 0 or false and every reference at null, including id, userId and
     * groupId, so callers must fill the record through setters afterwards.
     */
    public OffLineLocalPlanData(){};

    /**
     * Takes 35 parameters that follow the field declaration order exactly. Many neighbouring
     * parameters share a type, such as the runs of String and long values. Swapping two of them
     * still compiles and silently stores the values in the wrong fields.
     */
    public OffLineLocalPlanData(Long id, Long userId, Long groupId, int uploaded, String teamName, long finishTime, long planExecTime, String statusName, String planName, String orderCode, long planId, long workOrderId, boolean normallyFinish, String planCode, int status, String reason, double monthlyQuantities, double quantities, double planQuantities, String typeName, String participantNames, long generateTime, String managerName, int frequency, String yhdw, String yhdx, long executorId, String executorName, String unit, long repairTime, long teamId, String detail, String photosimgUrl, String photosThumbnailUrl, String photosId) {
        this.id = id;
        this.userId = userId;
        this.groupId = groupId;
        this.uploaded = uploaded;
        this.teamName = teamName;
        this.finishTime = finishTime;
        this.planExecTime = planExecTime;
        this.statusName = statusName;
        this.planName = planName;
        this.orderCode = orderCode;
        this.planId = planId;
        this.workOrderId = workOrderId;
        this.normallyFinish = normallyFinish;
        this.planCode = planCode;
        this.status = status;
        this.reason = reason;
        this.monthlyQuantities = monthlyQuantities;
        this.quantities = quantities;
        this.planQuantities = planQuantities;
        this.typeName = typeName;
        this.participantNames = participantNames;
        this.generateTime = generateTime;
        this.managerName = managerName;
        this.frequency = frequency;
        this.yhdw = yhdw;
        this.yhdx = yhdx;
        this.executorId = executorId;
        this.executorName = executorName;
        this.unit = unit;
        this.repairTime = repairTime;
        this.teamId = teamId;
        this.detail = detail;
        this.photosimgUrl = photosimgUrl;
        this.photosThumbnailUrl = photosThumbnailUrl;
        this.photosId = photosId;
    }

    public String getDetail()
    {
        return detail;
    }

    public long getExecutorId() {
        return executorId;
    }

    public String getExecutorName() {
        return executorName;
    }

    public long getFinishTime()
    {
        return finishTime;
    }

    public int getFrequency() {
        return frequency;
    }

    public long getGenerateTime() {
        return generateTime;
    }

    public Long getGroupId()
    {
        return groupId;
    }

    public Long getId()
    {
        return id;
    }

    public String getManagerName() {
        return managerName;
    }

    public double getMonthlyQuantities()
    {
        return monthlyQuantities;
    }

    public boolean getNormallyFinish()
    {
        return normallyFinish;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getParticipantNames() {
        return participantNames;
    }

    /**
     * The three photo strings are stored exactly as given, and nothing here links the id to the
     * two URL fields.
     */
    public String getPhotosId()
    {
        return photosId;
    }

    public String getPhotosThumbnailUrl()
    {
        return photosThumbnailUrl;
    }

    public String getPhotosimgUrl()
    {
        return photosimgUrl;
    }

    public String getPlanCode()
    {
        return planCode;
    }

    public long getPlanExecTime() {
        return planExecTime;
    }

    public long getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public double getPlanQuantities()
    {
        return planQuantities;
    }

    public double getQuantities()
    {
        return quantities;
    }

    public String getReason()
    {
        return reason;
    }

    public long getRepairTime()
    {
        return repairTime;
    }

    /**
     * Returns the raw int code. statusName is a separate field and is not derived from this value.
     */
    public int getStatus()
    {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public long getTeamId()
    {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTypeName()
    {
        return typeName;
    }

    public String getUnit() {
        return unit;
    }

    public int getUploaded() {
        return uploaded;
    }

    public Long getUserId()
    {
        return userId;
    }

    public long getWorkOrderId()
    {
        return workOrderId;
    }

    public String getYhdw() {
        return yhdw;
    }

    public String getYhdx() {
        return yhdx;
    }

    public void setDetail( String detail )
    {
        this.detail = detail;
    }

    public void setExecutorId( long executorId ) {
        this.executorId = executorId;
    }

    public void setExecutorName( String executorName ) {
        this.executorName = executorName;
    }

    public void setFinishTime( long finishTime ) {
        this.finishTime = finishTime;
    }

    public void setFrequency( int frequency ) {
        this.frequency = frequency;
    }

    public void setGenerateTime( long generateTime ) {
        this.generateTime = generateTime;
    }

    public void setGroupId( Long groupId )
    {
        this.groupId = groupId;
    }

    /**
     * Accepts null, which clears the id. setUserId and setGroupId accept null in the same way,
     * because they also take a boxed Long.
     */
    public void setId( Long id )
    {
        this.id = id;
    }

    public void setManagerName( String managerName ) {
        this.managerName = managerName;
    }

    /**
     * The quantity fields are doubles, so totals built from them can carry floating-point
     * rounding. None of the setters checks the range, so negative values are stored as given.
     */
    public void setMonthlyQuantities( double monthlyQuantities )
    {
        this.monthlyQuantities = monthlyQuantities;
    }

    public void setNormallyFinish( boolean normallyFinish )
    {
        this.normallyFinish = normallyFinish;
    }

    public void setOrderCode( String orderCode ) {
        this.orderCode = orderCode;
    }

    public void setParticipantNames( String participantNames ) {
        this.participantNames = participantNames;
    }

    public void setPhotosId( String photosId )
    {
        this.photosId = photosId;
    }

    public void setPhotosThumbnailUrl( String photosThumbnailUrl )
    {
        this.photosThumbnailUrl = photosThumbnailUrl;
    }

    public void setPhotosimgUrl( String photosimgUrl )
    {
        this.photosimgUrl = photosimgUrl;
    }

    public void setPlanCode( String planCode )
    {
        this.planCode = planCode;
    }

    public void setPlanExecTime( long planExecTime ) {
        this.planExecTime = planExecTime;
    }

    public void setPlanId( long planId ) {
        this.planId = planId;
    }

    public void setPlanName( String planName ) {
        this.planName = planName;
    }

    public void setPlanQuantities( double planQuantities )
    {
        this.planQuantities = planQuantities;
    }

    public void setQuantities( double quantities )
    {
        this.quantities = quantities;
    }

    public void setReason( String reason )
    {
        this.reason = reason;
    }

    public void setRepairTime( long repairTime )
    {
        this.repairTime = repairTime;
    }

    /**
     * Does not touch statusName, so updating only one of the pair leaves the two out of step.
     */
    public void setStatus( int status )
    {
        this.status = status;
    }

    public void setStatusName( String statusName ) {
        this.statusName = statusName;
    }

    public void setTeamId( long teamId )
    {
        this.teamId = teamId;
    }

    public void setTeamName( String teamName ) {
        this.teamName = teamName;
    }

    public void setTypeName( String typeName )
    {
        this.typeName = typeName;
    }

    public void setUnit( String unit ) {
        this.unit = unit;
    }

    /**
     * Stores any int, including values other than 0 and 1.
     */
    public void setUploaded( int uploaded ) {
        this.uploaded = uploaded;
    }

    public void setUserId( Long userId )
    {
        this.userId = userId;
    }

    /**
     * Stored as a primitive long, so there is no null state, and an unset record holds 0.
     */
    public void setWorkOrderId( long workOrderId )
    {
        this.workOrderId = workOrderId;
    }

    /**
     * Stores the string as given, including null, with no trimming or checks. The same holds for
     * every String setter in this class.
     */
    public void setYhdw( String yhdw ) {
        this.yhdw = yhdw;
    }

    public void setYhdx( String yhdx ) {
        this.yhdx = yhdx;
    }
}
