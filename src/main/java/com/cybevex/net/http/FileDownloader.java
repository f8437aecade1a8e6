package com.cybevex.net.http;

import android.content.Context;

import com.cybevex.net.api.ApiService;
import com.cybevex.net.exception.ExceptionConverter;
import com.cybevex.net.exception.ThrowableException;
import com.cybevex.net.subscriber.DownloadCallback;
import com.cybevex.net.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

/**
 * Downloads a file on an IO thread and tells the DownloadCallback on the main thread: onStart,
 * then onFile and onComplete, or onFailure with the error as ExceptionConverter gives it.
 */
public class FileDownloader {

    private final Context context;

    private FileDownloader(Context context) {
        this.context = context;
    }

    public static FileDownloader getInstance(Context context) {
        return new FileDownloader(context);
    }

    /**
     * Saves the file at url, or at a path on HttpConfig's server, as filePath.
     */
    public void download(String url, final String filePath, final String fileName, final DownloadCallback callback) {
        final String absoluteUrl = HttpClient.absoluteUrl(null, url);
        callback.onStart();
        ServiceFactory.createService(ApiService.class, null, null).downloadFile(absoluteUrl)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody body) throws IOException {
                        return save(body, new File(filePath));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        callback.onFile(filePath, fileName, file.length());
                        callback.onComplete();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        callback.onFailure((ThrowableException) ExceptionConverter.convertException(context, absoluteUrl, e));
                    }
                });
    }

    /**
     * Saves the file as fileName in dir, or in the download folder when dir is null.
     */
    public void downloadAs(String url, String dir, String fileName, DownloadCallback callback) {
        String folder = FileUtil.getOrCreateFolder(dir != null ? dir : FileUtil.downloadDir);
        download(url, folder + File.separator + fileName, fileName, callback);
    }

    private static File save(ResponseBody body, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        return file;
    }
}
