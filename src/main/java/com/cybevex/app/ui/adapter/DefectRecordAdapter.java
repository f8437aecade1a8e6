/*
 * Lists locally saved records and, once the user confirms a row's submit button, sends that record
 * to the server, then removes it from the list and from the local store. dispatchUpload picks the
 * request from the record's type and workStatus. For workStatus 1 it first looks up a matching
 * local record; if one exists, that record is sent first and this one is chained as next from its
 * success callback. After the submissions that take no next record, uploadImagesForDefect loads
 * the saved image row, and each path in it is copied, resized, base64-encoded and posted as its
 * own request. pendingImgUploads counts those per-path requests, so a type 1 image row is deleted
 * only after all of them finish without error.
 */
package com.cybevex.app.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.facade.LocalDefectRecordFacade;
import com.cybevex.db.greendao.facade.LocalDefectRecordImgFacade;
import com.cybevex.db.greendao.model.LocalDefectRecord;
import com.cybevex.db.greendao.model.LocalDefectRecordImg;
import com.cybevex.net.dialog.LoadingDialogManager;
import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.DeviceUtil;
import com.cybevex.net.util.FileUtil;
import com.cybevex.net.util.ImageEncoder;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.net.util.ToastUtil;
import com.cybevex.p.R;
import com.cybevex.app.util.ErrorMessages;
import com.cybevex.p.model.AddDefectResult;
import com.cybevex.p.model.ImgDataModel;
import com.cybevex.p.model.WoIdAndWogId;
import com.cybevex.p.model.WorkOrderGroupIdModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefectRecordAdapter extends BaseListAdapter<LocalDefectRecord> {
    /**
     * Image-row store: queried after a submission, and its row is deleted once the images are
     * accepted.
     */
    private LocalDefectRecordImgFacade defectImgService;
    /**
     * Record store: finds the matching record for a workStatus 1 submission and deletes each
     * record the server accepts.
     */
    private LocalDefectRecordFacade defectRecordService;
    /**
     * Same list object handed to the superclass; success handlers remove the uploaded item from it
     * before calling notifyDataSetChanged.
     */
    private List<LocalDefectRecord> records;
    /**
     * Context behind every request, toast, dialog and preference read in this adapter.
     */
    private Context context3;
    /**
     * Position of the row whose submit button was last tapped.
     */
    private int clickedPosition;
    private boolean isSubmitting = false;
    // Per image row: {requests still outstanding, requests failed}.
    private final Map<LocalDefectRecordImg, int[]> pendingImgUploads = new HashMap<>();

    public DefectRecordAdapter(Context context, List<LocalDefectRecord> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context3 = context;
        this.records = datas;
        defectRecordService = new LocalDefectRecordFacade(context);
        defectImgService = new LocalDefectRecordImgFacade(context);
    }

    /**
     * Renders epoch milliseconds as a 24-hour time in the device's default time zone; convert
     * never passes 0 here and shows an unknown label instead.
     */
    private String formatTime(long nowTimeMillis) {
        Date date = new Date(nowTimeMillis);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timestampMillis = sdf.format(date);
        return timestampMillis;
    }

    /**
     * Routes a record to its request: type 1 always goes to uploadDefect, types 2 to 4 branch on
     * workStatus, and any other type or workStatus sends nothing.
     */
    private void dispatchUpload(int type, final int workStatus, final LocalDefectRecord record) {

        switch (type) {
            case 1://缺陷工单
                uploadDefect(record);
                break;
            case 2: //运维工单
                if (workStatus == 0) {
                    uploadDefectThen(record, null);
                }
                //工单已结束，工单内的缺陷优先上传
                if (workStatus == 1) {
                    // Looks for another local record with the same user, type and work order,
                    // queried with 0; if found, it is sent first with this record as next, so this
                    // one goes out only after that one succeeds and not at all if it fails.
                    defectRecordService.findByWorkOrder(record.getUserId(), record.getType(), record.getWorkOrderId(), 0, new ValueSubscriber<LocalDefectRecord>() {
                        @Override
                        public void handleValue(LocalDefectRecord value) {
                            if (value != null) {
                                uploadDefectThen(value, record);
                            } else {//如果缺陷工单没有了
                                uploadByWorkOrder(record);
                            }
                        }
                    });
                }
                break;
            case 3: //巡视工单
                if(workStatus==0){
                    // Type 3 follows the same pattern, with the inspection start request first and
                    // uploadWithoutWorkOrder for the chained or lone record.
                    uploadWorkOrderRecordThen(record, null);
                }
                //工单已结束，工单内的缺陷优先上传
                if(workStatus==1){
                    defectRecordService.findByWorkOrder(record.getUserId(), record.getType(), record.getWorkOrderId(), 0, new ValueSubscriber<LocalDefectRecord>() {
                        @Override
                        public void handleValue(LocalDefectRecord value) {
                            if (value != null) {
                                uploadWorkOrderRecordThen(value, record);
                            } else {//如果缺陷工单没有了
                                uploadWithoutWorkOrder(record);
                            }
                        }
                    });
                }
                break;
            case 4://缺席工单
                if(workStatus==0){
                    // Type 4 follows the same pattern, with uploadRecordThen first and
                    // uploadWorkOrderRecord for the chained or lone record.
                    uploadRecordThen(record, null);
                }
                //工单已结束，工单内的缺陷优先上传
                if(workStatus==1){
                    defectRecordService.findByWorkOrder(record.getUserId(), record.getType(), record.getWorkOrderId(), 0, new ValueSubscriber<LocalDefectRecord>() {
                        @Override
                        public void handleValue(LocalDefectRecord value) {
                            if (value != null) {
                                uploadRecordThen(value, record);
                            } else {//如果缺陷工单没有了
                                uploadWorkOrderRecord(record);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 要上传的图片集, 循环上传
     */
    public void uploadImagesForDefect(final long defectId, final LocalDefectRecord record) {
        // Type 1 image rows are found by the record's uuid and tagged with the server's defectId;
        // the other types use the rows found for the work order, and defectId plays no part in
        // that branch.
        if (record.getType() == 1) {
            defectImgService.findByUuid(record.getUserId(), record.getType(), record.getUuid(), new ValueSubscriber<LocalDefectRecordImg>() {
                @Override
                public void handleValue(LocalDefectRecordImg img) {
                    if (img != null && StringUtil.isNotEmpty(img.getImgPaths()) && record.getType() == 1) {
                        // A row that already holds a nonzero defectId keeps it.
                        if (img.getDefectId() == 0)
                            img.setDefectId(defectId);
                        uploadImagePaths(img);
                    }
                }
            });
        } else {
            defectImgService.findByWorkOrder(record.getUserId(), record.getWorkOrderId(), record.getType(), new ValueSubscriber<List<LocalDefectRecordImg>>() {
                @Override
                public void handleValue(List<LocalDefectRecordImg> value) {
                    if (value != null && value.size() > 0) {
                        // Only the first row returned is uploaded; any further rows for the work
                        // order stay in the store.
                        LocalDefectRecordImg img = value.get(0);
                        if (StringUtil.isNotEmpty(img.getImgPaths())) {
                            uploadWorkOrderImagePaths(img);
                        }
                    }
                }
            });
        }


    }

    public void uploadRecord(LocalDefectRecord item) {
        // The record's own type and workStatus choose the request; the caller has already shown
        // the loading dialog.
        dispatchUpload(item.getType(), item.getWorkStatus(), item);
    }

    /**
     * Sends item as a GET on the start URL with item's content formatted into it. On success it
     * removes and deletes item and, if next is set, hands next to uploadWorkOrderRecord. The
     * dialog is hidden here even while next is still being sent.
     */
    public void uploadRecordThen(final LocalDefectRecord item, final LocalDefectRecord next) {
        //上传
        String url = String.format(ApiPaths.addWorkOrderStartUrl, item.getContent());
        HttpClient.getInstance(context3)
                .requestByUrl(url, new ResponseSubscriber(context3, new ResultCallback<WorkOrderGroupIdModel>() {
                    @Override
                    public void onSuccess(WorkOrderGroupIdModel value) {
                        LogUtil.debug("Upload LocalDefectRecord success");
                        LoadingDialogManager.getInstance().setContext(context3).hideLoading();
                        ToastUtil.showToast(context3, "提交成功");
                        // The row is removed only on success, so after a failed submit it stays in
                        // the list and can be tried again.
                        records.remove(item);
                        notifyDataSetChanged();
                        defectRecordService.deleteRecord(item, new ValueSubscriber<Void>() {
                            @Override
                            public void handleValue(Void value) {
                                LogUtil.debug("LocalDefectRecord.delete success");
                            }
                        });
                        if (next != null) {
                            uploadWorkOrderRecord(next);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.error(ErrorMessages.getMessage(e));
                        LoadingDialogManager.getInstance().setContext(context3).hideLoading();
                        ToastUtil.showToast(context3, "提交失败");
                    }
                }));
    }

    public void uploadImagePaths(LocalDefectRecordImg img) {
        // Splits the semicolon-separated paths and sends one request per path; for example
        // "a.jpg;b.jpg" registers {2, 0}. String.split drops trailing empty entries, so "a.jpg;"
        // yields a single path.
        String[] imgPaths = img.getImgPaths().split(";");
        // The counters are stored before any request is made, so every callback for this row finds
        // them.
        pendingImgUploads.put(img, new int[]{imgPaths.length, 0});
        for (int i = 0; i < imgPaths.length; i++) {
            String imgPath = imgPaths[i];
            // The image row is deleted and the loading dialog hidden only once every path's
            // request has succeeded.
            boolean isLast = i == imgPaths.length - 1;
            uploadImageFile(img, imgPath, isLast);
        }
    }

    /**
     * 具体上传一张图片
     */
    public void uploadImageFile(final LocalDefectRecordImg img, final String imgPath, final boolean isLast) {
        // The body holds the group id, the user id, the row's defectId and a one-element images
        // array; Request.build serializes it into the single reqParam form field.
        Map map = new HashMap<>();
        map.put("groupId", PrefsUtil.getAsString(context3, "group_id"));
        map.put("userId", UserInfo.getInstance(context3).getUserId());
        map.put("defectId", img.getDefectId());

        //处理后的图路径
        String afterCropDir = FileUtil.getOrCreateFolder(FileUtil.cropImageDir);
        // The copy keeps the source file name inside the crop folder, so "/x/p1.jpg" becomes
        // cropDir + "/p1.jpg". A path with no "/" gives lastIndexOf -1, and the whole path becomes
        // the name.
        String afterCropPath = afterCropDir + File.separator + imgPath.substring(imgPath.lastIndexOf("/") + 1);

        //copy到目标
        FileUtil.copyFile(new File(imgPath), new File(afterCropPath), !imgPath.equals(afterCropPath));

        //压缩到指定大小
        FileUtil.resizeImageInPlace(afterCropPath, 1080, 720);

        //压缩到40quality
        String base64Image = ImageEncoder.compressToBase64(afterCropPath, 40);
        map.put("images", new String[]{base64Image});

        Map<String, String> serverParamMap = new HashMap<String, String>();
        String json = Request.instance(context3).build(map);
        serverParamMap.put("reqParam", json);
        HttpClient.getInstance(context3)
                .requestWithParams(ApiPaths.addDefectImagesUrl, serverParamMap, new ResponseSubscriber(context3, new ResultCallback<AddDefectResult>() {
                    @Override
                    public void onSuccess(AddDefectResult value) {
                        LogUtil.debug("Upload LocalDefectRecordImg.defectId success");
                        // Only the callback that completes the row with no failures hides the
                        // dialog and deletes the row; with three paths, the first two successes
                        // return false and the third returns true.
                        if (imgUploadDone(img, true, isLast)) {
                            LoadingDialogManager.getInstance().setContext(context3).hideLoading();
                            defectImgService.deleteImg(img, new ValueSubscriber<Void>() {
                                @Override
                                public void handleValue(Void v) {
                                    LogUtil.debug("localDefectRecordImgService.defectId.delete.success");
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Counting the failure makes the row's final callback return false, so the
                        // image row stays in the store.
                        imgUploadDone(img, false, isLast);
                        LogUtil.error(String.valueOf(e.getMessage()));
                        LoadingDialogManager.getInstance().setContext(context3).hideLoading();
                    }
                }));
    }

    /**
     * Records one finished image request. Returns true when all requests for the row are done and
     * none failed.
     */
    private boolean imgUploadDone(LocalDefectRecordImg img, boolean ok, boolean isLast) {
        int[] state = pendingImgUploads.get(img);
        // A row that uploadImagePaths never registered, such as one sent straight through
        // uploadImageFile, falls back to isLast: the success of the final path's request alone
        // decides.
        if (state == null) return ok && isLast;
        if (!ok) state[1]++;
        // Trace for {2, 0}: the first result leaves {1, 0} and returns false. The second leaves
        // {0, 0}, removes the entry and returns true, or returns false if either request failed.
        if (--state[0] > 0) return false;
        pendingImgUploads.remove(img);
        return state[1] == 0;
    }

    @Override
    public void convert(CommonViewHolder holder, final LocalDefectRecord record, final int position) {
        // Fills the time label from getStartTime and wires the submit button. Types 2 to 4 share
        // one rule: workStatus 0 shows the start-labelled text, and any other value shows the
        // end-labelled text, both using the start time.
        Button button = (Button) holder.findView(R.id.btn_submit);
        TextView textView = (TextView) holder.findView(R.id.tv_time);
        // A type outside 1 to 4 leaves the label text as it was.
        switch (record.getType()) {
            case 1:
                // A start time of 0 shows the unknown text rather than formatting epoch zero.
                if (0 == (record.getStartTime())) {
                    textView.setText("上报：未知");
                } else {
                    textView.setText("上报：" + formatTime(record.getStartTime()));
                }
                break;
            case 2: //运维工单
                if (record.getWorkStatus() == 0) {
                    if (0 == record.getStartTime()) {
                        textView.setText("开始：未知");
                    } else {
                        textView.setText("开始：" + formatTime(record.getStartTime()));
                    }
                }
                if (record.getWorkStatus() != 0) {
                    if (0 == record.getStartTime()) {
                        textView.setText("结束：未知");
                    } else {
                        textView.setText("结束：" + formatTime(record.getStartTime()));
                    }
                }
                break;
            case 3: //巡视工单
                if (record.getWorkStatus() == 0) {
                    if (0 == record.getStartTime()) {
                        textView.setText("开始：未知");
                    } else {
                        textView.setText("开始：" + formatTime(record.getStartTime()));
                    }
                }
                if (record.getWorkStatus() != 0) {
                    if (0 == record.getStartTime()) {
                        textView.setText("结束：未知");
                    } else {
                        textView.setText("结束：" + formatTime(record.getStartTime()));
                    }
                }
                break;
            case 4: //缺席工单
                if (record.getWorkStatus() == 0) {
                    if (0 == record.getStartTime()) {
                        textView.setText("开始：未知");
                    } else {
                        textView.setText("开始：" + formatTime(record.getStartTime()));
                    }
                }
                if (record.getWorkStatus() != 0) {
                    if (0 == record.getStartTime()) {
                        textView.setText("结束：未知");
                    } else {
                        textView.setText("结束：" + formatTime(record.getStartTime()));
                    }
                }
                break;
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload starts only from the dialog's positive button, and only while a
                // network connection exists; otherwise just a toast is shown.
                clickedPosition = position;
                AlertDialog.Builder builder = new AlertDialog.Builder(context3);
                builder.setTitle("提示")
                        .setMessage("要提交此工单吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (DeviceUtil.isNetworkConnected(context3)) {
                                    // The loading dialog shown here is hidden from the upload
                                    // callbacks.
                                    LoadingDialogManager.getInstance().setContext(context3).setMessage("工单数据上传中....").showLoading();
                                    uploadRecord(record);
                                } else {
                                    ToastUtil.showCustomToast(context3, "当前无网络");
                                }

                            }

                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create().show();

            }
        });

    }

    //缺陷工单提交
    public void uploadDefect(final LocalDefectRecord item) {
        //上传
        Map<String, String> serverParamMap = new HashMap<>();
        // The record's stored content is sent unchanged as the reqParam field.
        serverParamMap.put("reqParam", item.getContent());
        HttpClient.getInstance(context3)
                .requestWithParams(ApiPaths.addDefectUrl, serverParamMap, new ResponseSubscriber(context3, new ResultCallback<AddDefectResult>() {
                    @Override
                    public void onSuccess(AddDefectResult value) {
                        LoadingDialogManager.getInstance().setContext(context3).hideLoading();
                        ToastUtil.showToast(context3, "提交成功");
                        records.remove(item);
                        notifyDataSetChanged();
                        LogUtil.debug("Upload LocalDefectRecord success");
                        defectRecordService.deleteRecord(item, new ValueSubscriber<Void>() {
                            @Override
                            public void handleValue(Void v) {
                                LogUtil.debug("LocalDefectRecord.delete success");
                            }
                        });
                        // Images follow the record because their requests need the defectId the
                        // server returns for it.
                        uploadImagesForDefect(value.getDefectId(), item);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.error(ErrorMessages.getMessage(e));
                        LoadingDialogManager.getInstance().setContext(context3).hideLoading();
                        ToastUtil.showToast(context3, "提交失败");
                    }
                }));
    }

    /**
     * Same as uploadRecordThen, except the chained next record goes to uploadByWorkOrder.
     */
    public void uploadDefectThen(final LocalDefectRecord item, final LocalDefectRecord next) {
        //上传
        String url = String.format(ApiPaths.addWorkOrderStartUrl, item.getContent());
        HttpClient.getInstance(context3)
                .requestByUrl(url, new ResponseSubscriber(context3, new ResultCallback<WorkOrderGroupIdModel>() {
                    @Override
                    public void onSuccess(WorkOrderGroupIdModel value) {
                        LogUtil.debug("Upload LocalDefectRecord success");
                        LoadingDialogManager.getInstance().setContext(context3).hideLoading();
                        ToastUtil.showToast(context3, "提交成功");
                        records.remove(item);
                        notifyDataSetChanged();
                        defectRecordService.deleteRecord(item, new ValueSubscriber<Void>() {
                            @Override
                            public void handleValue(Void value) {
                                LogUtil.debug("LocalDefectRecord.delete success");
                            }
                        });
                        if (next != null) {
                            uploadByWorkOrder(next);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialogManager.getInstance().setContext(context3).hideLoading();
                        LogUtil.error(ErrorMessages.getMessage(e));
                        ToastUtil.showToast(context3, "提交失败");
                    }
                }));
    }

    public void uploadWorkOrderImagePaths(LocalDefectRecordImg img) {
        // No counters are kept here: only the success of the final path's request hides the dialog
        // and deletes the row, and the other paths' results do not affect it.
        String[] imgPaths = img.getImgPaths().split(";");
        for (int i = 0; i < imgPaths.length; i++) {
            String imgPath = imgPaths[i];
            boolean isLast = i == imgPaths.length - 1;
            uploadWorkOrderImageFile(img, imgPath, isLast);
        }
    }

    /**
     * 上传具体的WorkOrder的图片
     */
    public void uploadWorkOrderImageFile(final LocalDefectRecordImg img, final String imgPath, final boolean isLast) {
        // Same processing as uploadImageFile, but the body carries the row's workOrderId instead
        // of a defectId, and it is posted to the work-order image URL.
        Map map = new HashMap<>();
        map.put("groupId", PrefsUtil.getAsString(context3, "group_id"));
        map.put("userId", UserInfo.getInstance(context3).getUserId());
        map.put("workOrderId", img.getWorkOrderId());

        //处理后的图路径
        String afterCropDir = FileUtil.getOrCreateFolder(FileUtil.cropImageDir);
        String afterCropPath = afterCropDir + File.separator + imgPath.substring(imgPath.lastIndexOf("/") + 1);

        //copy到目标
        FileUtil.copyFile(new File(imgPath), new File(afterCropPath), !imgPath.equals(afterCropPath));

        //压缩到指定大小
        FileUtil.resizeImageInPlace(afterCropPath, 1080, 720);

        //压缩到40quality
        String base64Image = ImageEncoder.compressToBase64(afterCropPath, 40);
        map.put("images", new String[]{base64Image});

        Map<String, String> serverParamMap = new HashMap<String, String>();
        String json = Request.instance(context3).build(map);
        serverParamMap.put("reqParam", json);

        HttpClient.getInstance(context3)
                .requestWithParams(ApiPaths.addWorkOrderImagesUrl, serverParamMap, new ResponseSubscriber(context3, new ResultCallback<ImgDataModel>() {
                    @Override
                    public void onSuccess(ImgDataModel value) {
                        LogUtil.debug("Upload LocalDefectRecordImg.workOrderId success");
                        // Only the final path's success deletes the row.
                        if (isLast) {
                            LoadingDialogManager.getInstance().setContext(context3).hideLoading();
                            defectImgService.deleteImg(img, new ValueSubscriber<Void>() {
                                @Override
                                public void handleValue(Void v) {
                                    LogUtil.error("删除了");
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.error(ErrorMessages.getMessage(e));
                        LoadingDialogManager.getInstance().setContext(context3).hideLoading();
                    }
                }));
    }

    //缺席工单提交
    public void uploadWorkOrderRecord(final LocalDefectRecord item) {

        // Posts content as reqParam to the defect submit-record URL. On success it removes and
        // deletes the record, then sends its images, passing the work order id, which
        // uploadImagesForDefect does not use for types other than 1.
        Map<String, String> serverParamMap = new HashMap<>();
        serverParamMap.put("reqParam", item.getContent());
        HttpClient.getInstance(context3)
                .requestWithParams(ApiPaths.addDefectSubmitRecordUrl, serverParamMap, new ResponseSubscriber(context3, new ResultCallback<WoIdAndWogId>() {
                    @Override
                    public void onSuccess(final WoIdAndWogId value) {
                        LogUtil.debug("Upload LocalDefectRecord success");
                        LoadingDialogManager.getInstance().setContext(context3).hideLoading();
                        ToastUtil.showToast(context3, "提交成功");
                        records.remove(item);
                        notifyDataSetChanged();

                        defectRecordService.deleteRecord(item, new ValueSubscriber<Void>() {
                            @Override
                            public void handleValue(Void value) {
                                LogUtil.debug("LocalDefectRecord.delete success");
                            }
                        });

                        uploadImagesForDefect(item.getWorkOrderId(), item);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialogManager.getInstance().setContext(context3).hideLoading();
                        LogUtil.error(ErrorMessages.getMessage(e));
                        ToastUtil.showToast(context3, "提交失败");
                    }
                }));
    }

    public void uploadWorkOrderRecordThen(final LocalDefectRecord item, final LocalDefectRecord next) {
        // GET on the inspection start URL with content formatted into it; on success next, if set,
        // goes on to uploadWithoutWorkOrder.
        String url=String.format(ApiPaths.addInspectionStartUrl, item.getContent());
        HttpClient.getInstance(context3)
                .requestByUrl(url, new ResponseSubscriber(context3, new ResultCallback<WoIdAndWogId>() {
                    @Override
                    public void onSuccess(final WoIdAndWogId value) {
                        LogUtil.debug("Upload LocalDefectRecord success");
                        LoadingDialogManager.getInstance().setContext(context3).hideLoading();
                        ToastUtil.showToast(context3, "提交成功");
                        records.remove(item);
                        notifyDataSetChanged();
                        defectRecordService.deleteRecord(item, new ValueSubscriber<Void>() {
                            @Override
                            public void handleValue(Void value) {
                                LogUtil.debug("LocalDefectRecord.delete success");
                            }
                        });
                        if (next != null) {
                            uploadWithoutWorkOrder(next);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialogManager.getInstance().setContext(context3).hideLoading();
                        LogUtil.error(ErrorMessages.getMessage(e));
                        ToastUtil.showToast(context3, "提交失败");
                    }
                }));
    }

    //运维工单提交
    public void uploadByWorkOrder(final LocalDefectRecord item) {
        //上传
        Map<String, String> serverParamMap = new HashMap<String, String>();
        // Posts content as reqParam to the plan submit-record URL, then sends the work order's
        // images once the record is accepted.
        serverParamMap.put("reqParam", item.getContent());
        HttpClient.getInstance(context3)
                .requestWithParams(ApiPaths.addPlanSubmitRecordUrl, serverParamMap, new ResponseSubscriber(context3, new ResultCallback<WoIdAndWogId>() {
                    @Override
                    public void onSuccess(final WoIdAndWogId value) {
                        LogUtil.debug("Upload LocalDefectRecord success");
                        LoadingDialogManager.getInstance().setContext(context3).hideLoading();
                        ToastUtil.showToast(context3, "提交成功");
                        records.remove(item);
                        notifyDataSetChanged();
                        defectRecordService.deleteRecord(item, new ValueSubscriber<Void>() {
                            @Override
                            public void handleValue(Void value) {
                                LogUtil.debug("LocalDefectRecord.delete success");
                            }
                        });

                        uploadImagesForDefect(item.getWorkOrderId(), item);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialogManager.getInstance().setContext(context3).hideLoading();
                        LogUtil.error(ErrorMessages.getMessage(e));
                        ToastUtil.showToast(context3, "提交失败");
                    }
                }));
    }

    //巡视工单提交
    public void uploadWithoutWorkOrder(final LocalDefectRecord item) {
        //上传
        Map<String, String> serverParamMap = new HashMap<String, String>();
        // Posts content as reqParam to the inspection submit-record URL, then sends the work
        // order's images once the record is accepted.
        serverParamMap.put("reqParam", item.getContent());
        HttpClient.getInstance(context3)
                .requestWithParams(ApiPaths.addInspectionSubmitRecordUrl, serverParamMap, new ResponseSubscriber(context3, new ResultCallback<WoIdAndWogId>() {
                    @Override
                    public void onSuccess(final WoIdAndWogId value) {
                        LogUtil.debug("Upload LocalDefectRecord success");
                        LoadingDialogManager.getInstance().setContext(context3).hideLoading();
                        ToastUtil.showToast(context3, "提交成功");
                        records.remove(item);
                        notifyDataSetChanged();
                        defectRecordService.deleteRecord(item, new ValueSubscriber<Void>() {
                            @Override
                            public void handleValue(Void value) {
                                LogUtil.debug("LocalDefectRecord.delete success");
                            }
                        });
                        uploadImagesForDefect(item.getWorkOrderId(), item);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialogManager.getInstance().setContext(context3).hideLoading();
                        LogUtil.error(ErrorMessages.getMessage(e));
                        ToastUtil.showToast(context3, "提交失败");
                    }
                }));
    }

}
