/*
 * Holds the fields of one defect record as a Serializable bean: group, user, defect, body,
 * location, type and degree ids, a description, a detection time and a photo list. Each getter and
 * setter only reads or assigns its own field, so no call order is required and no field depends on
 * another.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class AddDefectResult implements Serializable {

	/**
	 * Keeps the serialized form stable. Changing this value makes instances serialized earlier
	 * fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 8796928810035667409L;
	/**
	 * userId: 用户id defectId：缺陷ID
	 * locationId： 位置ID typeId ： 缺陷类型ID 	degreeId：程度ID 	description 	描述 
		detectTime：时间
	 */
	private long groupId;
	private long userId;
	private long defectId;
	private long bodyId;
	private long locationId;
	private long typeId;
	private long degreeId;
	private String description;
	private long detectTime;
	/**
	 * photos stays null until setPhotos is called. The setter stores the caller's list reference,
	 * so later changes to that list show through getPhotos.
	 */
	private List<ImgData> photos;
	public long getBodyId() {
		return bodyId;
	}
	public long getDefectId() {
		return defectId;
	}
	public long getDegreeId() {
		return degreeId;
	}
	public String getDescription() {
		return description;
	}
	public long getDetectTime() {
		return detectTime;
	}
	public long getGroupId() {
		return groupId;
	}
	public long getLocationId() {
		return locationId;
	}
	public List<ImgData> getPhotos() {
		return photos;
	}
	public long getTypeId() {
		return typeId;
	}
	public long getUserId() {
		return userId;
	}
	public void setBodyId(long bodyId) {
		this.bodyId = bodyId;
	}
	public void setDefectId(long defectId) {
		this.defectId = defectId;
	}
	public void setDegreeId(long degreeId) {
		this.degreeId = degreeId;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDetectTime(long detectTime) {
		this.detectTime = detectTime;
	}
	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}
	public void setLocationId(long locationId) {
		this.locationId = locationId;
	}
	public void setPhotos(List<ImgData> photos) {
		this.photos = photos;
	}
	public void setTypeId(long typeId) {
		this.typeId = typeId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	
}
