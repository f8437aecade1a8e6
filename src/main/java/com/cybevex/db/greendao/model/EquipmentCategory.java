package com.cybevex.db.greendao.model;

import java.util.Date;

/**
 * 设备类别表
 */
public class EquipmentCategory {
    private Long id;
    private Long categoryId;
    private Long groupId;
    private Long companyId;
    private Long userId;
    private String userName;
    private Date createTime;
    private Date modifyTime;
    private String name;
    private Long parentId;

    public EquipmentCategory() {
    }

    public EquipmentCategory(Long id, Long categoryId, Long groupId, Long companyId, Long userId,
            String userName, Date createTime, Date modifyTime, String name, Long parentId) {
        this.id = id;
        this.categoryId = categoryId;
        this.groupId = groupId;
        this.companyId = companyId;
        this.userId = userId;
        this.userName = userName;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
        this.name = name;
        this.parentId = parentId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
