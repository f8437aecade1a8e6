package com.cybevex.workorder.presenter;

import android.content.Context;

import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.facade.DefectTypeFacade;
import com.cybevex.db.greendao.facade.LocalDefectRecordFacade;
import com.cybevex.db.greendao.facade.LocalDefectRecordImgFacade;
import com.cybevex.db.greendao.model.DefectDegree;
import com.cybevex.db.greendao.model.DefectType;
import com.cybevex.db.greendao.model.LocalDefectRecord;
import com.cybevex.db.greendao.model.LocalDefectRecordImg;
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
import com.cybevex.p.model.AddDefectResult;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.SyncView;
import com.cybevex.app.util.ErrorMessages;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Drives the defect report screen. It posts the defect record first and then sends each image in
 * its own request. On failure, the request and the image paths are kept in local storage under
 * this user, type 1, and this presenter's uuid, so a later submit can resend them.
 */
public class DefectReportPresenter extends BasePresenter<SyncView> {

    private LocalDefectRecordFacade localRecordService;
    private LocalDefectRecordImgFacade localImgService;
    /**
     * Becomes true once the server accepts the defect record and false again once every image of
     * a batch is sent without failure, or at once when the record has no images. While it is true,
     * submitDefect skips the record and resends only cached images, so the defect is not posted
     * twice.
     */
    private boolean dataUploaded;
    /** Image uploads of the current batch that have not finished yet. */
    private int pendingImageCount;
    /** Whether an image of the current batch failed while others were still in flight. */
    private boolean imageFailed;
    /** Failed image paths waiting to be added to the cached image row, one save at a time. */
    private final List<String> queuedImagePaths = new ArrayList<>();
    /** Whether a save of the cached image row is running. */
    private boolean savingImageRecord;
    /**
     * Generated once per presenter instance. It keys the local image row, so every save, retry and
     * delete in this screen reaches the same row.
     */
    private String uuid;

    public DefectReportPresenter(Context context, SyncView view) {
        super(context, view);
        uuid = StringUtil.randomUuid();
    }

    @Override
    public void init() {
        localRecordService = new LocalDefectRecordFacade(context);
        localImgService = new LocalDefectRecordImgFacade(context);
    }

    /**
     * 显示病害名称
     *
     * @param typeId
     */
    public void loadDefectType(long typeId) {
        // The group id comes from the "group_id" preference, like every request in these
        // presenters.
        long groupId = PrefsUtil.getLong(context, "group_id");
        new DefectTypeFacade(context).findType(groupId, typeId, new ValueObserver<DefectType>() {
            @Override
            public void handleValue(DefectType defectType) {
                view.showWarning(defectType.getName());
            }

            @Override
            public void handleError(Throwable e) {
                // This cast requires the presenter to be built with a BaseActivity as its context.
                BaseActivity baseActivity = (BaseActivity) context;
                baseActivity.getTracker().showMessage(ErrorMessages.getErrorMessage(e));
            }
        });
    }

