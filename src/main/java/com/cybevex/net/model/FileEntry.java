/*
 * Holds one file entry record as plain mutable fields with a getter and setter for each. The
 * fields are mostly int identifiers, plus two long values, several strings and one boolean.
 * Nothing checks values or relates fields to each other, so primitives read 0 or false until set
 * and strings read null. toString prints every field on one line for logging.
 */
package com.cybevex.net.model;

import java.io.Serializable;

/**
 * <PRE>
 * FileEntry Entity
 * </PRE>
 */
public class FileEntry implements Serializable
{

    /**
     * Fixed serial version ID; keeping it unchanged lets data written by Java serialization before
     * a field change still be read back.
     */
    private static final long serialVersionUID = 5231919912768291917L;

    private int classNameId;

    private int classPK;

    private int companyId;

    /**
     * A long, unlike the int identifiers, so it holds values beyond the int range; modifiedDate is
     * a long for the same reason and both setters take a long.
     */
    private long createDate;

    private int custom1ImageId;

    private int custom2ImageId;

    private String description;

    private String extension;

    private String extraSettings;

    private int fileEntryId;

    private int fileEntryTypeId;

    private int folderId;

    private int groupId;

    private int largeImageId;

    /**
     * Primitive boolean, false until set; its getter uses the isX form (isManualCheckInRequired)
     * rather than getX.
     */
    private boolean manualCheckInRequired;

    private String mimeType;

    private long modifiedDate;

    private String name;

    private int readCount;

    private int repositoryId;

    /**
     * Stored as an int, so it cannot exceed 2,147,483,647; a larger value has to be narrowed
     * before it can be passed to setSize.
     */
    private int size;

    private int smallImageId;

    private String title;

    private String treePath;

    private int userId;

    private String userName;

    private String uuid;

    private String version;

    public int getClassNameId () {
        return classNameId;
    }

    public int getClassPK () {
        return classPK;
    }

    public int getCompanyId () {
        return companyId;
    }

    public long getCreateDate () {
        return createDate;
    }

    public int getCustom1ImageId () {
        return custom1ImageId;
    }

    public int getCustom2ImageId () {
        return custom2ImageId;
    }

    public String getDescription () {
        return description;
    }

    public String getExtension () {
        return extension;
    }

    public String getExtraSettings () {
        return extraSettings;
    }

    public int getFileEntryId () {
        return fileEntryId;
    }

    public int getFileEntryTypeId () {
        return fileEntryTypeId;
    }

    public int getFolderId () {
        return folderId;
    }

    public int getGroupId () {
        return groupId;
    }

    public int getLargeImageId () {
        return largeImageId;
    }

    public String getMimeType () {
        return mimeType;
    }

    public long getModifiedDate () {
        return modifiedDate;
    }

    public String getName () {
        return name;
    }

    public int getReadCount () {
        return readCount;
    }

    public int getRepositoryId () {
        return repositoryId;
    }

    public int getSize () {
        return size;
    }

    public int getSmallImageId () {
        return smallImageId;
    }

    public String getTitle () {
        return title;
    }

    public String getTreePath () {
        return treePath;
    }

    public int getUserId () {
        return userId;
    }

    public String getUserName () {
        return userName;
    }

    public String getUuid () {
        return uuid;
    }

    public String getVersion () {
        return version;
    }

    public boolean isManualCheckInRequired () {
        return manualCheckInRequired;
    }

    public void setClassNameId (int classNameId) {
        this.classNameId = classNameId;
    }

    public void setClassPK (int classPK) {
        this.classPK = classPK;
    }

    public void setCompanyId (int companyId) {
        this.companyId = companyId;
    }

    public void setCreateDate (long createDate) {
        this.createDate = createDate;
    }

    public void setCustom1ImageId (int custom1ImageId) {
        this.custom1ImageId = custom1ImageId;
    }

    public void setCustom2ImageId (int custom2ImageId) {
        this.custom2ImageId = custom2ImageId;
    }

    public void setDescription (String description) {
        this.description = description;
    }

    public void setExtension (String extension) {
        this.extension = extension;
    }

    public void setExtraSettings (String extraSettings) {
        this.extraSettings = extraSettings;
    }

    public void setFileEntryId (int fileEntryId) {
        this.fileEntryId = fileEntryId;
    }

    public void setFileEntryTypeId (int fileEntryTypeId) {
        this.fileEntryTypeId = fileEntryTypeId;
    }

    public void setFolderId (int folderId) {
        this.folderId = folderId;
    }

    public void setGroupId (int groupId) {
        this.groupId = groupId;
    }

    public void setLargeImageId (int largeImageId) {
        this.largeImageId = largeImageId;
    }

    public void setManualCheckInRequired (boolean manualCheckInRequired) {
        this.manualCheckInRequired = manualCheckInRequired;
    }

    public void setMimeType (String mimeType) {
        this.mimeType = mimeType;
    }

    public void setModifiedDate (long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setName (String name) {
        this.name = name;
    }

    public void setReadCount (int readCount) {
        this.readCount = readCount;
    }

    public void setRepositoryId (int repositoryId) {
        this.repositoryId = repositoryId;
    }

    public void setSize (int size) {
        this.size = size;
    }

    public void setSmallImageId (int smallImageId) {
        this.smallImageId = smallImageId;
    }

    public void setTitle (String title) {
        this.title = title;
    }

    public void setTreePath (String treePath) {
        this.treePath = treePath;
    }

    public void setUserId (int userId) {
        this.userId = userId;
    }

    public void setUserName (String userName) {
        this.userName = userName;
    }

    public void setUuid (String uuid) {
        this.uuid = uuid;
    }

    public void setVersion (String version) {
        this.version = version;
    }

    @Override
    public String toString () {
        // String fields are quoted and numbers are bare, so an unset title prints title='null'.
        // Fields appear in declaration order, from classNameId through version.
        return "FileEntry{" + "classNameId=" + classNameId + ", classPK=" + classPK + ", companyId="
                + companyId + ", createDate=" + createDate + ", custom1ImageId=" + custom1ImageId
                + ", custom2ImageId=" + custom2ImageId + ", description='" + description + '\''
                + ", extension='" + extension + '\'' + ", extraSettings='" + extraSettings + '\''
                + ", fileEntryId=" + fileEntryId + ", fileEntryTypeId=" + fileEntryTypeId
                + ", folderId=" + folderId + ", groupId=" + groupId + ", largeImageId="
                + largeImageId + ", manualCheckInRequired=" + manualCheckInRequired + ", mimeType='"
                + mimeType + '\'' + ", modifiedDate=" + modifiedDate + ", name='" + name + '\''
                + ", readCount=" + readCount + ", repositoryId=" + repositoryId + ", size=" + size
                + ", smallImageId=" + smallImageId + ", title='" + title + '\'' + ", treePath='"
                + treePath + '\'' + ", userId=" + userId + ", userName='" + userName + '\''
                + ", uuid='" + uuid + '\'' + ", version='" + version + '\'' + '}';
    }

}
