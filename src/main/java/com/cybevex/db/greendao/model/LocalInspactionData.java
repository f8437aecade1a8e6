package com.cybevex.db.greendao.model;

import java.util.Date;

/**
 * 本地巡查数据
 */
public class LocalInspactionData {
    private Long id;
    private Long userId;
    private Long groupId;
    private String teamName;
    private String startPostionName;
    private Long workOrderId;
    private Date finishTime;
    private Date planExecTime;
    private int status;
    private String orderCode;
    private int numOfDefects;
    private String statusName;
    private int kilometers;
    private String endPostionName;
    private int numOfLocations;

    public LocalInspactionData() {
    }

    public LocalInspactionData(Long id, Long userId, Long groupId, String teamName,
            String startPostionName, Long workOrderId, Date finishTime, Date planExecTime,
            int status, String orderCode, int numOfDefects, String statusName, int kilometers,
            String endPostionName, int numOfLocations) {
        this.id = id;
        this.userId = userId;
        this.groupId = groupId;
        this.teamName = teamName;
        this.startPostionName = startPostionName;
        this.workOrderId = workOrderId;
        this.finishTime = finishTime;
        this.planExecTime = planExecTime;
        this.status = status;
        this.orderCode = orderCode;
        this.numOfDefects = numOfDefects;
        this.statusName = statusName;
        this.kilometers = kilometers;
        this.endPostionName = endPostionName;
        this.numOfLocations = numOfLocations;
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

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getStartPostionName() {
        return startPostionName;
    }

    public void setStartPostionName(String startPostionName) {
        this.startPostionName = startPostionName;
    }

    public Long getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Long workOrderId) {
        this.workOrderId = workOrderId;
    }

    public Date getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Date finishTime) {
        this.finishTime = finishTime;
    }

    public Date getPlanExecTime() {
        return planExecTime;
    }

    public void setPlanExecTime(Date planExecTime) {
        this.planExecTime = planExecTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getNumOfDefects() {
        return numOfDefects;
    }

    public void setNumOfDefects(int numOfDefects) {
        this.numOfDefects = numOfDefects;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getKilometers() {
        return kilometers;
    }

    public void setKilometers(int kilometers) {
        this.kilometers = kilometers;
    }

    public String getEndPostionName() {
        return endPostionName;
    }

    public void setEndPostionName(String endPostionName) {
        this.endPostionName = endPostionName;
    }

    public int getNumOfLocations() {
        return numOfLocations;
    }

    public void setNumOfLocations(int numOfLocations) {
        this.numOfLocations = numOfLocations;
    }
}
