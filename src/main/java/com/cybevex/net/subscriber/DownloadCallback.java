package com.cybevex.net.subscriber;

import com.cybevex.net.exception.ThrowableException;

/**
 * 文件下载监听器
 */
public abstract class DownloadCallback {


    /**
     * onStart, onComplete and onProgress are optional empty hooks; only onFile and onFailure must
     * be implemented.
     */
    public void onStart() {

    }

    public void onComplete() {

    }

    /**
     * 下载过程中的进度回调
     *
     * @param register 当前进度
     * @param length   总进度
     */
    public void onProgress(long register, long length) {

    }

    /**
     * 文件下载完成
     *
     * @param fileUrl  下载路径
     * @param filePath 文件地址
     * @param fileSize 文件大小
     */
    public abstract void onFile(String fileUrl, String filePath, long fileSize);

    /**
     * 发生异常事件
     *
     * @param e 异常内容
     */
    public abstract void onFailure(ThrowableException e);

}
