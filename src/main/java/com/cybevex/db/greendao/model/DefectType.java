package com.cybevex.db.greendao.model;

import java.util.Date;

/**
 * 缺陷类型表: bodyType 是设备或设施的实体类型, bodyCategoryId 是其类别
 */
public class DefectType {
    private Long id;
    private String name;
    private long typeId;
    private long groupId;
    private long companyId;
    private long userId;
    private String userName;
    private Date createTime;
    private Date modifyTime;
    private String bodyType;
    private long bodyCategoryId;
    private String no;
    private String imgIds;

    public DefectType() {
    }

    public DefectType(Long id, String name, long typeId, long groupId, long companyId, long userId,
            String userName, Date createTime, Date modifyTime, String bodyType, long bodyCategoryId,
            String no, String imgIds) {
        this.id = id;
        this.name = name;
        this.typeId = typeId;
        this.groupId = groupId;
        this.companyId = companyId;
        this.userId = userId;
        this.userName = userName;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
        this.bodyType = bodyType;
        this.bodyCategoryId = bodyCategoryId;
        this.no = no;
        this.imgIds = imgIds;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getBodyType() {
        return bodyType;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public long getBodyCategoryId() {
        return bodyCategoryId;
    }

    public void setBodyCategoryId(long bodyCategoryId) {
        this.bodyCategoryId = bodyCategoryId;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getImgIds() {
        return imgIds;
    }

    public void setImgIds(String imgIds) {
        this.imgIds = imgIds;
    }
}
