package com.cybevex.p.sensor;

import android.content.Context;

import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.model.EmptyModel;
import com.cybevex.net.model.ErrorLog;
import com.cybevex.net.model.ErrorLogModel;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.ErrorLogStore;
import com.cybevex.net.util.FileUtil;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 错误日志上传器
 */
public class ErrorLogUploader {
    private Context context;

    public ErrorLogUploader(Context context) {
        super();
        this.context = context;
    }

    /**
     * 上传所有错误日志
     */
    public void uploadAll() {
        // A null model means there is nothing to upload.
        ErrorLogModel errorLogModel = ErrorLogStore.loadRecentErrorLogs();
        if (errorLogModel == null) return;
        int size = errorLogModel.getErrorLogList().size();
        LogUtil.debug("files.size = " + size);
        // The log list and files array are read in parallel: the i-th log belongs to the i-th
        // file. If the array is shorter, indexing throws. One request is sent per log, without
        // waiting for earlier ones.
        for (int i = 0; i < size; i++) {
            List<ErrorLog> param2 = new ArrayList<ErrorLog>();
            param2.add(errorLogModel.getErrorLogList().get(i));
            File files = errorLogModel.getFiles()[i];
            LogUtil.debug("files.path = " + files.getAbsolutePath());
            uploadLog(param2, files);
        }
    }

    public void uploadLog(final List<ErrorLog> param, final File file) {
        final Map<String, Object> param2 = new HashMap<String, Object>();
        // groupId is read from the preference key group_id.
        param2.put("groupId", PrefsUtil.getLong(context, "group_id"));
        param2.put("data", param);
        final Map<String, String> map = new HashMap<String, String>();
        // The form carries one field, reqParam, holding JSON of requestNo plus param with groupId
        // and data.
        map.put("reqParam", Request.instance(context).build(param2));
        String url = ApiPaths.addErrorLogUrl;
        // The anonymous callback keeps EmptyModel concrete, because ResponseSubscriber reads it by
        // reflection.
        HttpClient.getInstance(context).request(url, map, new ResponseSubscriber<EmptyModel>(context, new ResultCallback<EmptyModel>() {

            @Override
            public void onSuccess(EmptyModel model) {
                LogUtil.debug("Upload ErrorLog success");
                FileUtil.deleteFile(file);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(String.valueOf(e.getMessage()));
                // The file is deleted on failure as well as success, so a failed log is not sent
                // again.
                FileUtil.deleteFile(file);
            }
        }));
    }
}
