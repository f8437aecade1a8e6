/*
 * Holds one app version record as plain mutable fields with getters and setters, and formats every
 * field into one string for logging. Nothing checks values or links fields to each other, so any
 * mix of nulls is accepted, and Java serialization can write instances because the class
 * implements Serializable.
 */
package com.cybevex.net.model;

import java.io.Serializable;

/**
 * <PRE>
 * App Version Entity
 * </PRE>
 */
public class AppVersion implements Serializable
{
    /**
     * Fixed serial version ID; keeping it unchanged lets data written by Java serialization before
     * a field change still be read back.
     */
    private static final long serialVersionUID = -2114793789673351279L;

    private String appName;

    private String downloadUrl;

    private String fileName;

    /**
     * A boxed Boolean, so it is null until set; callers unboxing it into a boolean must handle
     * that case.
     */
    private Boolean isFocusUpdating;

    private String osType;

    /**
     * The only field with a default: a new instance reports status 1 until setStatus is called,
     * while every other field starts as null.
     */
    private Integer status = 1;

    /**
     * Boxed Integer, so it is null when never set rather than 0.
     */
    private Integer versionCode;

    private String versionDescribe;

    private String versionName;

    public String getAppName () {
        return appName;
    }

    public String getDownloadUrl () {
        return downloadUrl;
    }

    public String getFileName () {
        return fileName;
    }

    public Boolean getIsFocusUpdating () {
        return isFocusUpdating;
    }

    public String getOsType () {
        return osType;
    }

    public Integer getStatus () {
        return status;
    }

    public Integer getVersionCode () {
        return versionCode;
    }

    public String getVersionDescribe () {
        return versionDescribe;
    }

    public String getVersionName () {
        return versionName;
    }

    public void setAppName (String appName) {
        this.appName = appName;
    }

    public void setDownloadUrl (String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileName (String fileName) {
        this.fileName = fileName;
    }

    public void setIsFocusUpdating (Boolean isFocusUpdating) {
        this.isFocusUpdating = isFocusUpdating;
    }

    public void setOsType (String osType) {
        this.osType = osType;
    }

    public void setStatus (Integer status) {
        this.status = status;
    }

    public void setVersionCode (Integer versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionDescribe (String versionDescribe) {
        this.versionDescribe = versionDescribe;
    }

    public void setVersionName (String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString () {
        // Strings are wrapped in single quotes and numbers or booleans are not, so an unset name
        // prints as versionName='null' while an unset code prints as versionCode=null.
        return "AppVersion{" + "versionCode=" + versionCode + ", versionName='" + versionName
                + '\'' + ", appName='" + appName + '\'' + ", osType='" + osType + '\''
                + ", downloadUrl='" + downloadUrl + '\'' + ", status=" + status
                + ", isFocusUpdating=" + isFocusUpdating + ", versionDescribe='" + versionDescribe
                + '\'' + ", fileName='" + fileName + '\'' + '}';
    }

}
