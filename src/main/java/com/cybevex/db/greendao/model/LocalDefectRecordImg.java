package com.cybevex.db.greendao.model;

/**
 * 本地保存、待上传的照片: imgPaths 为以分号分隔的文件路径
 */
public class LocalDefectRecordImg {
    private Long id;
    private Long userId;
    private int type;
    private String uuid;
    private long workOrderId;
    private String imgPaths;
    private int uploaded;
    private long defectId;

    public LocalDefectRecordImg() {
    }

    public LocalDefectRecordImg(Long id, Long userId, int type, String uuid, long workOrderId,
            String imgPaths, int uploaded, long defectId) {
        this.id = id;
        this.userId = userId;
        this.type = type;
        this.uuid = uuid;
        this.workOrderId = workOrderId;
        this.imgPaths = imgPaths;
        this.uploaded = uploaded;
        this.defectId = defectId;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(long workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getImgPaths() {
        return imgPaths;
    }

    public void setImgPaths(String imgPaths) {
        this.imgPaths = imgPaths;
    }

    public int getUploaded() {
        return uploaded;
    }

    public void setUploaded(int uploaded) {
        this.uploaded = uploaded;
    }

    public long getDefectId() {
        return defectId;
    }

    public void setDefectId(long defectId) {
        this.defectId = defectId;
    }
}
