/*
 * Drives a defect work-order detail screen: it loads a defect from the server or from offline
 * storage, starts it, submits its finish record and uploads its images, and reports each outcome
 * to the view. When a network call fails, the request body or image paths go into local tables
 * keyed by user, type 4 and defect id, and a later successful call deletes those rows. Starting
 * sets the offline defect status to 2 and finishing sets it to 3, after which a shared end-track
 * flag is recomputed from preferences. init has to run before the public methods, since it creates
 * the facades and reads the ids. The submitted flag and the upload counters carry state from
 * submitDefectRecord through uploadImage to later submitDefectFinish calls.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.facade.LocalDefectRecordFacade;
import com.cybevex.db.greendao.facade.LocalDefectRecordImgFacade;
import com.cybevex.db.greendao.facade.OffLineLocalDefectDataFacade;
import com.cybevex.db.greendao.facade.OffLineLocalTeamUserDataFacade;
import com.cybevex.db.greendao.model.LocalDefectRecord;
import com.cybevex.db.greendao.model.LocalDefectRecordImg;
import com.cybevex.db.greendao.model.OffLineLocalDefectData;
import com.cybevex.db.greendao.model.OffLineLocalTeamUserData;
import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.DateUtil;
import com.cybevex.net.util.FileUtil;
import com.cybevex.net.util.ImageEncoder;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.p.model.AppWODefectDetail;
import com.cybevex.p.model.ImgDataModel;
import com.cybevex.p.model.WoIdAndWogId;
import com.cybevex.p.model.WorkOrderGroupIdModel;
import com.cybevex.p.ui.a.App;
import com.cybevex.p.ui.view.DefectDetailView;
import com.cybevex.app.util.ErrorMessages;
import com.cybevex.app.util.OffLineDataConverter;

import io.reactivex.Observer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkOrderDefectPresenter extends BasePresenter<DefectDetailView> {

    /**
     * Both are set in init: the group from the "group_id" preference and the user from UserInfo.
     * They scope every local query and are sent with each request.
     */
    private long groupId, userId;

    /**
     * Set to true once the server accepts the finish record, and cleared only when an image batch
     * ends with no failure. While it is true, submitDefectFinish does not send the record again
     * and only retries the stored images.
     */
    private boolean submitted;

    /**
     * Number of image uploads still in flight. It goes up before each post and down in both the
     * success and the error callback, so a batch ends when it is back at 0.
     */
    private int pendingUploads;

    /**
     * Set by any failed upload in the current batch and reset only when a new upload starts while
     * the count is 0. Example: three uploads where the second fails; when the third succeeds the
     * count is 0 but this is still true, so no success is reported.
     */
    private boolean uploadFailed;

    private LocalDefectRecordFacade localRecordService;

    private LocalDefectRecordImgFacade localImgService;

    private OffLineLocalDefectDataFacade offLineDefectService;

    private OffLineLocalTeamUserDataFacade offLineTeamUserService;

    /**
     * Generated once per presenter, so every local record and image row that this instance creates
     * carries the same value.
     */
    private String uuid;

    /**
     * Only the uuid is set here; the facades and ids stay unset until init runs.
     */
    public WorkOrderDefectPresenter(Context context, DefectDetailView view) {
        super(context, view);
        this.uuid = StringUtil.randomUuid();
    }

    /**
     * Changes only the first offline defect that matches this user and group, and changes nothing
     * when there is none. Status 2 follows a start and 3 follows a finish; after status 3 the
     * track state is recomputed.
     */
    private void updateDefectStatus(long defectId, final int status, final int uploaded) {
        offLineDefectService.queryById(defectId, this.userId, groupId, new ValueSubscriber<List<OffLineLocalDefectData>>() {
            @Override
            public void handleValue(List<OffLineLocalDefectData> entities) {
                if (entities.size() > 0) {
                    OffLineLocalDefectData localDefectData = entities.get(0);
                    localDefectData.setStatus(status);
                    localDefectData.setUploaded(uploaded);
                    offLineDefectService.save(localDefectData);
                }
                // This check sits outside the size test, so the track flag is recomputed even when
                // no offline row matched.
                if (status == 3) {
                    markTrackEnded(defectId);
                }
            }
        });
    }

    /**
     * Adds one failed image path to the single type-4 image row for this user and defect, creating
     * the row if none exists. The row is always saved, its uploaded value is overwritten, and the
     * view always gets the message.
     */
    private void saveImageLocally(final long defectId, final String filePath, final String errorMessage, final int uploaded) {
        localImgService.query(userId, defectId, 4, new ValueSubscriber<List<LocalDefectRecordImg>>() {
            @Override
            public void handleValue(List<LocalDefectRecordImg> locals) {
                final LocalDefectRecordImg local;
                if (locals.size() == 0) {
                    local = new LocalDefectRecordImg();
                    local.setUserId(userId);
                    local.setType(4);
                    local.setUuid(getUuid());
                    local.setWorkOrderId(defectId);
                    local.setImgPaths(filePath);
                    local.setUploaded(uploaded);
                } else {
                    local = locals.get(0);
                    local.setUploaded(uploaded);
                    // The path is appended with a ';' separator only when the stored string
                    // doesn't already contain it, so repeated failures of the same file don't add
                    // it twice. uploadPendingImages later splits on that same separator.
                    if (!StringUtil.contains(local.getImgPaths(), filePath)) {
                        local.setImgPaths(local.getImgPaths() + ";" + filePath);
                    }
                }
                localImgService.save(local, new ValueSubscriber<LocalDefectRecordImg>() {
                    @Override
                    public void handleValue(LocalDefectRecordImg localDefectRecordImg) {
                        // The error text from ErrorMessages is followed by a fixed notice that the
                        // upload failed and the image was kept locally.
                        view.showImageSavedMessage(errorMessage + "，上传失败！ 已将图片保存在本地");
                    }
                });
            }
        });
    }


    /**
     * Stores the whole image list of a finish record that the server rejected. Unlike
     * saveImageLocally, it replaces the stored paths instead of appending to them, and it leaves
     * the uploaded value of an existing row unchanged.
     */
    private void saveImagesLocally(final long defectId, final List<String> filePaths, final String errorMessage, final int uploaded) {
        localImgService.query(userId, defectId, 4, new ValueSubscriber<List<LocalDefectRecordImg>>() {
            @Override
            public void handleValue(List<LocalDefectRecordImg> locals) {
                final LocalDefectRecordImg local;
                if (locals.size() == 0) {
                    local = new LocalDefectRecordImg();
                    local.setUserId(userId);
                    local.setType(4);
                    local.setUuid(getUuid());
                    local.setWorkOrderId(defectId);
                    local.setImgPaths(StringUtil.join(filePaths));
                    local.setUploaded(uploaded);
                    localImgService.save(local, new ValueSubscriber<LocalDefectRecordImg>() {
                        @Override
                        public void handleValue(LocalDefectRecordImg localDefectRecordImg) {
                            view.showImageSavedMessage(errorMessage + "，上传失败！ 已将图片保存在本地");
                        }
                    });
                } else {
                    local = locals.get(0);
                    // The joined paths are compared. When they match the stored list, nothing
                    // is saved and no message is shown.
                    if (StringUtil.join(filePaths).equals(local.getImgPaths())) {
                        // nothing has changed
                    } else {
                        local.setImgPaths(StringUtil.join(filePaths));
                        localImgService.save(local, new ValueSubscriber<LocalDefectRecordImg>() {
                            @Override
                            public void handleValue(LocalDefectRecordImg localDefectRecordImg) {
                                view.showImageSavedMessage(errorMessage + "，上传失败！ 已将图片保存在本地");
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Stores the request body of a start (workStatus 0) or finish (workStatus 1) that failed to
     * reach the server, then moves the view and the offline status on as if the step had happened.
     * If a row already exists for this user, defect and workStatus, nothing is saved and nothing
     * is shown, so the first stored body is kept.
     */
    private void saveDefectRecordLocally(final String data, final String errorMessage, final int workStatus, final long defectId) {
        localRecordService.query(this.userId, 4, defectId, workStatus, new ValueSubscriber<LocalDefectRecord>() {
            @Override
            public void handleValue(LocalDefectRecord e) {
                if (null == e) {
                    final LocalDefectRecord localPlanRecord = new LocalDefectRecord();
                    localPlanRecord.setUserId(userId);
                    localPlanRecord.setType(4);
                    localPlanRecord.setUuid(getUuid());
                    localPlanRecord.setWorkStatus(workStatus);
                    localPlanRecord.setWorkOrderId(defectId);
                    localPlanRecord.setContent(data);
                    // Local clock time of the first failed attempt, not the start time carried
                    // inside the body.
                    localPlanRecord.setStartTime(System.currentTimeMillis());

                    localRecordService.save(localPlanRecord, new ValueSubscriber<LocalDefectRecord>() {
                        @Override
                        public void handleValue(LocalDefectRecord entity) {
                            view.showDataSavedMessage(errorMessage + "，上传失败！ 已将数据保存在本地");
                            // workStatus 0 only comes from startDefect's error path and 1 from
                            // submitDefectRecord's. In both cases the offline status is saved with
                            // uploaded set to 1.
                            if (workStatus == 0) {
                                view.onDefectStarted();
                                updateDefectStatus(defectId, 2, 1);
                            } else {
                                updateDefectStatus(defectId, 3, 1);
                                view.onFinishSavedLocally();
                            }
                        }
                    });

                }

            }
        });

    }

    /**
     * Recomputes the defect part of the end-track state, then combines it with the plan and
     * inspection flags read from preferences and passes the result to the view.
     */
    private void markTrackEnded(final long finishedId) {
        offLineDefectService.queryByStatus(2, userId, groupId, new ValueSubscriber<List<OffLineLocalDefectData>>() {
            @Override
            public void handleValue(List<OffLineLocalDefectData> offLineLocalInspectionData) {
                // The defect flag is false while any other offline defect for this user and group
                // still has status 2, the status set when a defect is started. The finished one is
                // not counted, as its change to status 3 may not be written yet.
                int running = 0;
                for (OffLineLocalDefectData data : offLineLocalInspectionData) {
                    // Matched on the work-order id, which is the same id that updateDefectStatus
                    // passes in as finishedId.
                    if (data.getWorkOrderId() != finishedId) running++;
                }
                if (running > 0) {
                    PrefsUtil.putBoolean(context, "workorder_defect_end_track", false);
                } else {
                    PrefsUtil.putBoolean(context, "workorder_defect_end_track", true);
                }
                WoIdAndWogId w = new WoIdAndWogId();
                boolean p, i, d;
                p = PrefsUtil.getBoolean(context, "workorder_plan_end_track");
                i = PrefsUtil.getBoolean(context, "workorder_inspection_end_track");
                d = PrefsUtil.getBoolean(context, "workorder_defect_end_track");
                // Equivalent to p && i && d: tracking ends only when all three flags are true.
                // Example: p=true, i=true, d=false gives false.
                w.setEndTrack(!(!p || !i || !d));
                w.setWorkOrderGroupId(App.getInstance().getWorkOrderGroupId());
                view.showEndTrack(w);
            }
        });
    }

    /**
     * Builds the four facades and reads the scoping ids. Every other method depends on these
     * fields.
     */
    @Override
    public void init() {
        localRecordService = new LocalDefectRecordFacade(context);
        localImgService = new LocalDefectRecordImgFacade(context);
        offLineDefectService = new OffLineLocalDefectDataFacade(context);
        offLineTeamUserService = new OffLineLocalTeamUserDataFacade(context);
        groupId = PrefsUtil.getLong(context, "group_id");
        userId = UserInfo.getInstance(context).getUserId();
    }

    /**
     * Shows team members from the first matching offline row; when there is none, the view gets
     * nothing.
     */
    public void loadTeamUsers(long defectId){
        offLineTeamUserService.query(defectId, this.userId, groupId, new ValueSubscriber<List<OffLineLocalTeamUserData>>() {
            @Override
            public void handleValue(List<OffLineLocalTeamUserData> entities) {
                if(entities.size() > 0){
                    // Display names and ids are stored as separate fields of the row and are
                    // paired up by the converter.
                    view.showTeamUsers(OffLineDataConverter.getInstance().parseUserModels(entities.get(0).getDisplayNames(), entities.get(0).getTeamUserId()));
                }
            }
        });
    }

    /**
     * Posts an already built body under "reqParam". On error it stores the body as a finish
     * (workStatus 1) and, if there are images, the whole path list with uploaded 0. On success it
     * marks the offline defect finished, deletes any stored finish body and starts one upload per
     * image.
     */
    public void submitDefectRecord(final long defectId, final String data, final List<String> filePaths) {
        Map<String, String> map = new HashMap<>();
        map.put("reqParam", data);
        HttpClient.getInstance(this.context).post(ApiPaths.addDefectSubmitRecordUrl, map,
                (Observer) new ResponseSubscriber<WoIdAndWogId>(this.context, new ResultCallback<WoIdAndWogId>() {
                    @Override
                    public void onError(Throwable e) {
                        saveDefectRecordLocally(data, ErrorMessages.getMessage(e), 1, defectId);
                        // With no images, nothing is stored on the image side.
                        if (!filePaths.isEmpty()) {
                            saveImagesLocally(defectId, filePaths, ErrorMessages.getMessage(e), 0);
                        }
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(WoIdAndWogId data) {
                        updateDefectStatus(defectId, 3, 1);
                        submitted = true;
                        // With no images, success is reported here. Otherwise loading stays
                        // visible until uploadImage sees the batch end without failures and calls
                        // onImagesUploaded.
                        if (filePaths.isEmpty()) {
                            view.onSubmitSuccess();
                            view.hideLoading();
                        }
                        // Removes the stored finish body, so a later submitDefectFinish builds a
                        // fresh one instead of resending the old one.
                        localRecordService.query(userId, 4, defectId, 1, new ValueSubscriber<LocalDefectRecord>() {
                            @Override
                            public void handleValue(LocalDefectRecord localDefectRecord) {
                                if (localDefectRecord != null) {
                                    localRecordService.delete(localDefectRecord, new ValueSubscriber<Void>() {
                                        @Override
                                        public void handleValue(Void aVoid) {
                                            LogUtil.debug("localDefectRecordService.delete.defectDetail.success");
                                        }
                                    });
                                }

                            }
                        });
                        // Each image is posted on its own. The batch state lives in pendingUploads
                        // and uploadFailed, not in the order of completion.
                        for (int i = 0; i < filePaths.size(); i++) {
                            uploadImage(filePaths.get(i), defectId, i == (filePaths.size() - 1));
                        }
                    }
                }));
    }

    /**
     * Tries the server first and falls back to the offline copy only when the request fails.
     */
    public void loadDefectDetail(final Long defectId) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("woDefectId", defectId);
        String reqData = Request.instance(this.context).build(params);
        // The parameters are encoded by Request.build and placed into the URL template.
        HttpClient.getInstance(this.context).get(String.format(ApiPaths.defectDetailUrl, reqData),
                new ResponseSubscriber<AppWODefectDetail>(this.context, new ResultCallback<AppWODefectDetail>() {
                    @Override
                    public void onSuccess(AppWODefectDetail data) {
                        view.showDefectDetail(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When no offline row exists either, the view is not updated.
                        offLineDefectService.queryById(defectId, userId, groupId, new ValueSubscriber<List<OffLineLocalDefectData>>() {
                            @Override
                            public void handleValue(List<OffLineLocalDefectData> entities) {
                                if (entities.size() > 0) {
                                    OffLineLocalDefectData qLocalDefectData = entities.get(0);
                                    AppWODefectDetail defectDetail = OffLineDataConverter.getInstance().toDefectDetail(qLocalDefectData);
                                    view.showDefectDetail(defectDetail);
                                }
                            }
                        });
                    }
                }));
    }

    /**
     * Shows loading first; the loading indicator is hidden by whichever callback path ends the
     * work. The finish and repair choices, reason, content, participants and status are only used
     * when no stored body exists.
     */
    public void submitDefectFinish(final Long defectOrderId, final Long defectId,
                                   final int status, final boolean finish, final boolean repair,
                                   final String reason, final String content,
                                   final String participants, final List<String> filePaths) {
        view.showLoading();
        if (!submitted) {
            localRecordService.query(userId, 4, defectOrderId, 1,
                    new ValueSubscriber<LocalDefectRecord>() {
                        @Override
                        public void handleValue(LocalDefectRecord e) {
                            String inputData;
                            // if find local data, use it, otherwise build it from the input
                            if (null != e) {
                                // A body stored by an earlier failed submission is sent unchanged,
                                // and the current arguments are ignored.
                                inputData = e.getContent();
                            } else {
                                Map<String, Object> params = new HashMap<>();
                                params.put("groupId", groupId);
                                params.put("workOrderId", defectOrderId);
                                params.put("workOrderGroupId", App.getInstance().getWorkOrderGroupId());
                                params.put("defectId", defectId);
                                params.put("userId", userId);
                                params.put("finish", finish);
                                params.put("reason", reason);
                                params.put("repair", repair);
                                params.put("content", content);
                                params.put("participants", participants);
                                params.put("status", status);
                                // Left empty because the images go separately through uploadImage
                                // after the record is accepted.
                                params.put("images", "");
                                inputData = Request.instance(context).build(params);
                            }
                            submitDefectRecord(defectOrderId, inputData, filePaths);
                        }
                    });
        } else {
            // The record is already on the server, so only the stored image paths are sent again
            // and filePaths is not used.
            uploadPendingImages(defectOrderId);
        }
    }

    /**
     * Copies the image into the crop folder, resizes that copy, encodes it as base64 with the
     * value 40 passed to the encoder, and posts it alone. Batch tracking uses the shared counters.
     */
    public void uploadImage(final String filePath, final long defectId, final boolean last) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("userId", userId);
        params.put("workOrderId", defectId);
        String orderDir = FileUtil.getOrCreateFolder(FileUtil.cropImageDir);
        File tfile = new File(filePath);

        // Target name is the part after the last '/'. Example: "/sdcard/DCIM/a.jpg" becomes
        // orderDir + separator + "a.jpg".
        String fpath = orderDir + File.separator + filePath.substring(filePath.lastIndexOf("/") + 1);
        File desFile = new File(fpath);
        // The third argument is false only when the source path is already the target path.
        FileUtil.copyFile(tfile, desFile, !filePath.equals(fpath));

        // resize the copied image before encoding it
        FileUtil.resizeImageInPlace(fpath, 1080, 720);

        // The images parameter is an array holding this single encoded image.
        params.put("images", new String[]{ImageEncoder.compressToBase64(fpath, 40)});

        Map<String, String> pMap = new HashMap<>();
        String reqData = Request.instance(this.context).build(params);
        pMap.put("reqParam", reqData);
        // A new batch starts only when nothing is in flight, so failures from an earlier batch
        // don't block the success report of this one.
        if (pendingUploads == 0) {
            uploadFailed = false;
        }
        pendingUploads++;
        HttpClient.getInstance(this.context).post(ApiPaths.addWorkOrderImagesUrl, pMap,
                (Observer) new ResponseSubscriber<ImgDataModel>(this.context, new ResultCallback<ImgDataModel>() {
                    @Override
                    public void onSuccess(ImgDataModel data) {
                        // Only the upload that completes a batch without any failure clears
                        // submitted, notifies the view and deletes the locally stored image record.
                        pendingUploads--;
                        if (pendingUploads == 0 && !uploadFailed) {
                            // last one
                            submitted = false;
                            view.onImagesUploaded();
                            view.hideLoading();
                            // The stored image row is deleted only after a whole batch succeeds,
                            // so paths from a failed batch stay available to uploadPendingImages.
                            localImgService.query(userId, defectId, 4, new ValueSubscriber<List<LocalDefectRecordImg>>() {
                                @Override
                                public void handleValue(List<LocalDefectRecordImg> localDefectRecordImgs) {
                                    if (localDefectRecordImgs.size() > 0) {
                                        LocalDefectRecordImg it = localDefectRecordImgs.get(0);
                                        localImgService.delete(it, new ValueSubscriber<Void>() {
                                            @Override
                                            public void handleValue(Void aVoid) {
                                                LogUtil.debug("localDefectRecordImgService.delete.defectDetail.success");
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The counter goes down even on failure so the batch can still end, but
                        // the set flag keeps any later success in this batch from being reported.
                        pendingUploads--;
                        uploadFailed = true;
                        // Saved with uploaded set to 1, the same value used for saved start and
                        // finish status changes.
                        saveImageLocally(defectId, filePath, ErrorMessages.getMessage(e), 1);
                        // Loading is hidden on every failure, even while other uploads are still
                        // pending.
                        view.hideLoading();
                    }
                }));
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Delegates to startDefect with no other work.
     */
    public void submitPlanDefect(Long defectId) {
        startDefect(defectId);
    }

    /**
     * Sends the start request with the current time. On error it shows the error and stores the
     * body as a start (workStatus 0), which also marks the defect started locally. On success it
     * sets offline status 2, notifies the view and deletes any stored start body.
     */
    public void startDefect(final long defectId) {
        long startTime = DateUtil.now();
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("startTime", startTime);
        params.put("userId", userId);
        params.put("workOrderId", defectId);
        params.put("workOrderGroupId", App.getInstance().getWorkOrderGroupId());
        final String reqData = Request.instance(this.context).build(params);
        // Encodes the same parameters a second time to fill the URL template. The copy kept in
        // reqData is used only if the request fails.
        String url = String.format(ApiPaths.startDefectUrl, Request.instance(this.context).build(params));
        HttpClient.getInstance(this.context).get(url,
                new ResponseSubscriber<WorkOrderGroupIdModel>(this.context, new ResultCallback<WorkOrderGroupIdModel>() {
                    @Override
                    public void onError(Throwable e) {
                        view.showStartError(ErrorMessages.getMessage(e));
                        saveDefectRecordLocally(reqData, ErrorMessages.getMessage(e), 0, defectId);
                    }

                    @Override
                    public void onSuccess(WorkOrderGroupIdModel data) {
                        updateDefectStatus(defectId, 2, 1);
                        view.onDefectStarted();
                        localRecordService.query(userId, 4, defectId, 0, new ValueSubscriber<LocalDefectRecord>() {
                            @Override
                            public void handleValue(LocalDefectRecord localDefectRecord) {
                                if (localDefectRecord != null) {
                                    localRecordService.delete(localDefectRecord, new ValueSubscriber<Void>() {
                                        @Override
                                        public void handleValue(Void aVoid) {
                                            LogUtil.debug("localDefectRecordService.delete.planDetail.success");
                                        }
                                    });
                                }
                            }
                        });
                    }
                }));
    }

    /**
     * Splits the stored ';'-joined paths and re-uploads each one under the work-order id stored in
     * the row, which may differ from the defectId argument.
     */
    public void uploadPendingImages(final Long defectId) {
        localImgService.query(userId, defectId, 4, new ValueSubscriber<List<LocalDefectRecordImg>>() {
            @Override
            public void handleValue(List<LocalDefectRecordImg> locals) {
                if (locals.size() > 0) {
                    LocalDefectRecordImg local = locals.get(0);
                    if (local != null && StringUtil.isNotEmpty(local.getImgPaths())) {
                        String[] paths = local.getImgPaths().split(";");
                        for (int i = 0; i < paths.length; i++) {
                            uploadImage(paths[i], local.getWorkOrderId(), i == paths.length - 1);
                        }
                    }
                }
            }
        });
    }


    /**
     * Returns the per-instance id that is stamped on the local rows.
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * Reads only the offline copy, with no server request; shows nothing when no row matches.
     */
    public void showLocalDefect(long woDefectId) {
        offLineDefectService.queryById(woDefectId, this.userId, this.groupId, new ValueSubscriber<List<OffLineLocalDefectData>>() {
            @Override
            public void handleValue(List<OffLineLocalDefectData> entities) {
                if (entities.size() > 0) {
                    OffLineLocalDefectData defectData = entities.get(0);
                    AppWODefectDetail defectDetail = OffLineDataConverter.getInstance().toDefectDetail(defectData);
                    view.showDefectDetail(defectDetail);
                }
            }
        });
    }
}
