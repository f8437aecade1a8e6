/*
 * Uploads what is stored offline for the signed-in user: defect records, work-order start and end
 * records for types 2, 3 and 4, and the images of each record. Stored records are grouped into
 * start-only, start-plus-end or single-record lists, and dispatchUpload sends each list to the
 * endpoint matching the first record's type and workStatus. A record is deleted locally only after
 * the server accepts it, and its images are then looked up by uuid and sent one request per path.
 * Image rows are deleted once their uploads finish; for defect images a per-row counter in
 * imgUploadCounts, guarded by this object's monitor, requires all parallel requests to succeed.
 */
package com.cybevex.p.sensor;

import android.content.Context;
import android.util.Log;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.facade.LocalDefectRecordFacade;
import com.cybevex.db.greendao.facade.LocalDefectRecordImgFacade;
import com.cybevex.db.greendao.model.LocalDefectRecord;
import com.cybevex.db.greendao.model.LocalDefectRecordImg;
import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.FileUtil;
import com.cybevex.net.util.ImageEncoder;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.p.model.AddDefectResult;
import com.cybevex.p.model.ImgDataModel;
import com.cybevex.p.model.WoIdAndWogId;
import com.cybevex.p.model.WorkOrderGroupIdModel;
import com.cybevex.app.util.ErrorMessages;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalDataUploader {
    private Context context;
    private LocalDefectRecordFacade defectRecordService;
    private LocalDefectRecordImgFacade imgService;
    /**
     * Maps each image row being sent to the defect endpoint to {requests still pending, requests
     * failed}. uploadImgs creates the entry and imageUploadFinished updates and removes it, both
     * under this object's lock.
     */
    private final Map<LocalDefectRecordImg, int[]> imgUploadCounts = new HashMap<>();
    /**
     * Stays -1 when no UserInfo instance exists at construction; the query methods filter by this
     * value.
     */
    long userId = -1L;

    public LocalDataUploader(Context context) {
        this.context = context;
        defectRecordService = new LocalDefectRecordFacade(context);
        imgService = new LocalDefectRecordImgFacade(context);
        if (UserInfo.getInstance(context) != null) {
            this.userId = UserInfo.getInstance(context).getUserId();
        }
    }

    //上传本地保存的 巡检，计划，病害记录的图片，缺陷信息
    public void uploadLocalData() {
        Log.e("uploadLocalData", "uploadLocalData ZXXXX");
        // Pending image rows are queried first, so type 1 rows whose record was sent earlier and
        // that already hold a server defectId are retried even though their record is gone.
        uploadPendingImages();
        uploadDefectRecords();
        // Types 2, 3 and 4 go through start/end pairing; status 0 is passed for each of them.
        sortAndUploadByType(userId, 2, 0);
        sortAndUploadByType(userId, 3, 0);
        sortAndUploadByType(userId, 4, 0);
    }

    /**
     * 查询开始记录(0)和结束记录(1)，按工单配对后上传，剩下的结束记录单个上传
     */
    public void sortAndUploadByType(long userId, final int type, final int status) {
            // The start records (fourth argument 0) are read first, and the end records (1) are
            // read inside its callback, so both lists are in hand before pairing.
            defectRecordService.queryByStatus(userId, type, status, 0, new ValueSubscriber<List<LocalDefectRecord>>() {
                @Override
                public void handleValue(final List<LocalDefectRecord> startList) {
                    Log.e("查找", "111111");
                    final List<List<LocalDefectRecord>> sortByStartAndEndList = new ArrayList<>();
                    defectRecordService.queryByStatus(userId, type, status, 1, new ValueSubscriber<List<LocalDefectRecord>>() {
                        @Override
                        public void handleValue(List<LocalDefectRecord> recordEnd) {
                            Log.e("查", type+"");
                            // Four cases: both empty does nothing, only ends or only starts sends
                            // each record alone, and both present pairs them by work order.
                            if(startList.isEmpty()){
                                if(recordEnd.isEmpty()){
                                    return;
                                }else {
                                    // 如果 startList 是空的，recordEnd 不为空的情况 如 上传 recordEnd
                                    uploadSortedLists(toSingletonLists(recordEnd), "recordEnd  "+type);
                                }
                            }else {
                                if(recordEnd.isEmpty()){
                                    // 如果 startList 不为空，recordEnd 是空的情况 单个上传 startList
                                    uploadSortedLists(toSingletonLists(startList), "startList  "+type);
                                }else {
                                    // Each group is built as [start] or [start, matched end].
                                    // dispatchUpload reads type and workStatus from the start
                                    // record at index 0.
                                    for (LocalDefectRecord recordStart : startList) {
                                        List<LocalDefectRecord> singletonList = new ArrayList<>();
                                        singletonList.add(recordStart);
                                        for (int i = 0; i < recordEnd.size(); i++) {
                                            LocalDefectRecord recordEntity = recordEnd.get(i);
                                            if (recordEntity.getWorkOrderId() == recordStart.getWorkOrderId()) {
                                                singletonList.add(recordEntity);
                                                recordEnd.remove(recordEntity);
                                                i--; // 如果删除了一个元素，需要调整索引，防止跳过下一个元素
                                                break;
                                            }
                                        }
                                        sortByStartAndEndList.add(singletonList);
                                    }
                                    uploadSortedLists(sortByStartAndEndList, "sortByStartAndEndList  "+type);
                                    // Ends with no matching start are sent alone through the end
                                    // endpoint for their type.
                                    if(!recordEnd.isEmpty()){
                                        uploadSortedLists(toSingletonLists(recordEnd), "recordEnd  "+type); // 还剩下的recordEnd 单个上传
                                    }
                                }
                            }
                        }
                    });
                }
            });
    }

    public void uploadRecordImages(final long defectId, final LocalDefectRecord record, final String tag) {
        // The image row belongs to the record through the same user, type and uuid.
        imgService.queryByUuid(record.getUserId(), record.getType(), record.getUuid(), new ValueSubscriber<LocalDefectRecordImg>() {
            @Override
            public void handleValue(LocalDefectRecordImg localDefectRecordImg) {
                // No image row, or a row with no paths, means the record had no images and nothing
                // is sent.
                if (localDefectRecordImg != null && StringUtil.isNotEmpty(localDefectRecordImg.getImgPaths())) {
                    if (record.getType() == 1) {
                        // A row that already holds a defectId keeps it, and only 0 is replaced
                        // with the id from the server. The row is stored with it before sending,
                        // because the record itself is deleted and a retry needs the id.
                        if (localDefectRecordImg.getDefectId() == 0) {
                            localDefectRecordImg.setDefectId(defectId);
                        }
                        imgService.save(localDefectRecordImg, new ValueSubscriber<LocalDefectRecordImg>() {
                            @Override
                            public void handleValue(LocalDefectRecordImg saved) {
                                uploadImgs(localDefectRecordImg);
                            }
                        });
                    } else {
                        // Non-defect records send to the work-order endpoint, which reads
                        // workOrderId from the image row, so defectId is not used here; the tag
                        // only appears in a log line.
                        uploadImgsWithTag(localDefectRecordImg, tag);
                    }
                }
            }
        });
    }

    /**
     * Sends a type 1 record whose stored content is already the encoded request body. On success
     * the record is deleted and its images follow with the defectId the server returned; on error
     * the record stays for the next run.
     */
    public void uploadDefectRecord(final LocalDefectRecord localDefectRecord) {
        Map<String, String> params = new HashMap<>();
        params.put("reqParam", localDefectRecord.getContent());
        HttpClient.getInstance(this.context).post(ApiPaths.addDefectUrl, params, new ResponseSubscriber(this.context, new ResultCallback<AddDefectResult>() {
            @Override
            public void onSuccess(AddDefectResult addDefectResult) {
                LogUtil.debug("Upload LocalDefectRecord success");
                // The delete and the image upload are both started here, and the image upload does
                // not wait for the delete to finish.
                LocalDataUploader.this.defectRecordService.delete(localDefectRecord, new ValueSubscriber<Void>() {
                    @Override
                    public void handleValue(Void aVoid) {
                        LogUtil.debug("LocalDefectRecord.delete success");
                    }
                });
                LocalDataUploader.this.uploadRecordImages(addDefectResult.getDefectId(), localDefectRecord, "uploadLocalDefectRecord");
            }
            @Override
            public void onError(Throwable throwable) {
                LogUtil.error(ErrorMessages.getMessage(throwable));
            }
        }));
    }
    /**
     * Splits the semicolon-separated paths and sends each to the defect endpoint. For
     * "a.jpg;b.jpg" the counter starts at {2, 0}.
     */
    public void uploadImgs(final LocalDefectRecordImg localDefectRecordImg) {
        String[] imgPaths = localDefectRecordImg.getImgPaths().split(";");
        // Registered before any request is sent, so an early reply always finds the counter.
        synchronized (this) {
            imgUploadCounts.put(localDefectRecordImg, new int[]{imgPaths.length, 0});
        }
        for (int i = 0; i < imgPaths.length; i++) {
            // The requests run in parallel. The image row is deleted only after every request for
            // the row has succeeded.
            uploadImageDefect(localDefectRecordImg, imgPaths[i], i == imgPaths.length - 1);
        }
    }
    /**
     * Sends each path to the work-order endpoint; only the request for the last path deletes the
     * row on success, and no counter is kept.
     */
    public void uploadImgsWithTag(final LocalDefectRecordImg localDefectRecordImg, final String tag) {
        String[] imgPaths = localDefectRecordImg.getImgPaths().split(";");
        Log.e("有几张", "  "+imgPaths.length+" 张    "+tag);
        for (int i = 0; i < imgPaths.length; i++) {
            uploadImageWorkOrder(localDefectRecordImg, imgPaths[i], i == imgPaths.length - 1);
        }
    }


    /**
     * Builds one defect-image request: the file is copied into the crop folder under its own file
     * name, resized in place to 1080 by 720, compressed, Base64-encoded and sent with groupId,
     * userId and the row's defectId.
     */
    public void uploadImageDefect(final LocalDefectRecordImg localDefectRecordImg, String imgPath, final boolean load_over) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", PrefsUtil.getAsString(this.context, "group_id"));
        params.put("userId", UserInfo.getInstance(this.context).getUserId());
        params.put("defectId", localDefectRecordImg.getDefectId());
        //拷贝到crop目录后压缩
        String target = FileUtil.getOrCreateFolder(FileUtil.cropImageDir) + File.separator + imgPath.substring(imgPath.lastIndexOf("/") + 1);
        // The last argument is false when the image already sits at the crop path, so the file is
        // not copied onto itself.
        FileUtil.copyFile(new File(imgPath), new File(target), !imgPath.equals(target));
        FileUtil.resizeImageInPlace(target, 1080, 720);
        params.put("images", new String[]{ImageEncoder.compressToBase64(target, 40)});
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("reqParam", Request.instance(this.context).build(params));
        HttpClient.getInstance(this.context).post(ApiPaths.addDefectImagesUrl, reqParams, new ResponseSubscriber(this.context, new ResultCallback<AddDefectResult>() {
            @Override
            public void onSuccess(AddDefectResult addDefectResult) {
                LogUtil.debug("Upload LocalDefectRecordImg.defectId success");
                // Only the reply that completes the row's counter with no failures deletes the
                // row.
                if (imageUploadFinished(localDefectRecordImg, true, load_over)) {
                    imgService.delete(localDefectRecordImg, new ValueSubscriber<Void>() {
                        @Override
                        public void handleValue(Void aVoid) {
                            LogUtil.debug("localDefectRecordImgService.defectId.delete.success");
                        }
                    });
                }
            }
            @Override
            public void onError(Throwable throwable) {
                // A failure is still counted, so the row's entry is cleared, and the row is kept
                // for a later retry.
                imageUploadFinished(localDefectRecordImg, false, load_over);
                LogUtil.error(String.valueOf(throwable.getMessage()));
            }
        }));
    }

    /**
     * Returns true only for the reply that brings the pending count to zero with no failures
     * recorded. Example: {3, 0} with one failure goes {2, 1}, {1, 1}, {0, 1}; the last reply gets
     * false and the row is kept. With no entry it falls back to this reply's own success and
     * whether it is for the last path.
     */
    private synchronized boolean imageUploadFinished(LocalDefectRecordImg img, boolean success, boolean load_over) {
        int[] counts = imgUploadCounts.get(img);
        if (counts == null) {
            return success && load_over;
        }
        counts[0]--;
        if (!success) {
            counts[1]++;
        }
        if (counts[0] > 0) {
            return false;
        }
        imgUploadCounts.remove(img);
        return counts[1] == 0;
    }

    /**
     * Type 4 start: the start record's content is formatted into the start URL and posted with no
     * body. On success the paired end, if any, is sent, then the start is deleted; on error both
     * stay stored and are paired again next run.
     */
    public void uploadGroupedRecords(final List<LocalDefectRecord> groupList) {
        String url = String.format(ApiPaths.addWorkOrderStartUrl, groupList.get(0).getContent());
        HttpClient.getInstance(context).post(url, new ResponseSubscriber(context, new ResultCallback<WorkOrderGroupIdModel>() {
            @Override
            public void onSuccess(WorkOrderGroupIdModel workOrderGroupIdModel) {
                LogUtil.debug("Upload LocalDefectRecord success");
                if (groupList.size() > 1) {
                    LocalDataUploader.this.uploadDefectRecordEnd(groupList.get(1));
                }
                LocalDataUploader.this.defectRecordService.delete(groupList.get(0), new ValueSubscriber<Void>() {
                    @Override
                    public void handleValue(Void aVoid) {
                        LogUtil.debug("LocalDefectRecord.delete success");
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(ErrorMessages.getMessage(e));
            }
        }));
    }

    /**
     * Each group is dispatched by its first record's type and workStatus; a null or empty list
     * does nothing.
     */
    public void uploadSortedLists(List<List<LocalDefectRecord>> sortedList, String tag) {
        if (sortedList != null && !sortedList.isEmpty()) {
            Log.e("sizeee",  "大大大 "+sortedList.size()+"  "+tag);
            // 按不同type和workStatus上传
            for (int i=0;i<sortedList.size();i++){
                dispatchUpload(sortedList.get(i).get(0).getType(), sortedList.get(i).get(0).getWorkStatus(), sortedList.get(i));
            }
        }
    }

    /**
     * Wraps each record in its own one-element list so unpaired records fit the group format that
     * uploadSortedLists expects.
     */
    private List<List<LocalDefectRecord>> toSingletonLists(List<LocalDefectRecord> list) {
        // 遍历每个元素，创建一个包含该元素的新的 List 并添加到结果列表中
        List<List<LocalDefectRecord>> sortedList = new ArrayList<>();
        for (LocalDefectRecord record : list) {
            List<LocalDefectRecord> singleton = new ArrayList<>();
            singleton.add(record);
            sortedList.add(singleton);
        }
        return sortedList;
    }

    /**
     * Start statuses (0) receive the whole group so a paired end can follow; end statuses (1) and
     * type 1 receive only the first record. Any other type or workStatus is ignored.
     */
    private void dispatchUpload(int type, int workStatus, List<LocalDefectRecord> list) {
        switch (type) {
            case 1:
                uploadDefectRecord(list.get(0));
                break;
            case 2:
                if (workStatus == 0) {
                    uploadWorkOrderGroups(list);
                }
                if (workStatus == 1) {
                    uploadPlanRecord(list.get(0));
                }
                break;
            case 3:
                if (workStatus == 0) {
                    uploadInspectionStart(list);
                }
                if (workStatus == 1) {
                    uploadInspectionEnd(list.get(0));
                }
                break;
            case 4:
                if (workStatus == 0) {
                    uploadGroupedRecords(list);
                }
                if (workStatus == 1) {
                    uploadDefectRecordEnd(list.get(0));
                }
                break;
            default:
                break;
        }
    }


    /**
     * Sends image rows directly from the image table, independent of any record upload. Type 1
     * rows use the defect endpoint, and the others use the work-order endpoint. A type 1 row with
     * no defectId yet waits for its record, whose upload sends it.
     */
    public void uploadPendingImages() {
        // The list may hold rows of types other than 1, and the else branch sends those to the
        // work-order endpoint.
        imgService.queryByType(Long.valueOf(this.userId), 1, new ValueSubscriber<List<LocalDefectRecordImg>>() {
            @Override
            public void handleValue(List<LocalDefectRecordImg> list) {
                if (list != null && !list.isEmpty()) {
                    for (LocalDefectRecordImg img : list) {
                        if (img.getType() == 1){
                            if (img.getDefectId() == 0) continue;
                            uploadImgs(img);
                        }else {
                            uploadImgsWithTag(img, "findLocalDefectRecordImgList");
                        }
                    }
                }
            }
        });
    }

    /**
     * Type 4 end record: posts the stored content, deletes the record on success, then sends its
     * images. The workOrderId passed in is not used for these non-defect images, since
     * uploadRecordImages reads defectId only for type 1.
     */
    public void uploadDefectRecordEnd(final LocalDefectRecord localDefectRecord) {
        Map<String, String> params = new HashMap<>();
        params.put("reqParam", localDefectRecord.getContent());
        HttpClient.getInstance(this.context).post(ApiPaths.addDefectSubmitRecordUrl, params, new ResponseSubscriber(this.context, new ResultCallback<WoIdAndWogId>() {
            @Override
            public void onSuccess(WoIdAndWogId woIdAndWogId) {
                LogUtil.debug("Upload LocalDefectRecord success");
                LocalDataUploader.this.defectRecordService.delete(localDefectRecord, new ValueSubscriber<Void>() {
                    @Override
                    public void handleValue(Void aVoid) {
                        LogUtil.debug("LocalDefectRecord.delete success");
                    }
                });
                LocalDataUploader.this.uploadRecordImages(localDefectRecord.getWorkOrderId(), localDefectRecord, "uploadLocalDefectRecordEnd");
            }
            @Override
            public void onError(Throwable throwable) {
                LogUtil.error(ErrorMessages.getMessage(throwable));
            }
        }));
    }

    /**
     * Same image preparation as uploadImageDefect, but the request carries the row's workOrderId
     * and goes to the work-order image endpoint.
     */
    public void uploadImageWorkOrder(final LocalDefectRecordImg localDefectRecordImg, String imgPath, final boolean load_over) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", PrefsUtil.getAsString(this.context, "group_id"));
        params.put("userId", UserInfo.getInstance(this.context).getUserId());
        params.put("workOrderId", localDefectRecordImg.getWorkOrderId());
        //拷贝到crop目录后压缩
        String target = FileUtil.getOrCreateFolder(FileUtil.cropImageDir) + File.separator + imgPath.substring(imgPath.lastIndexOf("/") + 1);
        FileUtil.copyFile(new File(imgPath), new File(target), !imgPath.equals(target));
        FileUtil.resizeImageInPlace(target, 1080, 720);
        params.put("images", new String[]{ImageEncoder.compressToBase64(target, 40)});
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("reqParam", Request.instance(this.context).build(params));
        HttpClient.getInstance(this.context).post(ApiPaths.addWorkOrderImagesUrl, reqParams, new ResponseSubscriber(this.context, new ResultCallback<ImgDataModel>() {
            @Override
            public void onSuccess(ImgDataModel imgDataModel) {
                LogUtil.debug("Upload LocalDefectRecordImg.workOrderId success");
                // Only the request for the last path deletes the row, so the row is kept when that
                // request fails.
                if (load_over) {
                    imgService.delete(localDefectRecordImg, new ValueSubscriber<Void>() {
                        @Override
                        public void handleValue(Void aVoid) {
                            LogUtil.error("删除一上传图片--线程");
                        }
                    });
                }
            }
            @Override
            public void onError(Throwable throwable) {
                LogUtil.error(ErrorMessages.getMessage(throwable));
            }
        }));
    }

    /**
     * Type 2 start: the same start URL as type 4, but a paired end goes to the plan submit
     * endpoint. On success the start record is deleted without sending images.
     */
    public void uploadWorkOrderGroups(final List<LocalDefectRecord> groupList) {
        String url = String.format(ApiPaths.addWorkOrderStartUrl, groupList.get(0).getContent());
        HttpClient.getInstance(context).post(url, new ResponseSubscriber(context, new ResultCallback<WorkOrderGroupIdModel>() {
            @Override
            public void onSuccess(WorkOrderGroupIdModel workOrderGroupIdModel) {
                if (groupList.size() > 1) {
                    LocalDataUploader.this.uploadPlanRecord(groupList.get(1)); // 接着上传 submit 结束任务
                }
                // 上传 开始任务，不用上传照片
                LogUtil.debug("Upload LocalDefectRecord success");
                LocalDataUploader.this.defectRecordService.delete(groupList.get(0), new ValueSubscriber<Void>() {
                    @Override
                    public void handleValue(Void aVoid) {
                        LogUtil.debug("LocalDefectRecord.delete success");
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(ErrorMessages.getMessage(e));
            }
        }));
    }

    /**
     * Every stored type 1 record is sent as its own group, which dispatchUpload routes to
     * uploadDefectRecord.
     */
    public void uploadDefectRecords() {
        this.defectRecordService.queryByType(Long.valueOf(this.userId), 1, new ValueSubscriber<List<LocalDefectRecord>>() {
            @Override
            public void handleValue(List<LocalDefectRecord> list) {
                uploadSortedLists(toSingletonLists(list), "findLocalDefectRecordList");
            }
        });
    }

    /**
     * Type 2 end record: posts the stored content to the plan submit endpoint, deletes the record
     * on success, then sends its images through the work-order endpoint.
     */
    public void uploadPlanRecord(final LocalDefectRecord localDefectRecord) {
        Map<String, String> params = new HashMap<>();
        params.put("reqParam", localDefectRecord.getContent());
        HttpClient.getInstance(this.context).post(ApiPaths.addPlanSubmitRecordUrl, params, new ResponseSubscriber(this.context, new ResultCallback<WoIdAndWogId>() {
            @Override
            public void onSuccess(WoIdAndWogId woIdAndWogId) {
                LogUtil.error("计划上传成功");
                LocalDataUploader.this.defectRecordService.delete(localDefectRecord, new ValueSubscriber<Void>() {
                    @Override
                    public void handleValue(Void aVoid) {
                        LogUtil.debug("LocalDefectRecord.delete success");
                    }
                });
                LocalDataUploader.this.uploadRecordImages(localDefectRecord.getWorkOrderId(), localDefectRecord, "uploadLocalPlanRecordEnd");
            }
            @Override
            public void onError(Throwable throwable) {
                LogUtil.error(ErrorMessages.getMessage(throwable));
            }
        }));
    }

    /**
     * Type 3 start: the content is formatted into the inspection start URL. On success the paired
     * end is sent and the start is deleted; on error both stay stored.
     */
    public void uploadInspectionStart(final List<LocalDefectRecord> list) {
        String url = String.format(ApiPaths.addInspectionStartUrl, list.get(0).getContent());
        LogUtil.error("巡检开始参数：" + list.get(0).getContent());
        HttpClient.getInstance(context).post(url, new ResponseSubscriber(context, new ResultCallback<WoIdAndWogId>() {
            @Override
            public void onSuccess(WoIdAndWogId woIdAndWogId) {
                if (list.size() > 1) {
                    LocalDataUploader.this.uploadInspectionEnd(list.get(1));
                }
                LogUtil.error("上传巡检开始成功");
                LocalDataUploader.this.defectRecordService.delete(list.get(0), new ValueSubscriber<Void>() {
                    @Override
                    public void handleValue(Void aVoid) {
                        LogUtil.debug("LocalDefectRecord.delete success");
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(ErrorMessages.getMessage(e));
            }
        }));
    }

    /**
     * Type 3 end record: posts the content as reqParam, deletes the record on success, then sends
     * its images; on error the record stays stored.
     */
    public void uploadInspectionEnd(final LocalDefectRecord localDefectRecord) {
        Map<String, String> params = new HashMap<>();
        params.put("reqParam", localDefectRecord.getContent());
        LogUtil.error("巡检结束参数：" + localDefectRecord.getContent());
        HttpClient.getInstance(this.context).post(ApiPaths.addInspectionEndUrl, params, new ResponseSubscriber(this.context, new ResultCallback<WoIdAndWogId>() {
            @Override
            public void onSuccess(WoIdAndWogId woIdAndWogId) {
                LogUtil.error("上传巡检结束成功");
                LocalDataUploader.this.defectRecordService.delete(localDefectRecord, new ValueSubscriber<Void>() {
                    @Override
                    public void handleValue(Void aVoid) {
                        LogUtil.debug("LocalDefectRecord.delete success");
                    }
                });
                LocalDataUploader.this.uploadRecordImages(localDefectRecord.getWorkOrderId(), localDefectRecord, "uploadLocalInspactionRecordEnd");
            }
            @Override
            public void onError(Throwable throwable) {
                LogUtil.error(ErrorMessages.getMessage(throwable));
            }
        }));
    }
}
