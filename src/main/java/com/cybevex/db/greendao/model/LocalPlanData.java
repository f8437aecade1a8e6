/*
 * Holds one plan record as a plain mutable object with nullable ids, texts and dates plus a
 * numeric status and a normal-finish flag. Values go in through the all-fields constructor or the
 * setters and come out unchanged through the getters; nothing is validated or derived. Being
 * Serializable, an instance can be written to and restored from a Java object stream.
 */
package com.cybevex.db.greendao.model;

import java.io.Serializable;
import java.util.Date;

public class LocalPlanData implements Serializable{
	/**
	 * Fixed so serialized instances stay readable after compatible edits to the class; without it
	 * the JVM derives a value from the class shape and small changes break deserialization.
	 */
	private static final long serialVersionUID = -895085851899476482L;
	private Long id;
	private Long userId;
	private java.lang.Long groupId;
	private java.lang.String teamName;
	private java.lang.String planName;//任务名称
	private java.lang.Long workOrderId;
	/**
	 * status and normallyFinish are primitives, so the no-argument constructor leaves them 0 and
	 * false, while every other field starts null.
	 */
	private int status;
	private java.lang.String orderCode;//工单号
	private boolean normallyFinish;//完成情况是否正常
	private java.lang.String statusName;//任务状态名称
	private java.lang.String planCode;//任务编号
	private java.lang.Long planId;
	private Date planExecTime;//执行时间
	private Date finishTime;//完成时间
	public LocalPlanData() {
	}
	/**
	 * Arguments run in field order, with planExecTime before finishTime; both are Dates, so
	 * swapping them at a call site compiles and silently exchanges the times. Date arguments are
	 * stored as given, not copied.
	 */
	public LocalPlanData(Long id, Long userId, java.lang.Long groupId,
			java.lang.String teamName, java.lang.String planName,
			java.lang.Long workOrderId, int status, java.lang.String orderCode,
			boolean normallyFinish, java.lang.String statusName,
			java.lang.String planCode, java.lang.Long planId,
			Date planExecTime, Date finishTime) {
		this.id = id;
		this.userId = userId;
		this.groupId = groupId;
		this.teamName = teamName;
		this.planName = planName;
		this.workOrderId = workOrderId;
		this.status = status;
		this.orderCode = orderCode;
		this.normallyFinish = normallyFinish;
		this.statusName = statusName;
		this.planCode = planCode;
		this.planId = planId;
		this.planExecTime = planExecTime;
		this.finishTime = finishTime;
	}
	public Date getFinishTime() {
		return finishTime;
	}
	public java.lang.Long getGroupId() {
		return groupId;
	}
	public Long getId() {
		return id;
	}
	/**
	 * getNormallyFinish and isNormallyFinish both return the same field, so either name gives the
	 * same answer.
	 */
	public boolean getNormallyFinish() {
		return normallyFinish;
	}
	public java.lang.String getOrderCode() {
		return orderCode;
	}
	public java.lang.String getPlanCode() {
		return planCode;
	}
	public Date getPlanExecTime() {
		return planExecTime;
	}
	public java.lang.Long getPlanId() {
		return planId;
	}
	public java.lang.String getPlanName() {
		return planName;
	}
	public int getStatus() {
		return status;
	}
	public java.lang.String getStatusName() {
		return statusName;
	}
	public java.lang.String getTeamName() {
		return teamName;
	}
	public Long getUserId() {
		return userId;
	}
	public java.lang.Long getWorkOrderId() {
		return workOrderId;
	}
	public boolean isNormallyFinish() {
		return normallyFinish;
	}
	public void setFinishTime(Date finishTime) {
		this.finishTime = finishTime;
	}
	public void setGroupId(java.lang.Long groupId) {
		this.groupId = groupId;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setNormallyFinish(boolean normallyFinish) {
		this.normallyFinish = normallyFinish;
	}
	public void setOrderCode(java.lang.String orderCode) {
		this.orderCode = orderCode;
	}
	public void setPlanCode(java.lang.String planCode) {
		this.planCode = planCode;
	}
	public void setPlanExecTime(Date planExecTime) {
		this.planExecTime = planExecTime;
	}
	public void setPlanId(java.lang.Long planId) {
		this.planId = planId;
	}
	public void setPlanName(java.lang.String planName) {
		this.planName = planName;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setStatusName(java.lang.String statusName) {
		this.statusName = statusName;
	}
	public void setTeamName(java.lang.String teamName) {
		this.teamName = teamName;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public void setWorkOrderId(java.lang.Long workOrderId) {
		this.workOrderId = workOrderId;
	}
	
}
