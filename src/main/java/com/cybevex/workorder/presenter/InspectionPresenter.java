/*
 * Drives the inspection screen. It looks up nearby stored locations, loads work-order details and
 * addresses, starts and ends an inspection on the server, uploads photos, shows tracks and defect
 * pages, and starts offline sync. Network calls go through HttpClient with a ResponseSubscriber,
 * local data goes through facade objects whose results arrive in ValueSubscriber callbacks, and
 * the results are pushed to the view. When a start or end request fails and no matching local
 * record exists yet, the request string is stored as a local defect record and the offline status
 * is still advanced; when it succeeds, such a record is deleted. init must run before any method
 * that touches the facades, since they are created there.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.model.LocalDefectRecord;
import com.cybevex.db.greendao.model.LocalDefectRecordImg;
import com.cybevex.db.greendao.model.Location;
import com.cybevex.db.greendao.model.MapTracks;
import com.cybevex.db.greendao.model.OffLineLocalInspactionData;
import com.cybevex.db.greendao.facade.LocalDefectRecordFacade;
import com.cybevex.db.greendao.facade.LocalDefectRecordImgFacade;
import com.cybevex.db.greendao.facade.LocationFacade;
import com.cybevex.db.greendao.facade.MapTracksFacade;
import com.cybevex.db.greendao.facade.OffLineLocalInspactionDataFacade;
import com.cybevex.net.dialog.LoadingDialogManager;
import com.cybevex.net.exception.ThrowableException;
import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.FileDownloader;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.model.EmptyModel;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.BaseSubscriber;
import com.cybevex.net.subscriber.DownloadCallback;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.FileUtil;
import com.cybevex.net.util.ImageEncoder;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.p.model.AlreadyUpDefectModel;
import com.cybevex.p.model.ImgDataModel;
import com.cybevex.p.model.InspectionAddress;
import com.cybevex.p.model.InspectionSubmit;
import com.cybevex.p.model.InspectionWorkDetialModel;
import com.cybevex.p.model.TrackModel;
import com.cybevex.p.model.WoIdAndWogId;
import com.cybevex.p.ui.a.App;
import com.cybevex.p.ui.a.InspectionAct;
import com.cybevex.p.ui.view.InspectionView;
import com.cybevex.app.util.ErrorMessages;
import com.cybevex.app.util.OffLineDataConverter;
import com.cybevex.app.util.OfflineDataSync;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectionPresenter extends BasePresenter<InspectionView> {
    private LocationFacade locationService;
    private LocalDefectRecordFacade defectRecordService;
    private LocalDefectRecordImgFacade defectImgService;
    private OffLineLocalInspactionDataFacade offLineService;
    private MapTracksFacade trackService;
    /**
     * Count of image uploads sent but not yet answered. uploadImage raises it before posting, and
     * each success or error callback lowers it.
     */
    private int pendingUploads;
    /**
     * Set by any failed upload in the current batch and cleared only when an upload starts while
     * pendingUploads is zero, so one failure stops the batch from deleting the local image record.
     */
    private boolean uploadFailed;

    private long groupId;
    private long userId;
    /**
     * Random id made once per presenter and set on each local defect and image record this
     * presenter creates.
     */
    private String uuid;

    /**
     * Current defect page range used by loadDefects; it starts at 0–10.
     */
    private int pageStart, pageEnd;

    public InspectionPresenter(Context context, InspectionView view) {
        super(context, view);

        // groupId and userId are read once here, so later changes to the preferences or the
        // logged-in user are not seen by this presenter.
        groupId = PrefsUtil.getLong(context, "group_id");
        userId = UserInfo.getInstance(context).getUserId();

        uuid = StringUtil.randomUuid();
        pageStart = 0;
        pageEnd = 10;
    }

    /**
     * Creates the five local-data facades; every method that queries or saves local records relies
     * on this having been called first.
     */
    @Override
    public void init() {
        locationService = new LocationFacade(context);
        defectRecordService = new LocalDefectRecordFacade(context);
        defectImgService = new LocalDefectRecordImgFacade(context);
        offLineService = new OffLineLocalInspactionDataFacade(context);
        trackService = new MapTracksFacade(context);
    }

    @Override
    public void onDestroy() {
    }

    /**
     * A null location is ignored. Otherwise the group's stored locations near the given longitude
     * and latitude are searched. A non-empty result goes to showLocations, an empty or null one
     * clears the input, and a query error is shown as a toggle message.
     */
    public void queryNearbyLocations(BDLocation location) {
        if (location == null) {
            return;
        }

        locationService.findNearby(groupId, location.getLongitude(), location.getLatitude(), 0, new ValueObserver<List<Location>>() {
            @Override
            public void handleError(Throwable e) {
                view.showToggle(ErrorMessages.toMessage(e), true);
            }

            @Override
            public void handleValue(List<Location> locations) {
                if (locations != null && locations.size() > 0) {
                    view.showLocations(locations);
                } else {
                    view.clearInput();
                }
            }
        });
    }

    /**
     * Same nearby search as queryNearbyLocations, but wrapped in a loading dialog and aimed at one
     * EditText. There is no null check, so location must be non-null. The dialog is hidden on both
     * outcomes.
     */
    public void queryLocationsWithDialog(BDLocation location, final EditText editText) {
        LoadingDialogManager.getInstance().setContext(context).setMessage("查询中...").showLoading();

        locationService.findNearby(groupId, location.getLongitude(), location.getLatitude(), 0, new ValueObserver<List<Location>>() {
            @Override
            public void handleError(Throwable e) {
                InspectionPresenter.this.view.showTip(ErrorMessages.toMessage(e));
                LoadingDialogManager.getInstance().hideLoading();
            }

            @Override
            public void handleValue(List<Location> locations) {
                LoadingDialogManager.getInstance().hideLoading();
                if (locations != null && locations.size() > 0) {
                    view.showLocationsInput(locations, editText);
                } else {   //若数据库中查询不到数据，直接给输入框中赋值空
                    InspectionPresenter.this.view.clearInput();
                }
            }
        });
    }

    /**
     * Asks the server for the addresses of one work order; the id is encoded into the URL
     * template, and errors are shown as a warning.
     */
    public void loadInspectionAddress(long workOrderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("workOrderId", workOrderId);
        String url = String.format(ApiPaths.locationsUrl, Request.instance(context).build(map));

        HttpClient.getInstance(context).get(
                url,
                new ResponseSubscriber<>(context, new ResultCallback<InspectionAddress>() {
                    @Override
                    public void onSuccess(InspectionAddress inspectionAddress) {
                        view.showAddress(inspectionAddress);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showWarning(ErrorMessages.toMessage(throwable));
                    }
                }));
    }

    /**
     * Fetches one inspection's detail under a blocking progress dialog; an error is shown as a
     * toggle message.
     */
    public void loadInspectionDetail(Long woInspectionId) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userId", userId);
        map.put("woInspectionId", woInspectionId);

        String url = String.format(ApiPaths.inspectionDetailUrl, Request.instance(context).build(map));


        HttpClient.getInstance(context).get(url,
                new ResponseSubscriber<>(context, new ResultCallback<InspectionWorkDetialModel>() {
                    @Override
                    public void onSuccess(InspectionWorkDetialModel detialModel) {
                        view.showWorkDetail(detialModel);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showToggle(ErrorMessages.toMessage(throwable), true);
                    }

                }).setProgressType(BaseSubscriber.ProgressEnum.P_DIALOG).setLoadingMessage("数据获取中..."));
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Offline counterpart of loadInspectionDetail. Only the first matching stored record is
     * converted and shown; if none match, the view is left unchanged.
     */
    public void loadOffLineDetail(Long woId) {
        offLineService.queryByWorkOrderId(woId, userId, groupId,
                new ValueSubscriber<List<OffLineLocalInspactionData>>() {
                    @Override
                    public void handleValue(List<OffLineLocalInspactionData> models) {
                        if (models.size() > 0) {
                            view.showWorkDetail(OffLineDataConverter.getInstance().toInspectionDetail(models.get(0)));
                        }
                    }
                });
    }

    /**
     * Reports the start of an inspection. The start location and start time are read from
     * preferences under keys prefixed by the work-order id, e.g. work order 42 reads
     * "42share_inspection_start_time". A missing key yields whatever PrefsUtil.getLong returns by
     * default.
     */
    public void startInspection(final Long workOrderId) {
        Map<String, Object> map = new HashMap<>();

        map.put("groupId", groupId);
        map.put("workOrderId", workOrderId);
        map.put("workOrderGroupId", App.getInstance().getWorkOrderGroupId());
        map.put("userId", userId);
        map.put("startLocationId", PrefsUtil.getLong(context, workOrderId + "share_inspection_start_location_id"));
        map.put("startTime", PrefsUtil.getLong(context, workOrderId + "share_inspection_start_time"));

        String url = String.format(ApiPaths.addInspectionStartUrl, Request.instance(context).build(map));

        // The same map is encoded again to get the bare parameter string, separate from the URL,
        // so a failed request can be saved locally as-is.
        final String params = Request.instance(context).build(map);

        HttpClient.getInstance(context).get(url, new ResponseSubscriber<>(context, new ResultCallback<WoIdAndWogId>() {
            @Override
            public void onSuccess(WoIdAndWogId id) {

                // On success the offline copy moves to status 2 and is marked uploaded. Any local
                // record left by an earlier failed start is then removed.
                updateOffLineStatus(workOrderId, 2, 1);

                // Type 3 with workStatus 0 selects the record that saveDefectLocally writes for a
                // failed start.
                defectRecordService.query(userId, 3, workOrderId, 0,
                        new ValueSubscriber<LocalDefectRecord>() {
                            @Override
                            public void handleValue(LocalDefectRecord record) {
                                if (record != null) {
                                    defectRecordService.delete(record, new ValueSubscriber<Void>() {
                                        @Override
                                        public void handleValue(Void value) {
                                            LogUtil.debug("localDefectRecordService.delete.planDetail.success");

                                        }
                                    });
                                }
                            }
                        });
            }

            @Override
            public void onError(Throwable throwable) {
                // The error is shown first, then the request is saved locally with workStatus 0,
                // which marks it as a failed start.
                view.showToggle(ErrorMessages.toMessage(throwable), true);
                //保存本地数据库数据
                saveDefectLocally(params, ErrorMessages.toMessage(throwable), 0, workOrderId);
                LogUtil.error("我执行了");
            }
        }));
    }

    /**
     * Stores a failed start or end request as a local defect record. It first looks for a record
     * with this user, type 3, work order and workStatus. If one exists, nothing is saved, no
     * message is shown and the offline status is not changed. Otherwise a new record holding the
     * encoded request and the current time is saved, the user is told the data was kept locally,
     * and the offline status is advanced.
     */
    private void saveDefectLocally(String data, final String tip, final int workStatus, final long workOrderId) {
        defectRecordService.query(userId, 3, workOrderId, workStatus, new ValueSubscriber<LocalDefectRecord>() {
            @Override
            public void handleValue(LocalDefectRecord record) {
                if (record != null) {
                    Log.e("Db", "" + record.toString());
                }
                if (record == null) {
                    record = new LocalDefectRecord();
                    record.setUserId(userId);
                    record.setType(3);
                    record.setWorkOrderId(workOrderId);

                    // Uses the same uuid that saveImgLocally puts on image records from this
                    // presenter.
                    record.setUuid(uuid);
                    record.setWorkStatus(workStatus);
                    record.setContent(data);
                    record.setStartTime(System.currentTimeMillis());

                    defectRecordService.save(record, new ValueSubscriber<LocalDefectRecord>() {
                        @Override
                        public void handleValue(LocalDefectRecord value) {
                            if (value != null) {
                                view.showMessage(tip + "，上传失败！ 已将数据保存在本地");


                                // workStatus 0 comes from a failed start and sets the offline
                                // status to 2. Any other value comes from a failed end, which sets
                                // the offline status to 3; once that is saved, the end-track flag
                                // is recomputed.
                                if (workStatus == 0) {
                                    updateOffLineStatus(workOrderId, 2, 1);
                                } else {
                                    updateOffLineStatus(workOrderId, 3, 1);
                                }
                            }
                        }
                    });
                }

            }
        });

    }

    /**
     * Reports the end of an inspection by posting the encoded parameters in the reqParam form
     * field, with systemEvaluation and images sent empty. Photos follow afterwards, one request
     * each, through uploadImage. On success the offline copy becomes status 3 with its start time
     * kept, and a local record from an earlier failed end (workStatus 1) is removed. On failure
     * the request is saved locally with workStatus 1.
     */
    public void endInspection(final Long workOrderId, InspectionSubmit submit, long endTrackId,
                              Integer status, final List<String> images, final int deviceNum) {
        Map<String, Object> map = new HashMap<>();

        map.put("groupId", groupId);
        map.put("workOrderId", workOrderId);
        map.put("workOrderGroupId", App.getInstance().getWorkOrderGroupId());
        map.put("userId", userId);
        map.put("startTime", submit.getStartTime());
        map.put("endTime", submit.getEndTime());
        map.put("startLocationId", submit.getStartLocationId());
        // endTrackId is sent as the end location id.
        map.put("endLocationId", endTrackId);


        map.put("quantities", submit.getFacilityCount());

        map.put("systemEvaluation", "");
        map.put("images", "");
        map.put("status", status);

        String url = ApiPaths.endInspectionUrl;

        Map<String, String> params = new HashMap<>();
        String param = Request.instance(context).build(map);
        params.put("reqParam", param);

        // Same string as param, held in a final variable so the error callback can save it.
        final String params1 = Request.instance(context).build(map);

        HttpClient.getInstance(context).post(url, params, new ResponseSubscriber<>(context,
                new ResultCallback<WoIdAndWogId>() {
                    @Override
                    public void onSuccess(WoIdAndWogId modelIdentifier) {
                        updateOffLineStatusOnly(workOrderId, 3, 1);

                        // Each image starts its own upload and the loop does not wait for any of
                        // them, so all may be in flight at once; pendingUploads counts them. With
                        // no images, the loading state is shown directly.
                        if (images != null && images.size() > 0) {
                            for (int i = 0; i < images.size(); i++) {
                                uploadImage(images.get(i), workOrderId, i == (images.size() - 1));
                            }
                        } else {
                            view.showLoading();
                        }

                        // workStatus 1 matches the record saveDefectLocally writes for a failed
                        // end.
                        defectRecordService.query(userId, 3, workOrderId, 1, new ValueSubscriber<LocalDefectRecord>() {
                            @Override
                            public void handleValue(LocalDefectRecord record) {
                                if (record != null) {
                                    defectRecordService.delete(record, new ValueSubscriber<Void>() {
                                        @Override
                                        public void handleValue(Void value) {
                                            LogUtil.error("localDefectRecordService.delete.planDetail.success");
                                        }
                                    });
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        //保存本地数据库数据
                        saveDefectLocally(params1, ErrorMessages.toMessage(throwable), 1, workOrderId);
                    }
                }).setProgressType(BaseSubscriber.ProgressEnum.P_DIALOG).setLoadingMessage("正在结束巡检..."));
    }

    /**
     * Uploads one photo for a work order. The file is copied into the crop folder under its own
     * file name; the third copy argument is true only when the source and target paths differ. The
     * copy is then resized in place with 1080 and 720 as size arguments, compressed to Base64, and
     * sent as a one-element images array in the reqParam form field.
     */
    public void uploadImage(final String filePath, final Long workOrderId, final boolean flag) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userId", userId);
        map.put("workOrderId", workOrderId);
        // Only the part after the last '/' is kept, e.g. "/a/b/c.jpg" gives "c.jpg". A path with
        // no '/' is used whole, because lastIndexOf returns -1 and substring starts at 0.
        String targetPath = FileUtil.getOrCreateFolder(FileUtil.cropImageDir) + File.separator + filePath.substring(filePath.lastIndexOf("/") + 1);

        FileUtil.copyFile(new File(filePath), new File(targetPath), !filePath.equals(targetPath));
        FileUtil.resizeImageInPlace(targetPath, 1080, 720);

        String base64 = ImageEncoder.compressToBase64(targetPath, 40);

        map.put("images", new String[]{base64});

        String url = ApiPaths.addWorkOrderImagesUrl;

        Map<String, String> params = new HashMap<>();
        String param = Request.instance(context).build(map);
        params.put("reqParam", param);
        // Only the first upload of a batch, which finds the counter at zero before the increment,
        // clears uploadFailed. For example, three images raise the counter 0→1→2→3, and only the
        // first of them resets the flag.
        if (pendingUploads++ == 0) {
            uploadFailed = false;
        }

        HttpClient.getInstance(context).post(url, params, new ResponseSubscriber<>(context,
                new ResultCallback<ImgDataModel>() {
                    @Override
                    public void onSuccess(ImgDataModel modelIdentifier) {
                        // Only the upload that ends a batch without any failure removes the local
                        // image record.
                        pendingUploads--;
                        // With three uploads, the replies bring the counter 3→2→1→0. Only the
                        // reply that reaches 0 with no failure in the batch shows loading and
                        // deletes the first stored image record for this work order.
                        if (pendingUploads == 0 && !uploadFailed) {
                            view.showLoading();
                            defectImgService.query(userId, workOrderId, 3,
                                    new ValueSubscriber<List<LocalDefectRecordImg>>() {
                                        @Override
                                        public void handleValue(List<LocalDefectRecordImg> records) {
                                            if (records.size() > 0) {
                                                LocalDefectRecordImg record = records.get(0);

                                                defectImgService.delete(record,
                                                        new ValueSubscriber<Void>() {
                                                            @Override
                                                            public void handleValue(Void value) {
                                                                LogUtil.debug("localDefectRecordImgService.delete.planDetail.success");
                                                            }
                                                        });
                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The batch is marked failed before the decrement, so a later success that
                        // brings the counter to zero will not delete the local image record. The
                        // failed path is then stored locally with uploaded set to 1.
                        uploadFailed = true;
                        pendingUploads--;
                        saveImgLocally(workOrderId, filePath, ErrorMessages.toMessage(throwable), 1);
                    }
                }).setProgressType(BaseSubscriber.ProgressEnum.P_DIALOG).setLoadingMessage("上传图片..."));
    }


    /**
     * Keeps failed image paths in one local record per user, work order and type 3. With no
     * record, a new one holds just this path. Otherwise the path is appended after ';' unless
     * StringUtil.contains finds it already there, e.g. "a.jpg" plus "b.jpg" gives "a.jpg;b.jpg".
     * The record is saved either way, and the user is told the image was kept locally.
     */
    private void saveImgLocally(long workOrderId, String data, final String tip, final int upload) {
        defectImgService.query(userId, workOrderId, 3, new ValueSubscriber<List<LocalDefectRecordImg>>() {
            @Override
            public void handleValue(List<LocalDefectRecordImg> records) {
                LocalDefectRecordImg record;
                if (records.size() == 0) {
                    record = new LocalDefectRecordImg();
                    record.setUserId(userId);
                    record.setType(3);
                    record.setUuid(getUuid());
                    record.setWorkOrderId(workOrderId);
                    record.setImgPaths(data);
                    record.setUploaded(upload);

                } else {
                    record = records.get(0);
                    record.setUploaded(upload);
                    if (!StringUtil.contains(record.getImgPaths(), data)) {
                        record.setImgPaths(record.getImgPaths() + ";" + data);
                    }

                }

                defectImgService.save(record, new ValueSubscriber<LocalDefectRecordImg>() {
                    @Override
                    public void handleValue(LocalDefectRecordImg value) {
                        view.showMessage(tip + "，上传失败！ 已将图片保存在本地");
                    }
                });
            }
        });

    }

    /**
     * 更新离线数据中的状态
     */
    private void updateOffLineStatus(final long workOrderId, final int status, final int upload) {
        // Loads the offline copy of the work order and, if one exists, sets its status and
        // uploaded flag and resets its start time to now. After the save, status 3 shows loading
        // and recomputes the end-track flag, while any other status hides loading. With no stored
        // copy nothing changes, and the loading view is left as it is.
        offLineService.queryByWorkOrderId(workOrderId, userId, groupId,
                new ValueSubscriber<List<OffLineLocalInspactionData>>() {
                    @Override
                    public void handleValue(List<OffLineLocalInspactionData> models) {
                        if (models.size() > 0) {
                            OffLineLocalInspactionData data = models.get(0);
                            data.setStatus(status);
                            data.setUploaded(upload);
                            data.setStartTime(System.currentTimeMillis());
                            offLineService.save(data, new ValueSubscriber<OffLineLocalInspactionData>() {
                                @Override
                                public void handleValue(OffLineLocalInspactionData modelIdentifier) {
                                    if (status == 3) {
                                        view.showLoading();
                                        refreshEndTrackState();
                                    } else {
                                        view.hideLoading();
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Same update as updateOffLineStatus, but it keeps the stored start time and does not touch
     * the loading view. Once saved, the end-track flag is recomputed with the new status.
     */
    private void updateOffLineStatusOnly(final long workOrderId, final int status, final int upload) {
        offLineService.queryByWorkOrderId(workOrderId, userId, groupId,
                new ValueSubscriber<List<OffLineLocalInspactionData>>() {
                    @Override
                    public void handleValue(List<OffLineLocalInspactionData> models) {
                        // With no stored copy there is no save and so no end-track refresh.
                        if (models.size() > 0) {
                            OffLineLocalInspactionData data = models.get(0);
                            data.setStatus(status);
                            data.setUploaded(upload);
                            offLineService.save(data, new ValueSubscriber<OffLineLocalInspactionData>() {
                                @Override
                                public void handleValue(OffLineLocalInspactionData modelIdentifier) {
                                    refreshEndTrackState();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Downloads a file into the download folder under fileName. Once it is written, its local path
     * is stored in preferences keyed by the remote path. Failure text is shown through the
     * activity's tracker, which requires context to be an InspectionAct.
     */
    public void downloadFile(String fileName, final String filePath) {
        LogUtil.debug("1.downloadImg.fileName = " + fileName);
        String downloadImg = FileUtil.getOrCreateFolder(FileUtil.downloadDir) + File.separator + fileName;
        FileDownloader.getInstance(context).download(filePath, downloadImg, fileName, new DownloadCallback() {
            @Override
            public void onFailure(ThrowableException throwableException) {
                ((InspectionAct) context).getTracker().show(throwableException.getMessage()
                        .toString());
            }

            @Override
            public void onFile(String path, String fileName, long fileSize) {
                LogUtil.debug("1.downloadImg.path =" + path + ", fileSize = " + fileSize);
                PrefsUtil.putString(context, filePath, path);
            }
        });
    }

    /**
     * Same download as downloadFile, but the saved path is handed to the view to show in the given
     * ImageView, and nothing is stored in preferences.
     */
    public void downloadImage(final ImageView imageView, String fileName, final String filePath) {
        String downloadImg = FileUtil.getOrCreateFolder(FileUtil.downloadDir) + File.separator + fileName;
        FileDownloader.getInstance(context).download(filePath, downloadImg, fileName, new DownloadCallback() {
            @Override
            public void onFailure(ThrowableException throwableException) {
                ((InspectionAct) context).getTracker().show(throwableException.getMessage()
                        .toString());
            }

            @Override
            public void onFile(String path, String fileName, long fileSize) {
                LogUtil.debug("1.downloadImg.path =" + path + ", fileSize = " + fileSize);
                view.showImage(imageView, path);
            }
        });
    }

    /**
     * Fetches the server track for the work order. When the server returns no points, the points
     * saved locally for this user, group and work order are copied as lat/lon pairs into the same
     * model. The model is shown either way, even if both sources are empty.
     */
    public void loadTrack(final long workOrderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("workOrderId", workOrderId);

        String url = String.format(ApiPaths.trackQueryUrl, Request.instance(context).build(map));

        HttpClient.getInstance(context).
                get(url, new ResponseSubscriber<>(context, new ResultCallback<TrackModel>() {
                    @Override
                    public void onSuccess(final TrackModel trackModel) {
                        if (trackModel.getPoints() == null || trackModel.getPoints().isEmpty()) {
                            //若轨迹为空，则使用本地保存的该工单轨迹点
                            trackService.query(userId, groupId, workOrderId, new ValueSubscriber<List<MapTracks>>() {
                                @Override
                                public void handleValue(List<MapTracks> values) {
                                    if (!values.isEmpty()) {
                                        List<TrackModel.PointsBean> points = new ArrayList<>();

                                        for (MapTracks location : values) {
                                            TrackModel.PointsBean pointsBean = new TrackModel.PointsBean();
                                            pointsBean.setLat(location.getLat());
                                            pointsBean.setLon(location.getLon());
                                            points.add(pointsBean);
                                        }

                                        trackModel.setPoints(points);
                                    }

                                    view.showTrack(trackModel);
                                }
                            });
                        } else {
                            view.showTrack(trackModel);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showFailure(ErrorMessages.toMessage(throwable));
                    }
                }));
    }

    /**
     * Pages are 10 wide. fromHead resets the range to 0–10, and each following call moves it
     * forward by 10: 0–10, then 10–20, then 20–30. A failed request steps it back.
     */
    public void loadDefects(final long workOrderId, boolean fromHead) {
        if (fromHead) {
            pageStart = 0;
            pageEnd = 10;
        } else {
            pageStart += 10;
            pageEnd += 10;
        }
        // Remembers which page this call asked for, so a failed request steps the range back only
        // if no later call has moved it since.
        final int requestedStart = pageStart;
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("workOrderId", workOrderId);

        map.put("start", pageStart);
        map.put("end", pageEnd);

        String url = String.format(ApiPaths.defectLibraryListByInspectionUrl, Request.instance(context).build(map));

        HttpClient.getInstance(context).get(url, new ResponseSubscriber<>(context,
                new ResultCallback<AlreadyUpDefectModel>() {
                    @Override
                    public void onSuccess(AlreadyUpDefectModel detialModel) {
                        view.showDefect(detialModel);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Example: a call for 20–30 fails while it is still the latest, so the
                        // range returns to 10–20 and the next call asks for 20–30 again. A
                        // fromHead call keeps 0–10, which is already the first page.
                        if (!fromHead && pageStart == requestedStart) {
                            pageStart -= 10;
                            pageEnd -= 10;
                        }
                        view.showSuccess(ErrorMessages.toMessage(throwable));
                    }
                }));
    }

    /**
     * Sends a location correction for this user and group, made of the given id, name, description
     * and coordinates; on success the page is closed.
     */
    public void collectAddress(Long uuid, String address, String description, double lat, double lon) {
        Map<String, Object> map = new HashMap<>();

        map.put("userId", userId);
        map.put("groupId", groupId);
        map.put("locationName", address);
        map.put("locationId", uuid);
        map.put("description", description);
        map.put("lat", lat);
        map.put("lon", lon);

        String url = String.format(ApiPaths.addLocationCorrectUrl, Request.instance(context).build(map));

        HttpClient.getInstance(context).get(url,
                new ResponseSubscriber<>(context, new ResultCallback<EmptyModel>() {
                    @Override
                    public void onSuccess(EmptyModel emptyModel) {
                        view.finishPage();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showNotice(ErrorMessages.toMessage(throwable));
                    }
                }));
    }

    /**
     * 更新结束标识状态
     */
    private void refreshEndTrackState() {
        // Sets the inspection end-track preference to true only when no offline inspection of this
        // user and group is still at status 2. The endTrack sent to the view is the AND of the
        // plan, inspection and defect preferences, e.g. true, false and true gives false. It is
        // sent together with the current work-order group id.
        offLineService.queryByStatus(2, userId, groupId,
                new ValueSubscriber<List<OffLineLocalInspactionData>>() {
                    @Override
                    public void handleValue(List<OffLineLocalInspactionData> models) {
                        if (models.size() > 0) {
                            PrefsUtil.putBoolean(context, "workorder_inspection_end_track", false);
                        } else {
                            PrefsUtil.putBoolean(context, "workorder_inspection_end_track", true);
                        }

                        WoIdAndWogId ids = new WoIdAndWogId();

                        boolean flag1 = PrefsUtil.getBoolean(context, "workorder_plan_end_track");
                        boolean flag2 = PrefsUtil.getBoolean(context, "workorder_inspection_end_track");
                        boolean flag3 = PrefsUtil.getBoolean(context, "workorder_defect_end_track");

                        ids.setEndTrack(flag1 && flag2 && flag3);

                        ids.setWorkOrderGroupId(App.getInstance().getWorkOrderGroupId());
                        view.showWoIds(ids);
                    }
                });
    }

    /**
     * Starts the shared offline sync with this presenter's context and a callback. Completion
     * resets the form, and failure shows the formatted error text.
     */
    public void startDataSync() {
        OfflineDataSync.INSTANCE
                .setContext(context)
                .setCallback(new OfflineDataSync.SyncCallback() {
                    @Override
                    public void onSyncCompleted() {
                        view.resetForm();
                    }

                    @Override
                    public void onSyncFailed(String error) {
                        view.showInfo(ErrorMessages.formatMessage(error));
                    }
                })
                .startSync();
    }
}