    /**
     * 上报病害
     *
     * @param locationId  部位ID
     * @param bodyId
     * @param description 描述
     * @param images      图片
     * @param level       病害等级
     * @param workOrderId 工单ID
     * @param accidentId  突发事件ID
     * @param lon         经度
     * @param lat         纬度
     * @param sourceId    病害来源ID
     * @param reasonId    病害成因ID
     */
    public void submitDefect(long locationId, long bodyId, String description, List<String> images, DefectDegree level, long workOrderId, long accidentId, double lon, double lat, int sourceId, int reasonId) {
        view.showLoading();
        // The record already reached the server, so only the pending images are sent again.
        if (dataUploaded) {
            uploadPendingImages();
            return;
        }
        // A record this screen saved locally takes precedence. Its stored request string is
        // resent as is, which means the form arguments of this call are not used in that case.
        localRecordService.queryByUuid(UserInfo.getInstance(context).getUserId(), 1, getUuid(), new ValueSubscriber<LocalDefectRecord>() {
            @Override
            public void handleValue(LocalDefectRecord localDefectRecord) {
                String reqParam;
                if (localDefectRecord != null) {
                    reqParam = localDefectRecord.getContent();
                } else {
                    Map<String, Object> reqParams = new HashMap<>();
                    reqParams.put("groupId", PrefsUtil.getLong(context, "group_id"));
                    reqParams.put("userId", UserInfo.getInstance(context).getUserId());
                    reqParams.put("locationId", locationId);
                    reqParams.put("bodyId", bodyId);
                    reqParams.put("typeId", level.getDefectTypeId());
                    reqParams.put("degreeId", level.getDegreeId());
                    reqParams.put("description", description);
                    // The detect time is taken when the request is built. A record resent from
                    // local storage keeps the time it was first built with.
                    reqParams.put("detectTime", DateUtil.currentTimeMillis());
                    reqParams.put("workOrderId", workOrderId);
                    reqParams.put("accidentId", accidentId);
                    reqParams.put("lon", lon);
                    reqParams.put("lat", lat);
                    reqParams.put("sourceId", sourceId);
                    reqParams.put("reasonId", reasonId);
                    reqParam = Request.instance(context).build(reqParams);
                }
                uploadDefects(reqParam, workOrderId, images);
            }
        });
    }

