/*
 * Drives the plan work order detail screen against a server, with a local database as the fallback
 * for every network step. loadPlanDetail reads the plan from the server, or the stored offline
 * copy if that fails. startWorkOrder and submitPlanFinish send start and finish records; on
 * failure, the request text and image paths are stored locally so that later calls can resend
 * them. After a finish record is accepted, images are uploaded one request each. The fields
 * submitted, pendingUploads and uploadFailed track a submit and its image batch across these
 * callbacks. init must run before any other method, because it creates the four database facades.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;
import android.util.Log;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.facade.LocalDefectRecordFacade;
import com.cybevex.db.greendao.facade.LocalDefectRecordImgFacade;
import com.cybevex.db.greendao.facade.OffLineLocalPlanDataFacade;
import com.cybevex.db.greendao.facade.OffLineLocalTeamUserDataFacade;
import com.cybevex.db.greendao.model.LocalDefectRecord;
import com.cybevex.db.greendao.model.LocalDefectRecordImg;
import com.cybevex.db.greendao.model.OffLineLocalPlanData;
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
import com.cybevex.p.model.AppWOPlanDetail;
import com.cybevex.p.model.ImgDataModel;
import com.cybevex.p.model.Marker2;
import com.cybevex.p.model.WoIdAndWogId;
import com.cybevex.p.model.WorkOrderGroupIdModel;
import com.cybevex.p.ui.a.App;
import com.cybevex.p.ui.view.WorkPlanDetailView;
import com.cybevex.app.util.ErrorMessages;
import com.cybevex.app.util.OffLineDataConverter;

import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanDetailPresenter extends BasePresenter<WorkPlanDetailView> {

    /**
     * The four facades stay null until init runs, so any load or upload called earlier fails on
     * them.
     */
    private LocalDefectRecordFacade defectRecordService;
    private OffLineLocalPlanDataFacade planService;
    private LocalDefectRecordImgFacade defectRecordImgService;
    private OffLineLocalTeamUserDataFacade teamUserService;
    /**
     * Generated once per presenter, so every record and image record this presenter saves carries
     * the same uuid through getUuid.
     */
    private String uuid = StringUtil.randomUuid();
    /**
     * userId and groupId are read once when the presenter is built and go into every request and
     * plan lookup; later changes to the stored user or group are not seen here.
     */
    private long userId = UserInfo.getInstance(context).getUserId();
    private long groupId = PrefsUtil.getLong(context, "group_id");
    private Marker2 planDetailModel = new Marker2();
    private OffLineLocalPlanData localPlanData = new OffLineLocalPlanData();
    /**
     * Set true once the server accepts a finish record. While it is true, submitPlanFinish skips
     * the record and only resends stored images. It is cleared only when a whole image batch
     * succeeds.
     */
    private boolean submitted;
    /**
     * Number of image requests still in flight. uploadImage raises it before each request and both
     * callbacks lower it, so a value of 0 in onSuccess marks the end of a batch.
     */
    private int pendingUploads;
    /**
     * Cleared when an upload starts with no other upload in flight, and set by any failed upload.
     * One failure in a batch therefore stops the batch's cleanup.
     */
    private boolean uploadFailed;
    /**
     * Makes saveDefectImage run one at a time, so that several failures arriving together all
     * update one stored image record. Each queued array holds workOrderId, path, message and
     * uploaded flag, in the order the cast in saveDefectImage reads them.
     */
    private boolean savingImage;
    private final List<Object[]> queuedImageSaves = new ArrayList<>();

    public PlanDetailPresenter(Context context, WorkPlanDetailView view) {
        super(context, view);
    }

    @Override
    public void init() {
        // Must be called before any load, submit or upload method, since those all go through
        // these facades.
        defectRecordService = new LocalDefectRecordFacade(context);
        planService = new OffLineLocalPlanDataFacade(context);
        defectRecordImgService = new LocalDefectRecordImgFacade(context);
        teamUserService = new OffLineLocalTeamUserDataFacade(context);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Sends groupId and woPlanId as the built query of planDetailUrl and passes the server result
     * straight to the view.
     */
    public void loadPlanDetail(final Long workOrderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("woPlanId", workOrderId);
        String reqParam = Request.instance(context).build(params);
        String url = String.format(ApiPaths.planDetailUrl, reqParam);
        HttpClient.getInstance(context).request(url, new ResponseSubscriber<>(context, new ResultCallback<AppWOPlanDetail>() {
            @Override
            public void onError(Throwable e) {
                // fall back to the plan stored offline
                planService.load(workOrderId, userId, groupId, new ValueSubscriber<List<OffLineLocalPlanData>>() {
                    @Override
                    public void handleValue(List<OffLineLocalPlanData> o) {
                        // Only the first stored plan is shown; with no stored copy the view gets
                        // nothing and keeps its current state.
                        if(o.size() > 0) {
                            view.showPlanDetail(OffLineDataConverter.getInstance().toPlanDetail(o.get(0)));
                        }
                    }
                });
            }

            @Override
            public void onSuccess(AppWOPlanDetail result) {
                view.showPlanDetail(result);
            }
        }));
    }

    /**
     * Reads the stored team for the plan and uses only its first row, passing that row's display
     * names and user ids together to the converter.
     */
    public void loadTeamUsers(long planId) {
        teamUserService.load(planId, userId, groupId, new ValueSubscriber<List<OffLineLocalTeamUserData>>() {
            @Override
            public void handleValue(List<OffLineLocalTeamUserData> offLineLocalTeamUserData) {
                if(offLineLocalTeamUserData.size() > 0) {
                    view.showGroupUsers(OffLineDataConverter.getInstance().parseUserModels(offLineLocalTeamUserData.get(0).getDisplayNames(), offLineLocalTeamUserData.get(0).getTeamUserId()));
                }
            }
        });
    }

    /**
     * Shows loading, then picks one of three paths. When nothing is submitted yet and a finish
     * record (workStatus 1) is stored, its saved request text is resent and the new form values
     * are ignored. When nothing is stored, a fresh request is built from the arguments. When a
     * record was already accepted, only the stored images are resent.
     */
    public void submitPlanFinish(final Long workOrderId, double finishedWorkload, Boolean finish, String reason, final String content, String participants, final List<String> compressedImages) {
        view.showLoading();
        if(!submitted) {
            defectRecordService.load(UserInfo.getInstance(context).getUserId(), 2, workOrderId, 1, new ValueSubscriber<LocalDefectRecord>() {
                @Override
                public void handleValue(LocalDefectRecord value) {
                    if (value != null) {
                        // a record saved offline is sent again as it was stored
                        String reqParam = value.getContent();
                        submitDefectRecord(workOrderId, reqParam, compressedImages);
                    } else {
                        Map<String, Object> params = new HashMap<>();
                        params.put("groupId", groupId);
                        params.put("userId", userId);
                        params.put("workOrderId", workOrderId);
                        params.put("workOrderGroupId", App.getInstance().getWorkOrderGroupId());
                        params.put("finishedWorkload", finishedWorkload);
                        params.put("finish", finish);
                        params.put("reason", reason);
                        params.put("content", content);
                        params.put("participants", participants);
                        // Images always go separately through uploadImage after the record is
                        // accepted, so the record carries none.
                        params.put("images", "");
                        String reqParam = Request.instance(context).build(params);
                        submitDefectRecord(workOrderId, reqParam, compressedImages);
                        Log.e("adf", reqParam.toString());
                    }
                }
            });
        } else {
            uploadLocalImages(workOrderId);
        }
    }

    /**
     * On success the local plan is marked status 2, the page closes, and any stored start record
     * (workStatus 0) is deleted so that it is not sent again. On failure the error text is shown
     * and the request is stored as a start record.
     */
    public void startWorkOrder(final long workOrderId) {
        long startTime = DateUtil.currentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("startTime", startTime);
        params.put("userId", userId);
        params.put("workOrderId", workOrderId);
        params.put("workOrderGroupId", App.getInstance().getWorkOrderGroupId());
        String url = String.format(ApiPaths.addWorkOrderStartUrl, Request.instance(context).build(params));
        // Built again from the same map and kept so the failure callback can store the request
        // text.
        final String reqParam = Request.instance(context).build(params);
        HttpClient.getInstance(context).request(url, new ResponseSubscriber<>(context, new ResultCallback<WorkOrderGroupIdModel>() {
            @Override
            public void onError(Throwable e) {
                // showSuccess is used here to display the error text.
                view.showSuccess(ErrorMessages.messageOf(e));
                saveDefectRecord(reqParam, ErrorMessages.messageOf(e), 0, workOrderId);
            }

            @Override
            public void onSuccess(WorkOrderGroupIdModel result) {
                updatePlanStatus(workOrderId, 2, 1);
                view.finishPage();
                defectRecordService.load(UserInfo.getInstance(context).getUserId(), 2, workOrderId, 0, new ValueSubscriber<LocalDefectRecord>() {
                    @Override
                    public void handleValue(LocalDefectRecord value) {
                        if(value != null) {
                            defectRecordService.delete(value, new ValueSubscriber<Void>() {
                                @Override
                                public void handleValue(Void value) {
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
     * Posts reqParam as a form field. On failure the record is stored with workStatus 1 and every
     * image path goes into one image record. On success the end-track flag is refreshed, the plan
     * is marked status 3 and the view gets the returned ids; then the stored finish record is
     * deleted and each image is uploaded.
     */
    public void submitDefectRecord(final long workOrderId, String reqParam, final List<String> compressedImages) {
        Map<String, String> params = new HashMap<>();
        params.put("reqParam", reqParam);
        HttpClient.getInstance(context).request(ApiPaths.addPlanSubmitRecordUrl, params,
                (Observer) new ResponseSubscriber<>(context, new ResultCallback<WoIdAndWogId>() {
                    @Override
                    public void onError(Throwable e) {
                        // saveDefectRecord writes nothing if a record for this work order and
                        // status already exists, so resending a stored record that fails again
                        // adds no duplicate.
                        saveDefectRecord(reqParam, ErrorMessages.messageOf(e), 1, workOrderId);

                        // With an empty list no image record is created, because there is nothing
                        // to resend.
                        if(!compressedImages.isEmpty()) {
                            saveDefectImages(workOrderId, compressedImages, ErrorMessages.messageOf(e), 0);
                        }

                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(WoIdAndWogId result) {
                        refreshEndTrack();
                        updatePlanStatus(workOrderId, 3, 1);
                        view.showWoIds(result);
                        submitted = true;
                        // With no images, no uploadImage call will finish the flow, so the
                        // success is shown and the toolbar set up here. The submitted flag stays
                        // true in that case.
                        if(compressedImages.isEmpty()) {
                            view.showSubmittedAndReload();
                            view.hideLoading();
                        }
                        // Deleting the stored finish record stops a later submitPlanFinish from
                        // resending a record the server has already accepted.
                        defectRecordService.load(UserInfo.getInstance(context).getUserId(), 2, workOrderId, 1, new ValueSubscriber<LocalDefectRecord>() {
                            @Override
                            public void handleValue(LocalDefectRecord value) {
                                if(value != null) {
                                    defectRecordService.delete(value, new ValueSubscriber<Void>() {
                                        @Override
                                        public void handleValue(Void value) {
                                            LogUtil.debug("localDefectRecordService.delete.planDetail.success");
                                        }
                                    });

                                }
                            }
                        });
                        // Each call raises pendingUploads before its request goes out. When the
                        // callbacks arrive after the loop, three images raise the counter to 3,
                        // and only the callback that brings it to 0 completes the batch.
                        for(int i = 0;  i < compressedImages.size(); i++) {
                            uploadImage(compressedImages.get(i), workOrderId, i == compressedImages.size() - 1);
                        }
                    }
                }));
    }

    /**
     * Resends images stored after earlier failures. Only the first stored image record is read,
     * and its paths are split on ';'; for example, "x.jpg;y.jpg" gives two uploads. The work order
     * id is taken from the stored record, not from the argument.
     */
    public void uploadLocalImages(Long workOrderId) {
        defectRecordImgService.load(UserInfo.getInstance(context).getUserId(), workOrderId, 2,
                new ValueSubscriber<List<LocalDefectRecordImg>>() {
            @Override
            public void handleValue(List<LocalDefectRecordImg> imgs) {
                // An empty result, or a record with no paths, starts no upload, so the loading
                // shown by submitPlanFinish stays up.
                if(imgs.size() > 0) {
                    LocalDefectRecordImg defectRecordImg = imgs.get(0);
                    if(defectRecordImg != null) {
                        if (StringUtil.isNotEmpty(defectRecordImg.getImgPaths())) {
                            String[] images = defectRecordImg.getImgPaths().split(";");
                            for (int j = 0; j < images.length; j++) {
                                uploadImage(images[j], defectRecordImg.getWorkOrderId(), j == images.length - 1);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Copies the image into the crop folder under its own file name, resizes that copy in place to
     * 1080 by 720, and sends it Base64-encoded as a one-element images array. Each call is a
     * separate request sharing the batch counters.
     */
    public void uploadImage(String imagePath, final long workOrderId, final boolean end) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("userId", userId);
        params.put("workOrderId", workOrderId);

        // copy the image into the crop folder and shrink it before encoding
        String subDir = FileUtil.getOrCreateFolder(FileUtil.cropImageDir)
                        + File.separator
                        + imagePath.substring(imagePath.lastIndexOf("/")+1);
        File temp = new File(imagePath);
        File to = new File(subDir);
        // When the image already sits at the target path, such as a stored path resent by
        // uploadLocalImages, false is passed so that copyFile is not told to delete the file it is
        // copying onto.
        boolean deleteSrc = imagePath.equals(subDir) ? false : true;
        FileUtil.copyFile(temp, to, deleteSrc);
        FileUtil.resizeImageInPlace(subDir, 1080, 720);

        params.put("images", new String[] { ImageEncoder.compressToBase64(subDir, 40) });
        Map<String, String> body = new HashMap<>();
        body.put("reqParam", Request.instance(context).build(params));

        // Postfix increment: the old value is compared, so the reset happens only for the upload
        // that starts a new batch.
        if (pendingUploads++ == 0) {
            uploadFailed = false;
        }
        HttpClient.getInstance(context).request(ApiPaths.addWorkOrderImagesUrl, body, (Observer) new ResponseSubscriber<>(context, new ResultCallback<ImgDataModel>() {
            @Override
            public void onError(Throwable e) {
                // The failed path is stored with uploaded 1 for a later resend. submitted stays
                // true, so the next submitPlanFinish goes to uploadLocalImages.
                uploadFailed = true;
                pendingUploads--;
                saveDefectImage(workOrderId, imagePath, ErrorMessages.messageOf(e), 1);
                view.hideLoading();
            }

            @Override
            public void onSuccess(ImgDataModel result) {
                // Only the last upload of a batch to finish runs this, and only if none of the
                // batch failed. It clears the submitted flag, restores the toolbar and deletes
                // the stored image record. Other calls that succeed do nothing more.
                pendingUploads--;
                if(pendingUploads == 0 && !uploadFailed) {
                    submitted = false;
                    view.showSubmittedAndReload();
                    view.hideLoading();
                    // Deletes only the first stored image record for the work order, the one
                    // uploadLocalImages and saveDefectImage read and write.
                    defectRecordImgService.load(UserInfo.getInstance(context).getUserId(), workOrderId, 2, new ValueSubscriber<List<LocalDefectRecordImg>>() {
                        @Override
                        public void handleValue(List<LocalDefectRecordImg> imgs) {
                            if (imgs.size() > 0) {
                                LocalDefectRecordImg defectRecordImg = imgs.get(0);
                                defectRecordImgService.delete(defectRecordImg, new ValueSubscriber<Void>() {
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
        }));
    }

    /**
     * Looks up a stored record of type 2 for this work order and workStatus, and only when none
     * exists saves a new one holding the request text, the presenter uuid and the current time.
     * After the save, a start failure (workStatus 0) marks the plan status 2 and closes the page.
     * Any other status marks it status 3, refreshes the end-track flag and finishes the page. If a
     * record already exists, nothing is shown and the plan is not updated.
     */
    private void saveDefectRecord(String reqParam, String msg, int workStatus, long workOrderId) {
        defectRecordService.load(UserInfo.getInstance(context).getUserId(), 2, workOrderId, workStatus, new ValueSubscriber<LocalDefectRecord>() {
            @Override
            public void handleValue(LocalDefectRecord value) {
                if(value == null) {
                    LocalDefectRecord defectRecord = new LocalDefectRecord();
                    defectRecord.setUserId(UserInfo.getInstance(context).getUserId());
                    defectRecord.setType(2);
                    defectRecord.setUuid(getUuid());
                    defectRecord.setWorkStatus(workStatus);
                    defectRecord.setWorkOrderId(workOrderId);
                    defectRecord.setContent(reqParam);
                    defectRecord.setStartTime(System.currentTimeMillis());
                    defectRecordService.save(defectRecord, new ValueSubscriber<LocalDefectRecord>() {
                        @Override
                        public void handleValue(LocalDefectRecord value) {
                            view.showMessage(msg + "，上传失败！ 已将数据保存在本地");
                            if(workStatus == 0) {
                                updatePlanStatus(workOrderId, 2, 1);
                                view.finishPage();
                            } else {
                                updatePlanStatus(workOrderId, 3, 1);
                                refreshEndTrack();
                                view.showSavedAndFinish();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Adds one failed image path to the stored image record, creating the record if none exists.
     * The path is appended after ';' unless StringUtil.contains reports it already present; for
     * example, "a.jpg;b.jpg" plus "c.jpg" becomes "a.jpg;b.jpg;c.jpg". The uploaded flag is
     * overwritten on every call.
     */
    private void saveDefectImage(long workOrderId, String imagePath, String msg, int uploaded) {
        if (savingImage) {
            queuedImageSaves.add(new Object[] { workOrderId, imagePath, msg, uploaded });
            return;
        }
        // Set before the asynchronous load and cleared only in the save callback, so a second call
        // in between is queued instead of reading the record before the first write lands.
        savingImage = true;
        defectRecordImgService.load(UserInfo.getInstance(context).getUserId(), workOrderId, 2, new ValueSubscriber<List<LocalDefectRecordImg>>() {
            @Override
            public void handleValue(List<LocalDefectRecordImg> imgs) {
                LocalDefectRecordImg defectRecordImg;
                if (imgs.size() == 0) {
                    defectRecordImg = new LocalDefectRecordImg();
                    defectRecordImg.setUserId(UserInfo.getInstance(context).getUserId());
                    defectRecordImg.setType(2);
                    defectRecordImg.setUuid(getUuid());
                    defectRecordImg.setWorkOrderId(workOrderId);
                    defectRecordImg.setImgPaths(imagePath);
                    defectRecordImg.setUploaded(uploaded);
                } else {
                    defectRecordImg = imgs.get(0);
                    defectRecordImg.setUploaded(uploaded);
                    if(!StringUtil.contains(defectRecordImg.getImgPaths(), imagePath)) {
                        defectRecordImg.setImgPaths(defectRecordImg.getImgPaths() + ";" + imagePath);
                    }
                }
                defectRecordImgService.save(defectRecordImg, new ValueSubscriber<LocalDefectRecordImg>() {
                    @Override
                    public void handleValue(LocalDefectRecordImg value) {
                        view.showWarning(msg + "，上传失败！ 已将图片保存在本地");
                        savingImage = false;
                        if (!queuedImageSaves.isEmpty()) {
                            // Takes queued saves from the front, so they run in arrival order,
                            // each after the previous save has finished.
                            Object[] next = queuedImageSaves.remove(0);
                            saveDefectImage((Long) next[0], (String) next[1], (String) next[2], (Integer) next[3]);
                        }
                    }
                });
            }
        });
    }

    /**
     * Stores the whole path list, joined by StringUtil.join, as the image record. A new record
     * gets the uploaded flag. An existing record keeps its flag and is rewritten only when the
     * joined text differs; otherwise no save runs and no warning is shown.
     */
    private void saveDefectImages(long workOrderId, List<String> imagePaths, String msg, int uploaded) {
        defectRecordImgService.load(UserInfo.getInstance(context).getUserId(), workOrderId, 2, new ValueSubscriber<List<LocalDefectRecordImg>>() {
            @Override
            public void handleValue(List<LocalDefectRecordImg> imgs) {
                LocalDefectRecordImg defectRecordImg;
                if (imgs.size() == 0) {
                    defectRecordImg = new LocalDefectRecordImg();
                    defectRecordImg.setUserId(UserInfo.getInstance(context).getUserId());
                    defectRecordImg.setType(2);
                    defectRecordImg.setUuid(getUuid());
                    defectRecordImg.setWorkOrderId(workOrderId);
                    defectRecordImg.setImgPaths(StringUtil.join(imagePaths));
                    defectRecordImg.setUploaded(uploaded);
                    defectRecordImgService.save(defectRecordImg, new ValueSubscriber<LocalDefectRecordImg>() {
                        @Override
                        public void handleValue(LocalDefectRecordImg value) {
                            view.showWarning(msg + "，上传失败！ 已将图片保存在本地");
                        }
                    });
                } else {
                    defectRecordImg = imgs.get(0);
                    if(!StringUtil.join(imagePaths).equals(defectRecordImg.getImgPaths())) {
                        defectRecordImg.setImgPaths(StringUtil.join(imagePaths));
                        defectRecordImgService.save(defectRecordImg, new ValueSubscriber<LocalDefectRecordImg>() {
                            @Override
                            public void handleValue(LocalDefectRecordImg value) {
                                view.showWarning(msg + "，上传失败！ 已将图片保存在本地");
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Sets status and uploaded on the first stored plan for this work order, user and group, and
     * does nothing when no plan is stored. The callers pass 2 after a start and 3 after a finish,
     * with appReport always 1.
     */
    private void updatePlanStatus(long workOrderId, int finish, int appReport) {
        planService.load(workOrderId, userId, groupId, new ValueSubscriber<List<OffLineLocalPlanData>>() {
            @Override
            public void handleValue(List<OffLineLocalPlanData> list) {
                if (list.size() > 0) {
                    OffLineLocalPlanData localPlanData = list.get(0);
                    localPlanData.setStatus(finish);
                    localPlanData.setUploaded(appReport);
                    planService.save(localPlanData);
                }
            }
        });
    }

    /**
     * Stores whether any plan still has status 2, then reads that flag together with the
     * inspection and defect flags from preferences. It sends the view a new WoIdAndWogId that
     * carries only the combined end-track value and the current group id.
     */
    private void refreshEndTrack() {
        // the track may only end when no plan is still in status 2 and the other work order types agree
        planService.loadByStatus(2, Long.valueOf(userId), groupId, new ValueSubscriber<List<OffLineLocalPlanData>>() {
            @Override
            public void handleValue(List<OffLineLocalPlanData> offLineLocalPlanData) {
                if(offLineLocalPlanData.size() > 0) {
                    // Any stored plan still in status 2 stores false here, so the combined
                    // end-track value below is false.
                    PrefsUtil.putBoolean(context, "workorder_plan_end_track", false);
                } else {
                    PrefsUtil.putBoolean(context, "workorder_plan_end_track", true);
                }
                WoIdAndWogId woIdAndWogId = new WoIdAndWogId();
                boolean planEndTrack = PrefsUtil.getBoolean(context, "workorder_plan_end_track");
                boolean inspectionEndTrack = PrefsUtil.getBoolean(context, "workorder_inspection_end_track");
                boolean defectEndTrack = PrefsUtil.getBoolean(context, "workorder_defect_end_track");
                // True only when all three stored flags are true. A missing key reads as whatever
                // PrefsUtil.getBoolean returns by default.
                woIdAndWogId.setEndTrack(planEndTrack && inspectionEndTrack && defectEndTrack);
                woIdAndWogId.setWorkOrderGroupId(App.getInstance().getWorkOrderGroupId());
                view.showWoIds(woIdAndWogId);
            }
        });
    }

    /**
     * The same value for the presenter's whole life, shared by every record it saves.
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * Shows the first stored plan for this id without calling the server, using the same
     * conversion as the fallback in loadPlanDetail; with no stored plan the view is left
     * unchanged.
     */
    public void loadLocalPlan(long planId) {
        planService.load(planId, userId, groupId, new ValueSubscriber<List<OffLineLocalPlanData>>() {
            @Override
            public void handleValue(List<OffLineLocalPlanData> localPlanData) {
                if (localPlanData.size() > 0) {
                    OffLineLocalPlanData data = localPlanData.get(0);
                    view.showPlanDetail(OffLineDataConverter.getInstance().toPlanDetail(data));
                }
            }
        });
    }

}
