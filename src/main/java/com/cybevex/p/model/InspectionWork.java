/*
 * Summarizes one inspection work order. It holds the team, start and end position names, order
 * code and id, status as a code plus its name, distance, counts of defects and locations, and
 * optional finish and planned times. Every accessor only stores or returns a field, and toString
 * prints a readable subset of them.
 */
package com.cybevex.p.model;

import java.io.Serializable;

public class InspectionWork implements Serializable {
    private static final long serialVersionUID = -7998269607857193198L;
    private String endPostionName;
    /**
     * Boxed Long, so it is null when no finish time was provided.
     */
    private Long finishTime;//完工时间
    private double kilometers;//巡检长度(单位：千米)
    private int numOfDefects;//缺损记录数
    private int numOfLocations;//巡检实际位置数
    private String orderCode;//工单编号
    private Long planExecTime;//计划执行时间
    private String startPostionName;//开始位置名称
    /**
     * status and statusName are set separately; nothing here maps one to the other.
     */
    private int status;//状态
    private String statusName;//状态
    private String teamName;//班组名称
    private long workOrderId;//工单id

    public String getEndPostionName() {
        return endPostionName;
    }

    /**
     * A caller that assigns the result to a primitive long gets a NullPointerException when the
     * value is null.
     */
    public Long getFinishTime() {
        return finishTime;
    }

    public double getKilometers() {
        return kilometers;
    }

    public int getNumOfDefects() {
        return numOfDefects;
    }

    public int getNumOfLocations() {
        return numOfLocations;
    }

    public String getOrderCode() {
        return orderCode;
    }

    /**
     * Like getFinishTime, this may return null, so unbox it only after a null check.
     */
    public Long getPlanExecTime() {
        return planExecTime;
    }

    public String getStartPostionName() {
        return startPostionName;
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

    public long getWorkOrderId() {
        return workOrderId;
    }

    public void setEndPostionName(String endPostionName) {
        this.endPostionName = endPostionName;
    }

    public void setFinishTime(Long finishTime) {
        this.finishTime = finishTime;
    }

    public void setKilometers(double kilometers) {
        this.kilometers = kilometers;
    }

    public void setNumOfDefects(int numOfDefects) {
        this.numOfDefects = numOfDefects;
    }

    public void setNumOfLocations(int numOfLocations) {
        this.numOfLocations = numOfLocations;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPlanExecTime(Long planExecTime) {
        this.planExecTime = planExecTime;
    }

    public void setStartPostionName(String startPostionName) {
        this.startPostionName = startPostionName;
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

    public void setWorkOrderId(long workOrderId) {
        this.workOrderId = workOrderId;
    }

    @Override
    public String toString() {
        // Lists ten of the twelve fields, leaving out finishTime and planExecTime. It wraps text
        // fields in single quotes, so a null one prints as 'null'.
        return "InspectionWork{" +
                "teamName='" + teamName + '\'' +
                ", startPostionName='" + startPostionName + '\'' +
                ", workOrderId=" + workOrderId +
                ", status=" + status +
                ", orderCode='" + orderCode + '\'' +
                ", numOfDefects=" + numOfDefects +
                ", statusName='" + statusName + '\'' +
                ", kilometers=" + kilometers +
                ", endPostionName='" + endPostionName + '\'' +
                ", numOfLocations=" + numOfLocations +
                '}';
    }
}
