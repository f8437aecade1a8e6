/*
 * Manages the photos of one work order: it loads them from the server, deletes a remote photo, and
 * uploads new photos with one request each, resizing and Base64-encoding them first. Photos that
 * fail to upload are kept in a local record of type 3, keyed by the user and a UUID made once per
 * presenter, so one record collects this screen's failures. Loading falls back to the local
 * records of the work order when the server call fails. uploadImages sets shared counters that
 * each successful upload raises, and the last success clears the view and deletes the local
 * record.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.facade.LocalDefectRecordImgFacade;
import com.cybevex.db.greendao.model.LocalDefectRecordImg;
import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.model.EmptyModel;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.FileUtil;
import com.cybevex.net.util.ImageEncoder;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.p.model.ImgData;
import com.cybevex.p.model.ImgDataModel;
import com.cybevex.p.ui.view.PhotoListView;
import com.cybevex.app.util.ErrorMessages;

import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefectImagePresenter extends BasePresenter<PhotoListView> {
    /**
     * Local store for the failed-upload records, created in init.
     */
    private LocalDefectRecordImgFacade imgService;
    /**
     * Random id made once per presenter; it keys the local record that this screen writes, reads
     * and deletes.
     */
    private String uuid;
    /**
     * Photos built from local records by loadLocalImages; cleared and refilled on each call that
     * finds records.
     */
    List<ImgData> imgDatas = new ArrayList<>();
    /**
     * Size of the latest uploadImages batch; uploadImage alone does not set it.
     */
    int uploadTotal = 0;
    /**
     * Successful uploads since the latest uploadImages call; reaching uploadTotal marks the batch
     * as done.
     */
    int uploadedCount = 0;

    public DefectImagePresenter(Context context, PhotoListView view) {
        super(context, view);
        // Assigned after the base constructor returns, and so after init, which therefore cannot
        // read it.
        uuid = StringUtil.randomUuid();
    }

    @Override
    public void init() {
        // Runs from the base constructor, before this class's field initializers; imgService has
        // no initializer, so the value set here stays. Giving it one would overwrite this
        // instance.
        imgService = new LocalDefectRecordImgFacade(context);
    }

    public void loadImages(long workOrderId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupId", PrefsUtil.getLong(context, "group_id"));
        map.put("userId", UserInfo.getInstance(context).getUserId());
        map.put("workOrderId", workOrderId);
        String params = Request.instance(context).build(map);
        final String url = String.format(ApiPaths.workOrderImagesUrl, params);

        HttpClient.getInstance(context).get(url, new ResponseSubscriber<>(context, new ResultCallback<ImgDataModel>() {
            @Override
            public void onSuccess(ImgDataModel data) {
                view.showPhotos(data.getPhotos());
            }

            @Override
            public void onError(Throwable e) {
                view.showMessage(ErrorMessages.toMessage(e));
                // After the error message, the photos saved locally for this work order are shown
                // in place of the server's list.
                loadLocalImages(workOrderId);
            }
        }));
    }

    public void deleteImage(final long workOrderId, final long imgId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupId", PrefsUtil.getLong(context, "group_id"));
        map.put("userId", UserInfo.getInstance(context).getUserId());
        map.put("workOrderId", workOrderId);
        map.put("imgId", imgId);

        String params = Request.instance(context).build(map);
        String url = String.format(ApiPaths.removeWorkOrderImagesUrl, params);
        // The delete is also sent as a GET, with every id in the query string.
        HttpClient.getInstance(context).get(url, new ResponseSubscriber<>(context, new ResultCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel data) {
                // On success the view drops the selected photo from its list.
                view.removeSelectedPhoto();
            }

            @Override
            public void onError(Throwable t) {
                view.showMessage(ErrorMessages.toMessage(t));
            }
        }));
    }

    public void removeLocalImage(final ImgData imgData) {
        // Reads this screen's local record by user, type 3 and uuid, and saves it again without
        // the photo's URL; if there is no record, nothing changes.
        imgService.queryRecord(UserInfo.getInstance(context).getUserId(),
                3, getUuid(), new ValueSubscriber<LocalDefectRecordImg>() {
                    @Override
                    public void handleValue(LocalDefectRecordImg value) {
                        if (value != null) {
                            List<String> list = new ArrayList<String>();
                            // The record stores its paths as one string joined with semicolons.
                            String[] imgpaths = value.getImgPaths().split(";");

                            String imgUrl = imgData.getImgUrl();

                            for (int i = 0; i < imgpaths.length; i++) {
                                list.add(imgpaths[i]);
                            }
                            // Every entry equal to the URL is removed; i-- checks again the slot
                            // the next entry moved into, so adjacent duplicates all go. For
                            // "a;b;b" and URL b the list goes from [a,b,b] to [a,b], i steps back
                            // and forward to 1, and then [a] is left.
                            for (int i = 0; i < list.size(); i++) {
                                if (imgUrl.equals(list.get(i))) {
                                    list.remove(i);
                                    i--;
                                }
                            }

                            // The list is joined again with ';' and no leading separator; an empty
                            // list gives an empty string, which is still saved.
                            StringBuilder imgNames = new StringBuilder();
                            for (int i = 0; i < list.size(); i++) {
                                if (imgNames.length() > 0) {
                                    imgNames.append(";");
                                }
                                imgNames.append(list.get(i));
                            }
                            value.setImgPaths(imgNames.toString());
                            imgService.save(value);
                        }
                    }
                });
    }

    public void uploadImage(final String imgPath, final long workOrderId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupId", PrefsUtil.getLong(context, "group_id"));
        map.put("userId", UserInfo.getInstance(context).getUserId());
        map.put("workOrderId", workOrderId);

        // Copy into the crop folder and scale down before encoding
        File orgFile = new File(imgPath);
        // The target keeps the file name after the last '/' and puts it in the crop folder, so
        // /x/y/p.jpg maps to p.jpg inside that folder.
        final String resizedImagePath = FileUtil.getOrCreateFolder(FileUtil.cropImageDir) + File.separator
                + imgPath.substring(imgPath.lastIndexOf("/") + 1);
        File resizedFile = new File(resizedImagePath);
        // The third argument is false only when the source path already equals the target path.
        FileUtil.copyFile(orgFile, resizedFile, !imgPath.equals(resizedImagePath));
        // The resize and the Base64 encoding below both work on the file at resizedImagePath, and
        // the encoding passes 40 as its second argument.
        FileUtil.resizeImageInPlace(resizedImagePath, 1080, 720);

        // The field takes an array, but each call sends a single image.
        map.put("images", new String[]{ImageEncoder.compressToBase64(resizedImagePath, 40)});
        Map<String, String> params = new HashMap<>();
        params.put("reqParam", Request.instance(context).build(map));
        HttpClient.getInstance(context).post(ApiPaths.addWorkOrderImagesUrl, params, (Observer) new ResponseSubscriber<>(context,
                new ResultCallback<ImgDataModel>() {
                    @Override
                    public void onSuccess(ImgDataModel data) {
                        // Only successes count toward uploadTotal. The last one clears the photos,
                        // tells the view, and deletes this screen's local record of failed photos.
                        uploadedCount++;
                        if (uploadedCount == uploadTotal) {
                            view.clearPhotos();
                            view.onAllUploaded();
                            Toast.makeText(context, "图片已上传", Toast.LENGTH_SHORT).show();

                            imgService.queryRecord(UserInfo.getInstance(context).getUserId(), 3
                                    , getUuid(), new ValueSubscriber<LocalDefectRecordImg>() {
                                        @Override
                                        public void handleValue(LocalDefectRecordImg value) {
                                            if (value != null) {
                                                imgService.deleteRecord(value, new ValueSubscriber<Void>() {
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
                    public void onError(Throwable e) {
                        view.showMessage(ErrorMessages.toMessage(e));
                        // The error text is passed as the imgName that the later warning shows,
                        // with 0 as the uploaded flag.
                        saveLocalImage(workOrderId, imgPath, ErrorMessages.toMessage(e), 0);
                    }
                }));
    }

    private void saveLocalImage(final long workOrderId, final String imgPath, final String imgName, final int uploaded) {
        imgService.queryRecord(UserInfo.getInstance(context).getUserId(), 3,
                getUuid(), new ValueSubscriber<LocalDefectRecordImg>() {
                    @Override
                    public void handleValue(LocalDefectRecordImg value) {
                        // With no record yet, a new one holds just this path; otherwise the
                        // uploaded flag is updated and the path is appended after ';' unless
                        // StringUtil.contains already finds it.
                        if (value == null) {
                            value = new LocalDefectRecordImg();
                            value.setUserId(UserInfo.getInstance(context).getUserId());
                            value.setType(3);
                            value.setUuid(getUuid());
                            value.setWorkOrderId(workOrderId);
                            value.setImgPaths(imgPath);
                            value.setUploaded(uploaded);
                        } else {
                            value.setUploaded(uploaded);
                            if (!StringUtil.contains(value.getImgPaths(), imgPath)) {
                                value.setImgPaths(value.getImgPaths() + ";" + imgPath);
                            }
                        }
                        // The view warns that the photo was kept locally only after this write
                        // returns.
                        imgService.updateRecord(value, new ValueSubscriber<LocalDefectRecordImg>() {
                            @Override
                            public void handleValue(LocalDefectRecordImg value) {
                                Log.e("啊啊啊", value.getImgPaths());
                                view.showWarning(imgName + "，上传失败！ 已将图片保存在本地");
                            }
                        });
                    }
                });
    }

    /**
     * A null or empty list returns before the view hears onUploadStarted. Otherwise onAllUploaded
     * follows only when every upload succeeds.
     */
    public void uploadImages(List<String> imgPaths, long workOrderId) {
        if (imgPaths == null || imgPaths.isEmpty())
            return;
        // The counters are reset before any request starts, so this batch's successes are compared
        // with its own size.
        uploadTotal = imgPaths.size();
        uploadedCount = 0;
        view.onUploadStarted();
        // Each path gets its own request, and the count of successes, not their order, ends the
        // batch.
        for (int i = 0; i < imgPaths.size(); i++) {
            uploadImage(imgPaths.get(i), workOrderId);
        }
    }

    @Override
    public void onDestroy() {
    }

    public void loadLocalImages(long workOrderId) {
        imgService.queryRecords(UserInfo.getInstance(context).getUserId(), workOrderId,
                3, new ValueSubscriber<List<LocalDefectRecordImg>>() {
                    @Override
                    public void handleValue(List<LocalDefectRecordImg> value) {
                        // A null or empty result leaves the view as it was; otherwise imgDatas is
                        // rebuilt from scratch.
                        if (value != null && !value.isEmpty()) {
                            imgDatas.clear();
                            for (LocalDefectRecordImg img : value) {
                                // Every record's paths are added in order, each path once: a later
                                // record repeats the local photos that an earlier one kept, as the
                                // screen sends again every local photo it shows. Records "c" then
                                // "c;a;b" give [c,a,b], and "a;b" then "c" give [a,b,c].
                                for (String path : img.getImgPaths().split(";")) {
                                    boolean listed = false;
                                    for (ImgData data : imgDatas) {
                                        listed |= path.equals(data.getImgUrl());
                                    }
                                    if (!listed) {
                                        // A local photo is built with 0L and the path given twice.
                                        imgDatas.add(new ImgData(0L, path, path));
                                    }
                                }

                            }
                            ((PhotoListView) view).showPhotos(imgDatas);
                        }
                    }
                });
    }

    public String getUuid() {
        return uuid;
    }
}
