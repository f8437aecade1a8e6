/*
 * Holds one offline inspection record as a plain mutable bean: a local id, the owning user and
 * group, an upload marker, photo path and id strings, and work-order details such as team, start
 * and end points, times, status and edit permits. It has no logic of its own. Callers either fill
 * every field at once through the all-arguments constructor, or start from the empty constructor
 * and use the setters, then read values back through the matching getters. Because it is
 * Serializable, a whole instance can be written and restored with standard Java serialization.
 */
package com.cybevex.db.greendao.model;

import java.io.Serializable;

/**
 * The fixed serialVersionUID lets compatible changes, such as added fields, still read older
 * serialized instances; changing its value makes those streams fail with InvalidClassException.
 */
public class OffLineLocalInspactionData implements Serializable{

	/**
	 * 离线数据model
	 */
	private static final long serialVersionUID = 1596307659382846279L;

	// 离线数据本地id
	private Long id;

	// 此记录属于哪个人
	private Long userId;

	/**
	 * Like id and userId, groupId is a boxed Long, so it can be null, while the primitive numeric
	 * fields below start at 0.
	 */
	private Long groupId;

	// 未上传数据
	private int uploaded;
	// 保存一条数据图片路径
	private String photosimgUrl;
	// 保存图片缩略图路径
	private String photosThumbnailUrl;
	//照片ID
	private String photosId;

	
	private String teamName;//班组
	private int numOfDefects;//缺损数
	/**
	 * Time values are primitive longs, so an unset time reads as 0 rather than null, and a caller
	 * cannot tell "not set" apart from an actual 0.
	 */
	private long finishTime;//实际完成时间
	private String startPostionName;//起点桩
	private long planExecTime;//计划执行时间
	private String endPostionName;//止点桩
	/**
	 * A double, so a value like 0.1 + 0.2 is stored as 0.30000000000000004; compare with a
	 * tolerance, not ==.
	 */
	private double kilometers;//千米
	private String statusName;//状态名字
	private String orderCode;//作业单号
	private long workOrderId;//作业单id
	private int numOfLocations;//地点数
	private int status;//状态
	private String endLocationName;//止点地点
	private int defectNum;//上传的缺损个数
	private long executorId;//执行人员id
	private long totalTime;//用时
	/**
	 * The two permit flags default to false when an instance comes from the empty constructor.
	 */
	private boolean permitEditLocation;//允许修改地点
	private String managerName;//负责人
	private long teamId;//班组id
	private long startLocationId;//起点id
	private long startTime;//实际开始时间
	private String yhdw;
	private long endTime;
	private boolean permitEditRecord;
	/**
	 * positionAmount is a long while numOfLocations is an int; the class stores them independently
	 * and keeps no relation between them.
	 */
	private long positionAmount;
	private String yhdx;
	private String inspectionCode;
	private String startLocationName;
	private long endLocationId;
	
	/**
	 * Leaves every field at its Java default: the boxed ids and the strings null, the numbers 0
	 * and the booleans false.
	 */
	public OffLineLocalInspactionData() {
		super();
	}
	
	/**
	 * The arguments bind purely by position, and many neighbouring parameters share a type. For
	 * example, swapping startTime and endTime, or startLocationName and endLocationName, still
	 * compiles and silently stores the values in each other's fields, so keep call sites in
	 * exactly this order.
	 */
	public OffLineLocalInspactionData(Long id, Long userId, Long groupId, int uploaded, String photosimgUrl, String photosThumbnailUrl,
			 String photosId, String teamName, int numOfDefects,
			long finishTime, String startPostionName, long planExecTime, String endPostionName, double kilometers,
			String statusName, String orderCode, long workOrderId, int numOfLocations, int status,
			String endLocationName, int defectNum, long executorId, long totalTime, boolean permitEditLocation,
			String managerName, long teamId, long startLocationId, long startTime, String yhdw, long endTime,
			boolean permitEditRecord, long positionAmount, String yhdx, String inspectionCode, String startLocationName,
			long endLocationId) {
		super();
		// Each argument is assigned as given with no checks, so nulls and negative counts are
		// stored unchanged.
		this.id = id;
		this.userId = userId;
		this.groupId = groupId;
		this.uploaded = uploaded;
		this.photosimgUrl = photosimgUrl;
		this.photosThumbnailUrl = photosThumbnailUrl;
		this.photosId = photosId;
		this.teamName = teamName;
		this.numOfDefects = numOfDefects;
		this.finishTime = finishTime;
		this.startPostionName = startPostionName;
		this.planExecTime = planExecTime;
		this.endPostionName = endPostionName;
		this.kilometers = kilometers;
		this.statusName = statusName;
		this.orderCode = orderCode;
		this.workOrderId = workOrderId;
		this.numOfLocations = numOfLocations;
		this.status = status;
		this.endLocationName = endLocationName;
		this.defectNum = defectNum;
		this.executorId = executorId;
		this.totalTime = totalTime;
		this.permitEditLocation = permitEditLocation;
		this.managerName = managerName;
		this.teamId = teamId;
		this.startLocationId = startLocationId;
		this.startTime = startTime;
		this.yhdw = yhdw;
		this.endTime = endTime;
		this.permitEditRecord = permitEditRecord;
		this.positionAmount = positionAmount;
		this.yhdx = yhdx;
		this.inspectionCode = inspectionCode;
		this.startLocationName = startLocationName;
		this.endLocationId = endLocationId;
	}


