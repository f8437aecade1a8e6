/*
 * Pairs a list of error log records with an array of files in one serializable holder; both are
 * null until their setters run.
 */
package com.cybevex.net.model;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * 错误日志数据模型
 */
public class ErrorLogModel implements Serializable
{
    /**
     * error log list.
     */
    private List<ErrorLog> errorLogList;

    /**
     * The array reference is stored and returned as given, not copied.
     */
    private File[] files;

    public List<ErrorLog> getErrorLogList () {
        return errorLogList;
    }

    public File[] getFiles () {
        return files;
    }

    public void setErrorLogList (List<ErrorLog> errorLogList) {
        this.errorLogList = errorLogList;
    }

    public void setFiles (File[] files) {
        this.files = files;
    }
}
