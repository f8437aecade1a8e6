/*
 * Carries one work-order plan record as a plain mutable bean: every field is private and has a
 * matching getter and setter that store or return the value unchanged, with no validation or
 * derived fields. Identifiers, times and counts are primitives, so an unset one reads as 0, 0.0 or
 * false rather than null, while strings and the photo list stay null until set. It implements
 * Serializable, so its fields travel with it under Java serialization.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class AppWOPlanDetail implements Serializable {
    /**
     * A fixed serial version keeps previously serialized instances readable after compatible
     * edits; changing it makes Java reject older streams with InvalidClassException.
     */
    private static final long serialVersionUID = 6575294980178504434L;
    private String detail;
    private long executorId;
    private String executorName;
    /**
     * finishTime, generateTime and repairTime are plain longs with no unit or range check, so a
     * time that was never set reads as 0 and cannot be told apart from a real value of 0.
     */
    private long finishTime;
    private int frequency;
    private long generateTime;
    private String managerName;
    /**
     * monthlyQuantities, planQuantities and quantities are independent doubles and nothing here
     * relates them, so any total or ratio among them must be computed by the caller.
     */
    private double monthlyQuantities;
    /**
     * Read through isNormallyFinish rather than a get-prefixed accessor, which is the JavaBeans
     * form for a primitive boolean property.
     */
    private boolean normallyFinish;
    private String participantNames;
    /**
     * Holds whatever list the caller passes to setPhotos; it is neither copied nor wrapped, so
     * later edits to that list show through getPhotos.
     */
    private List<ImgData> photos;
    private String planCode;
    private long planId;
    private String planName;
    private double planQuantities;
    private double quantities;
    private String reason;
    private long repairTime;
    /**
     * status is a numeric code and statusName its text; they are set separately and nothing keeps
     * them in step.
     */
    private int status;
    private String statusName;
    /**
     * teamId and teamName, like executorId and executorName, are filled independently, so a name
     * need not match its id.
     */
    private long teamId;
    private String teamName;
    private String typeName;
    private String unit;
    private long workOrderId;
    private String yhdw;
    private String yhdx;

    public String getDetail() {
        return this.detail;
    }

    public long getExecutorId() {
        return this.executorId;
    }

    public String getExecutorName() {
        return this.executorName;
    }

    public long getFinishTime() {
        return this.finishTime;
    }

    public int getFrequency() {
        return this.frequency;
    }

    public long getGenerateTime() {
        return this.generateTime;
    }

    public String getManagerName() {
        return this.managerName;
    }

    public double getMonthlyQuantities() {
        return this.monthlyQuantities;
    }

    public String getParticipantNames() {
        return this.participantNames;
    }

    public List<ImgData> getPhotos() {
        return this.photos;
    }

    public String getPlanCode() {
        return this.planCode;
    }

    public long getPlanId() {
        return this.planId;
    }

    public String getPlanName() {
        return this.planName;
    }

    public double getPlanQuantities() {
        return this.planQuantities;
    }

    public double getQuantities() {
        return this.quantities;
    }

    public String getReason() {
        return this.reason;
    }

    public long getRepairTime() {
        return this.repairTime;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStatusName() {
        return this.statusName;
    }

    public long getTeamId() {
        return this.teamId;
    }

    public String getTeamName() {
        return this.teamName;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public String getUnit() {
        return this.unit;
    }

    public long getWorkOrderId() {
        return this.workOrderId;
    }

    public String getYhdw() {
        return this.yhdw;
    }

    public String getYhdx() {
        return this.yhdx;
    }

    public boolean isNormallyFinish() {
        return this.normallyFinish;
    }

    public void setDetail(String detail) {
        this.detail = detail;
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

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setGenerateTime(long generateTime) {
        this.generateTime = generateTime;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public void setMonthlyQuantities(double monthlyQuantities) {
        this.monthlyQuantities = monthlyQuantities;
    }

    public void setNormallyFinish(boolean normallyFinish) {
        this.normallyFinish = normallyFinish;
    }

    public void setParticipantNames(String participantNames) {
        this.participantNames = participantNames;
    }

    public void setPhotos(List<ImgData> photos) {
        this.photos = photos;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPlanQuantities(double planQuantities) {
        this.planQuantities = planQuantities;
    }

    public void setQuantities(double quantities) {
        this.quantities = quantities;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRepairTime(long repairTime) {
        this.repairTime = repairTime;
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

    public void setUnit(String unit) {
        this.unit = unit;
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
}