    /**
     * 上传图片
     *
     * @param defectId
     * @param imagePath
     * @param last
     */
    public void uploadImage(long defectId, String imagePath, boolean last) {
        pendingImageCount++;
        Map<String, Object> subParams = new HashMap<>();
        subParams.put("groupId", PrefsUtil.getLong(context, "group_id"));
        subParams.put("userId", UserInfo.getInstance(context).getUserId());
        subParams.put("defectId", defectId);
        // Copies the image into the crop folder under its own file name, for example
        // "/sdcard/DCIM/a.jpg" becomes "<cropDir>/a.jpg". With no "/" in the path, lastIndexOf
        // gives -1 and the whole path is used as the name.
        String dstPath = FileUtil.getOrCreateFolder(FileUtil.cropImageDir) + File.separator + imagePath.substring(imagePath.lastIndexOf("/") + 1);
        FileUtil.copyFile(new File(imagePath), new File(dstPath), !imagePath.equals(dstPath));
        // The resize and encoding act on the copy in the crop folder. The source file is changed
        // only when its path equals the destination.
        FileUtil.resizeImageInPlace(dstPath, 1080, 720);
        // The encoded image is sent as a one-element array, because each request carries one
        // image.
        String base64 = ImageEncoder.compressToBase64(dstPath, 40);
        subParams.put("images", new String[]{base64});

        Map<String, String> mapParams = new HashMap<>();
        String reqParam = Request.instance(context).build(subParams);
        mapParams.put("reqParam", reqParam);
        HttpClient.getInstance(context).post(ApiPaths.addDefectImagesUrl, mapParams, new ResponseSubscriber<>(context, new ResultCallback<AddDefectResult>() {
            @Override
            public void onSuccess(AddDefectResult addDefectResult) {
                pendingImageCount--;
                // Once every image of the batch has finished and none failed, the uploaded flag is
                // cleared, loading is hidden, success is reported and the cached image row for
                // this uuid is deleted.
                if (pendingImageCount == 0 && !imageFailed) {
                    dataUploaded = false;
                    view.hideLoading();
                    view.showMessage("上报图片成功");
                    localImgService.queryByUuid(UserInfo.getInstance(context).getUserId(), 1, getUuid(), new ValueSubscriber<LocalDefectRecordImg>() {
                        @Override
                        public void handleValue(LocalDefectRecordImg img) {
                            if (img != null) {
                                localImgService.delete(img, new ValueSubscriber<Void>() {
                                    @Override
                                    public void handleValue(Void aVoid) {
                                        LogUtil.debug("localDefectRecordImgService.delete.success");
                                    }
                                });
                            }
                        }
                    });
                }
                if (pendingImageCount == 0) {
                    imageFailed = false;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                pendingImageCount--;
                // While other images of the batch are in flight, their success must not clear the
                // uploaded flag or the cached image row.
                imageFailed = pendingImageCount > 0;
                // The failed path is added to the cached image row with the server's defect id, so
                // uploadPendingImages can resend it.
                saveImageRecord(defectId, imagePath, ErrorMessages.getErrorMessage(throwable), 1);
                view.hideLoading();
            }
        }));
    }

    /**
     * 上报病害
     *
     * @param reqParam
     * @param workOrderId
     * @param images
     */
    public void uploadDefects(String reqParam, long workOrderId, List<String> images) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("reqParam", reqParam);
        HttpClient.getInstance(context).post(ApiPaths.addDefectUrl, mapParams, new ResponseSubscriber<>(context, new ResultCallback<AddDefectResult>() {
            @Override
            public void onSuccess(AddDefectResult addDefectResult) {
                // This is set before any image is sent, so a resubmit after an image failure does
                // not post the record again.
                dataUploaded = true;
                // With no images, success is reported here. Otherwise the last image's upload
                // reports it.
                if (images.size() == 0) {
                    dataUploaded = false;
                    view.hideLoading();
                    view.showMessage("上报数据成功");
                }
                // Once the server has the record, this screen's local copy is deleted so it is not
                // resent.
                localRecordService.queryByUuid(UserInfo.getInstance(context).getUserId(), 1, getUuid(), new ValueSubscriber<LocalDefectRecord>() {
                    @Override
                    public void handleValue(LocalDefectRecord localDefectRecord) {
                        if (localDefectRecord != null) {
                            localRecordService.delete(localDefectRecord, new ValueSubscriber<Void>() {
                                @Override
                                public void handleValue(Void aVoid) {
                                    LogUtil.debug("localDefectRecordService.delete.success");
                                }
                            });
                        }
                    }
                });
                for (int i = 0; i < images.size(); i++) {
                    String image = images.get(i);
                    // Every image goes to the defect id the server just returned. Only the final
                    // index is flagged as last.
                    uploadImage(addDefectResult.getDefectId(), image, i == images.size() - 1);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                saveDefectRecord(workOrderId, reqParam, ErrorMessages.getErrorMessage(throwable));
                // No defect id exists yet, so the images are saved with defect id 0 and uploaded
                // 0.
                saveImageListRecord(0, images, ErrorMessages.getErrorMessage(throwable), 0);
                view.hideLoading();
            }
        }));
    }

    /**
     * 保存病害数据到本地
     */
    private void saveDefectRecord(long workOrderId, String reqParam, final String errorMessage) {
        localRecordService.queryByUuid(UserInfo.getInstance(context).getUserId(), 1, getUuid(), new ValueSubscriber<LocalDefectRecord>() {
            @Override
            public void handleValue(LocalDefectRecord localDefectRecord) {
                // A record is created only if this screen has none yet. An existing one keeps its
                // first saved content, and no message is shown.
                if (localDefectRecord == null) {
                    localDefectRecord = new LocalDefectRecord();
                    localDefectRecord.setUserId(UserInfo.getInstance(context).getUserId());
                    localDefectRecord.setType(1);
                    localDefectRecord.setUuid(getUuid());
                    localDefectRecord.setContent(reqParam);
                    localDefectRecord.setWorkOrderId(workOrderId);
                    localDefectRecord.setStartTime(System.currentTimeMillis());
                    localRecordService.save(localDefectRecord, new ValueSubscriber<LocalDefectRecord>() {
                        @Override
                        public void handleValue(LocalDefectRecord localDefectRecord) {
                            view.showSuccess(errorMessage +"，上传失败！ 已将数据保存在本地");
                        }
                    });
                }
            }
        });
    }

    /**
     * 保存多张图片的病害
     *
     * @param defectId
     * @param images
     * @param error
     * @param uploaded
     */
    private void saveImageListRecord(long defectId, List<String> images, String error, int uploaded) {
        localImgService.queryByUuid(UserInfo.getInstance(context).getUserId(), 1, getUuid(), new ValueSubscriber<LocalDefectRecordImg>() {
            @Override
            public void handleValue(LocalDefectRecordImg img) {
                // The row for this uuid is reused if present. Its path list is replaced by the
                // whole list, joined with StringUtil.join.
                if (img == null) {
                    img = new LocalDefectRecordImg();
                    img.setUserId(UserInfo.getInstance(context).getUserId());
                    img.setType(1);
                    img.setUuid(getUuid());
                }
                img.setDefectId(defectId);
                img.setImgPaths(StringUtil.join(images));
                img.setUploaded(uploaded);
                localImgService.save(img, new ValueSubscriber<LocalDefectRecordImg>() {
                    @Override
                    public void handleValue(LocalDefectRecordImg localDefectRecordImg) {
                        view.showSuccess(error + "，上传失败！ 已将图片保存在本地");
                    }
                });
            }
        });
    }

    /**
     * 保存单张图片的病害
     *
     * @param defectId
     * @param imagePath
     * @param error
     * @param uploaded
     */
    private void saveImageRecord(long defectId, String imagePath, String error, int uploaded) {
        queuedImagePaths.add(imagePath);
        // One save runs at a time, so paths that fail together are merged in a single read and
        // write of the row.
        if (savingImageRecord) {
            return;
        }
        savingImageRecord = true;
        localImgService.queryByUuid(UserInfo.getInstance(context).getUserId(), 1, getUuid(), new ValueSubscriber<LocalDefectRecordImg>() {
            @Override
            public void handleValue(LocalDefectRecordImg img) {
                List<String> paths = new ArrayList<>(queuedImagePaths);
                queuedImagePaths.clear();
                if (img == null) {
                    img = new LocalDefectRecordImg();
                    img.setUserId(UserInfo.getInstance(context).getUserId());
                    img.setType(1);
                    img.setUuid(getUuid());
                    img.setDefectId(defectId);
                    img.setImgPaths(paths.remove(0));
                    img.setUploaded(uploaded);
                } else {
                    img.setDefectId(defectId);
                    img.setUploaded(uploaded);
                }
                // Each path is appended with ";" only if it is not already there. This matches
                // the split in uploadPendingImages, for example "a.jpg" plus "b.jpg" gives
                // "a.jpg;b.jpg".
                for (String path : paths) {
                    if (!StringUtil.contains(img.getImgPaths(), path)) {
                        img.setImgPaths(img.getImgPaths() + ";" + path);
                    }
                }
                localImgService.save(img, new ValueSubscriber<LocalDefectRecordImg>() {
                    @Override
                    public void handleValue(LocalDefectRecordImg localDefectRecordImg) {
                        view.showSuccess(error + "，上传失败！ 已将图片保存在本地");
                        savingImageRecord = false;
                        if (!queuedImagePaths.isEmpty()) {
                            saveImageRecord(defectId, queuedImagePaths.remove(0), error, uploaded);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取UUID
     *
     * @return
     */
    public String getUuid() {
        return uuid;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 上传本地缓存的图片
     */
    public void uploadPendingImages() {
        // Resends every cached path under the stored defect id, flagging the final path as last.
        // With no row or an empty path list, nothing is sent and the loading is hidden.
        localImgService.queryByUuid(UserInfo.getInstance(context).getUserId(), 1, getUuid(), new ValueSubscriber<LocalDefectRecordImg>() {
            @Override
            public void handleValue(LocalDefectRecordImg img) {
                if (img != null && StringUtil.isNotEmpty(img.getImgPaths())) {
                    String[] paths = img.getImgPaths().split(";");
                    for (int i = 0; i < paths.length; i++) {
                        String path = paths[i];
                        uploadImage(img.getDefectId(), path, i == paths.length - 1);
                    }
                } else {
                    view.hideLoading();
                }
            }
        });
    }
}