	/**
	 * Every getter returns the field exactly as stored, with no defaulting or conversion.
	 */
	public int getDefectNum() {
		return defectNum;
	}

	public long getEndLocationId() {
		return endLocationId;
	}
	public String getEndLocationName() {
		return endLocationName;
	}
	public String getEndPostionName() {
		return endPostionName;
	}
	public long getEndTime() {
		return endTime;
	}
	public long getExecutorId() {
		return executorId;
	}
	public long getFinishTime() {
		return finishTime;
	}
	public Long getGroupId() {
		return groupId;
	}
	public Long getId() {
		return id;
	}

	public String getInspectionCode() {
		return inspectionCode;
	}
	public double getKilometers() {
		return kilometers;
	}
	public String getManagerName() {
		return managerName;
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
	 * Both boolean getters use the get prefix and pair with setPermitEditLocation and
	 * setPermitEditRecord.
	 */
	public boolean getPermitEditLocation() {
		return permitEditLocation;
	}
	public boolean getPermitEditRecord() {
		return permitEditRecord;
	}
	public String getPhotosId() {
		return photosId;
	}
	public String getPhotosThumbnailUrl() {
		return photosThumbnailUrl;
	}
	public String getPhotosimgUrl() {
		return photosimgUrl;
	}
	public long getPlanExecTime() {
		return planExecTime;
	}
	public long getPositionAmount() {
		return positionAmount;
	}
	public long getStartLocationId() {
		return startLocationId;
	}
	public String getStartLocationName() {
		return startLocationName;
	}
	
	public String getStartPostionName() {
		return startPostionName;
	}
	public long getStartTime() {
		return startTime;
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
	public long getTotalTime() {
		return totalTime;
	}
	/**
	 * Returns the raw int; the class defines no named values for it and does not restrict its
	 * range.
	 */
	public int getUploaded() {
		return uploaded;
	}
	/**
	 * May return null, since userId is a boxed Long; unboxing it into a long then throws
	 * NullPointerException.
	 */
	public Long getUserId() {
		return userId;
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
	 * Like every setter here, this stores the value without validation; setDefectNum(-1) keeps -1,
	 * and it leaves numOfDefects unchanged.
	 */
	public void setDefectNum(int defectNum) {
		this.defectNum = defectNum;
	}
	public void setEndLocationId(long endLocationId) {
		this.endLocationId = endLocationId;
	}
	public void setEndLocationName(String endLocationName) {
		this.endLocationName = endLocationName;
	}
	public void setEndPostionName(String endPostionName) {
		this.endPostionName = endPostionName;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	public void setExecutorId(long executorId) {
		this.executorId = executorId;
	}
	public void setFinishTime(long finishTime) {
		this.finishTime = finishTime;
	}
	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}
	/**
	 * Passing null clears the local id, and getId then returns null.
	 */
	public void setId(Long id) {
		this.id = id;
	}
	
	public void setInspectionCode(String inspectionCode) {
		this.inspectionCode = inspectionCode;
	}
	/**
	 * Accepts any double, including NaN and negative values, without checking.
	 */
	public void setKilometers(double kilometers) {
		this.kilometers = kilometers;
	}
	public void setManagerName(String managerName) {
		this.managerName = managerName;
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
	public void setPermitEditLocation(boolean permitEditLocation) {
		this.permitEditLocation = permitEditLocation;
	}
	public void setPermitEditRecord(boolean permitEditRecord) {
		this.permitEditRecord = permitEditRecord;
	}
	public void setPhotosId(String photosId) {
		this.photosId = photosId;
	}
	public void setPhotosThumbnailUrl(String photosThumbnailUrl) {
		this.photosThumbnailUrl = photosThumbnailUrl;
	}
	
	public void setPhotosimgUrl(String photosimgUrl) {
		this.photosimgUrl = photosimgUrl;
	}
	public void setPlanExecTime(long planExecTime) {
		this.planExecTime = planExecTime;
	}
	public void setPositionAmount(long positionAmount) {
		this.positionAmount = positionAmount;
	}
	public void setStartLocationId(long startLocationId) {
		this.startLocationId = startLocationId;
	}
	public void setStartLocationName(String startLocationName) {
		this.startLocationName = startLocationName;
	}
	public void setStartPostionName(String startPostionName) {
		this.startPostionName = startPostionName;
	}
	public void setStartTime(long startTime) {
		this.startTime = startTime;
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
	public void setTotalTime(long totalTime) {
		this.totalTime = totalTime;
	}
	/**
	 * Overwrites the upload marker directly; nothing else in the record changes with it.
	 */
	public void setUploaded(int uploaded) {
		this.uploaded = uploaded;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	/**
	 * A primitive long, so a work order id can never be null, only 0 by default.
	 */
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
