/*
 * Fetches the user's offline data list from the server, downloads each listed zip package, unzips
 * it and imports the known .txt tables into the local database through the facades. startSync
 * drives the flow: the server's last-change time is compared with the one stored under
 * synch_db_last_time, and an unchanged time ends the sync with a toast. Each package is downloaded
 * and imported separately, and the shared pendingFiles and completedFiles counters decide when all
 * have finished; only then is the new time stored and the callback told. Each of the three failure
 * handlers stores 0 instead, and setContext must be called before startSync.
 */
package com.cybevex.app.util;

import android.content.Context;
import android.util.Log;

import com.cybevex.p.model.OfflineDataModel;
import com.cybevex.p.sensor.ErrorSubscriber;
import com.cybevex.db.greendao.facade.DefectDegreeFacade;
import com.cybevex.db.greendao.facade.DefectTypeFacade;
import com.cybevex.db.greendao.facade.EquipmentCategoryFacade;
import com.cybevex.db.greendao.facade.EquipmentFacade;
import com.cybevex.db.greendao.facade.FacilityCategoryFacade;
import com.cybevex.db.greendao.facade.FacilityFacade;
import com.cybevex.db.greendao.facade.LocationFacade;
import com.cybevex.db.greendao.model.DefectDegree;
import com.cybevex.db.greendao.model.DefectType;
import com.cybevex.db.greendao.model.Equipment;
import com.cybevex.db.greendao.model.EquipmentCategory;
import com.cybevex.db.greendao.model.Facility;
import com.cybevex.db.greendao.model.FacilityCategory;
import com.cybevex.db.greendao.model.Location;
import com.cybevex.net.dialog.LoadingDialogManager;
import com.cybevex.net.exception.ThrowableException;
import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.FileDownloader;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.DownloadCallback;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.FileUtil;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.net.util.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OfflineDataSync {

    /**
     * Reports how a sync ended; neither method is called when the server time is unchanged or the
     * response is null, and onSyncFailed can be called once for each package that fails.
     */
    public interface SyncCallback {
        void onSyncCompleted();
        void onSyncFailed(String error);
    }

    /**
     * The private constructor keeps this the only instance made here, so context, callback,
     * counters and lastSyncTime are shared by every caller of startSync.
     */
    public static OfflineDataSync INSTANCE = new OfflineDataSync();

    private Context context;
    private SyncCallback callback;

    private OfflineDataSync() {
    }

    /**
     * Returns this so setContext and setCallback can be chained; the context is used for the
     * dialog, user id, prefs, downloads and facades.
     */
    public OfflineDataSync setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Optional: every use of callback is null-checked, so with none set a sync shows only the
     * dialog and toast.
     */
    public OfflineDataSync setCallback(SyncCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 开始同步离线数据。
     */
    public void startSync() {
        // The dialog is hidden on the unchanged, null-response, no-package and failure paths, or
        // after the last package completes.
        LoadingDialogManager.getInstance().setContext(context).setMessage("正在同步数据中，请稍等....").showLoading();
        // Start time for the list request, so onSuccess can log its duration and add it to
        // elapsedTotal.
        final long start = System.currentTimeMillis();
        Map<String, Object> parmars = new HashMap<String, Object>();
        // userId is the only parameter; the map goes through Request.build and its result is put
        // into ApiPaths.offlineDataUrl with String.format.
        parmars.put("userId", UserInfo.getInstance(context).getUserId());

        String url = String.format(ApiPaths.offlineDataUrl, Request.instance(context).build(parmars));
        Log.e("爸爸",url);
        HttpClient.get(context).fetch(url, new ResponseSubscriber<OfflineDataModel>(context, new ResultCallback<OfflineDataModel>() {
            @Override
            public void onSuccess(OfflineDataModel response) {
                long elapsed = (System.currentTimeMillis() - start);
                LogUtil.debug("调用接口时间：" + elapsed);
                elapsedTotal += elapsed;
                if (response != null) {
                    // The stored time is 0 before any successful sync and after any failure.
                    long lastSynchTime = PrefsUtil.getLong(context, "synch_db_last_time", 0L);

                    // Kept in the field because onCompleted stores it only after every package is
                    // imported; a null lastTime becomes 0, so a stored 0 and a server time of null
                    // give 0 == 0 and the sync stops as already done.
                    lastSyncTime = response.getLastTime() != null ? response.getLastTime() : 0L;
                    if (lastSynchTime == lastSyncTime) {        //比对上一次的同步时间，相同则不做处理
                        LogUtil.debug("----------------- synchTime unchanged  ------------------");
                        LoadingDialogManager.getInstance().hideLoading();
                        ToastUtil.showToast(context, "您已同步过数据");
                        return;
                    }

                    List<OfflineDataModel.OfflineDataBean> offlineDataBeanList = response.getList();
                    // A null or empty list goes to the else branch and counts as a finished sync.
                    if (offlineDataBeanList != null && !offlineDataBeanList.isEmpty()) {
                        // The total must be set before any download starts, because onCompleted
                        // compares finished packages against it; a sync that failed part-way left
                        // its count of finished packages behind, so that starts again from 0.
                        pendingFiles = offlineDataBeanList.size();
                        completedFiles = 0;
                        for (int i = 0; i < offlineDataBeanList.size(); i++) {
                            OfflineDataModel.OfflineDataBean bean = offlineDataBeanList.get(i);
                            // Each package gets a folder named by its groupId, so the same-named
                            // offlineData.zip files don't overwrite each other and their unzipped
                            // .txt files stay apart.
                            String filePath = FileUtil.getOrCreateFolder(FileUtil.zipDir + File.separator + bean.getGroupId());
                            filePath += File.separator + "offlineData.zip";
                            LogUtil.info("Zip FilePath:" + filePath);
                            // The groupId is passed on so every row imported from this package is
                            // saved under its group.
                            downloadPackage(bean.getUrl(), bean.getGroupId().longValue(), "offlineData.zip", filePath);
                        }
                    } else {
                        // No package to fetch: the new time is kept and the sync is done.
                        PrefsUtil.putLong(context, "synch_db_last_time", lastSyncTime);
                        LoadingDialogManager.getInstance().hideLoading();
                        if (callback != null) {
                            callback.onSyncCompleted();
                        }
                    }
                } else {
                    LoadingDialogManager.getInstance().hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Storing 0 makes the next startSync fetch again instead of stopping at the
                // unchanged check, unless the server sends the time 0 or none.
                PrefsUtil.putLong(context, "synch_db_last_time", 0L);
                LoadingDialogManager.getInstance().hideLoading();
                if(callback != null) {
                    callback.onSyncFailed(ErrorMessages.getMessage(e));
                }
            }
        }));
    }

    /**
     * 下载离线数据压缩包。
     */
    private void downloadPackage(final String url, final long groupId, String fileName, String filePath) {
        // Each package measures its own download time from this start.
        final long start = System.currentTimeMillis();
        FileDownloader.getInstance(context).download(url, filePath, fileName, new DownloadCallback() {
            @Override
            public void onFailure(ThrowableException e) {
                Log.e("爸爸爸爸", url);
                // Same reset as in onError; the counters are left as they are, and startSync sets
                // completedFiles back to 0 on the next run.
                PrefsUtil.putLong(context, "synch_db_last_time", 0L);
                LoadingDialogManager.getInstance().hideLoading();
                if(callback != null) {
                    callback.onSyncFailed(ErrorMessages.getMessage(e) + "文件下载错误");
                }
            }

            @Override
            public void onFile(String path, String fileName, long fileSize) {
                LogUtil.info("path =" + path + ", fileSize = " + fileSize);

                long elapsed = System.currentTimeMillis() - start;
                LogUtil.info("下载文件时间：" + elapsed);
                OfflineDataSync.this.elapsedTotal += elapsed;

                final long start2 = System.currentTimeMillis();
                // Unzip and import run on the io scheduler, while results and completion come back
                // on the main thread, where the dialog and callback are touched.
                Observable.just(path)
                        .flatMap(new Func1<String, Observable<File>>() {
                            @Override
                            public Observable<File> call(String s) {
                                // dir is the group folder made in startSync, so the zip is
                                // unpacked beside itself.
                                String dir = path.substring(0, path.lastIndexOf(File.separator));
                                FileUtil.unzip(s, dir);

                                // Only .txt files are imported; the filter reads the whole folder,
                                // so it also picks up .txt files left there by earlier syncs of
                                // the same group.
                                return Observable.from(new File(dir).listFiles(file -> file.getName().endsWith(".txt")));
                            }
                        })
                        .flatMap(new Func1<File, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(File file) {
                                String fileName = file.getName();
                                LogUtil.debug("fileName = " + fileName);
                                // importFile gives null for a name it doesn't know, and a null
                                // here would fail the flatMap, so it becomes a single false result
                                // instead.
                                Observable<Boolean> result = importFile(file, fileName, groupId);
                                return result != null ? result : Observable.just(false);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorSubscriber<Boolean>() {
                            @Override
                            public void handleException(ThrowableException t) {
                                // Any error from unzipping, listing the folder or importing ends
                                // here, resetting the stored time so the next sync runs again.
                                PrefsUtil.putLong(context, "synch_db_last_time", 0L);
                                LoadingDialogManager.getInstance().hideLoading();
                                if (callback != null) {
                                    callback.onSyncFailed(ErrorMessages.getMessage(t));
                                }
                            }

                            // Results are only logged and timed; a false result does not stop or
                            // fail the sync. Each call measures from start2, so results at 100,
                            // 250 and 400 ms add 750 to elapsedTotal.
                            public void handleResult(Boolean result) {
                                long elapsed2 = System.currentTimeMillis() - start2;
                                LogUtil.info("flag = " + result + ". 解压文件并插库操作时间：" + elapsed2);
                                OfflineDataSync.this.elapsedTotal += elapsed2;
                            }

                            @Override
                            public void onCompleted() {
                                OfflineDataSync.this.completedFiles++;
                                // onCompleted runs once per downloaded package, so the sync only
                                // counts as finished when every package in the server list has
                                // been unzipped and imported.
                                if (completedFiles == pendingFiles) {
                                    LogUtil.debug("总消耗时间：" + OfflineDataSync.this.elapsedTotal);
                                    // Resetting all three counters leaves the instance ready for
                                    // the next startSync; the server time is stored only here,
                                    // once every package has been imported.
                                    OfflineDataSync.this.elapsedTotal = 0;
                                    OfflineDataSync.this.pendingFiles = 0;
                                    OfflineDataSync.this.completedFiles = 0;
                                    PrefsUtil.putLong(context, "synch_db_last_time", OfflineDataSync.this.lastSyncTime);
                                    LoadingDialogManager.getInstance().hideLoading();
                                    if(callback != null) {
                                        callback.onSyncCompleted();
                                    }
                                }
                            }

                            @Override
                            public void onNext(Boolean result) {
                                // Every emitted result goes to handleResult.
                                handleResult(result);
                            }
                        });
            }
        });
    }

    /**
     * 导入离线数据txt文件
     */
    private Observable<Boolean> importFile(File file, String fileName, long groupId) {
        // Each known file name maps to one model class and its facade; the loaded list is saved
        // with groupId, and the facade's Observable is merged by the caller's flatMap.
        switch (fileName) {
            case "locations.txt": {
                List<Location> dataList = TsvRecordLoader.loadRecords(file.getAbsolutePath(), Location.class);
                LogUtil.debug("locationList.size() = " + dataList.size());
                return new LocationFacade(context).save(dataList, groupId);
            }

            case "equipments.txt": {
                List<Equipment> dataList = TsvRecordLoader.loadRecords(file.getAbsolutePath(), Equipment.class);
                LogUtil.debug("equipmentList.size() = " + dataList.size());
                return new EquipmentFacade(context).save(dataList, groupId);
            }

            case "equipmentCategories.txt": {
                List<EquipmentCategory> dataList = TsvRecordLoader.loadRecords(file.getAbsolutePath(), EquipmentCategory.class);
                LogUtil.debug("equipmentCategoryList.size() = " + dataList.size());
                return new EquipmentCategoryFacade(context).save(dataList, groupId);
            }

            case "facilities.txt": {
                List<Facility> dataList = TsvRecordLoader.loadRecords(file.getAbsolutePath(), Facility.class);
                LogUtil.debug("facilityList.size() = " + dataList.size());
                return new FacilityFacade(context).save(dataList, groupId);
            }

            case "facilityCategories.txt": {
                List<FacilityCategory> dataList = TsvRecordLoader.loadRecords(file.getAbsolutePath(), FacilityCategory.class);
                LogUtil.debug("facilityCategoryList.size() = " + dataList.size());
                return new FacilityCategoryFacade(context).save(dataList, groupId);
            }

            case "defectTypes.txt": {
                List<DefectType> dataList = TsvRecordLoader.loadRecords(file.getAbsolutePath(), DefectType.class);
                LogUtil.debug("defectTypeList.size() = " + dataList.size());
                return new DefectTypeFacade(context).save(dataList, groupId);
            }

            case "defectDegrees.txt": {
                List<DefectDegree> dataList = TsvRecordLoader.loadRecords(file.getAbsolutePath(), DefectDegree.class);
                LogUtil.debug("defectDegreeList.size() = " + dataList.size());
                return new DefectDegreeFacade(context).save(dataList, groupId);
            }
        }
        // Unknown file names get no import; the caller turns this null into a false result.
        return null;
    }

    /**
     * Sum of list-request, download and import times across all packages, logged and reset to 0
     * only when the whole sync completes.
     */
    long elapsedTotal = 0;
    /**
     * Server time from the latest response, held until all packages are imported or the list turns
     * out empty.
     */
    private long lastSyncTime = 0;
    /**
     * Number of packages in the current sync, compared with completedFiles in onCompleted.
     */
    int pendingFiles = 0;
    /**
     * Packages whose import has completed; reset to 0 at the start and end of a sync.
     */
    int completedFiles = 0;

}
