/*
 * Stores error reports as JSON files, one per call, in the error log folder and reads them back.
 * saveErrorLog names each file after the current timestamp to the millisecond. loadRecentErrorLogs
 * parses that name to delete files older than two days, then deserializes the rest with
 * readErrorLog.
 */
package com.cybevex.net.util;

import android.content.Context;
import android.os.Build;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.cybevex.net.model.ErrorLog;
import com.cybevex.net.model.ErrorLogModel;
import com.cybevex.net.model.UserInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ErrorLogStore {

    public static ErrorLog readErrorLog(String filePath) {
        Gson gson = new Gson();
        // Try-with-resources closes the reader on every path, and an unreadable file or malformed
        // JSON yields null instead of an exception.
        try (FileReader reader = new FileReader(filePath)) {
            return gson.fromJson(reader, ErrorLog.class);
        } catch (IOException | JsonParseException e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }

    public static void saveErrorLog(Context context, String errorMessage, String exceptionMessage) {
        UserInfo userInfo = UserInfo.getInstance(context);

        // The userId falls back to 0 when no user info is available, and the url is the value
        // stored under request_url in preferences.
        String fileContent = ErrorLog.instance
                .setCallTime(System.currentTimeMillis())
                .setUserId(userInfo != null ? userInfo.getUserId() : 0L)
                .setUrl(PrefsUtil.getString(context, "request_url"))
                .setContent(errorMessage)
                .setException(exceptionMessage)
                .setDeviceInfo(Build.MODEL + " " + Build.VERSION.RELEASE + " " + Build.CPU_ABI)
                .build();

        String fullDir = FileUtil.getOrCreateFolder(FileUtil.errorLogDir);
        // The timestamp name lets loadRecentErrorLogs recover the write time with
        // yyyyMMddHHmmssSSS, and the .log suffix is what the loader filters on.
        String fileName = DateUtil.nowCompact();

        FileUtil.writeStringToFile(fullDir + File.separator + fileName + ".log", fileContent);
    }

    public static ErrorLogModel loadRecentErrorLogs() {
        List<ErrorLog> errorLogs = new ArrayList<>();

        // 获取错误日志
        String fullDir = FileUtil.getOrCreateFolder(FileUtil.errorLogDir);

        File path = new File(fullDir);
        File[] files = path.listFiles((dir, filename) -> filename.endsWith(".log"));

        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.exists()) {
                    // The parse reads the leading digits and ignores the trailing .log.
                    Date date = DateUtil.parseDate(file.getName(),"yyyyMMddHHmmssSSS");
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new Date());
                    // The cutoff is two calendar days before now, so a file stamped earlier, such
                    // as one written three days ago, is deleted and skipped.
                    cal.add(Calendar.DATE, -2);

                    LogUtil.debug("cal.getTimeInMillis() = " + cal.getTimeInMillis() + ", date.getTime() = " + date.getTime());

                    if (date.getTime() < cal.getTimeInMillis()) {
                        FileUtil.deleteFile(file);
                        continue;
                    }

                    ErrorLog errorLog = readErrorLog(file.getAbsolutePath());
                    // Files that fail to read or parse are skipped but left on disk.
                    if (errorLog != null) {
                        errorLogs.add(errorLog);
                    }
                }
            }
        }

        // Returns null rather than an empty model when no log could be loaded.
        if (!errorLogs.isEmpty()) {
            ErrorLogModel errorLogModel = new ErrorLogModel();
            errorLogModel.setErrorLogList(errorLogs);
            errorLogModel.setFiles(files);
            return errorLogModel;
        } else {
            return null;
        }
    }
}
