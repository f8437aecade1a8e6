/*
 * Converts work-order data between three shapes: objects fetched for offline use (the classes
 * ending in Lib), the greenDAO entities stored on the device, and the models the screens and
 * offline network layer read. The build methods flatten each fetched item into one entity row.
 * They stamp the caller's group and user ids, mark the row as not uploaded, and join each photo
 * list into parallel ';'-separated strings of URLs, thumbnails and ids. The detail methods reverse
 * this by splitting those strings back into ImgData lists, so they only work on rows whose joined
 * strings keep the same part count and order. The remaining methods copy a few fields from stored
 * rows into list and summary models, filter map tracks, or map grid cells to location points.
 */
package com.cybevex.app.util;

import android.util.Log;

import com.cybevex.db.greendao.model.MapTracks;
import com.cybevex.db.greendao.model.OffLineLocalDefectData;
import com.cybevex.db.greendao.model.OffLineLocalInspactionData;
import com.cybevex.db.greendao.model.OffLineLocalPlanData;
import com.cybevex.db.greendao.model.OffLineLocalTeamUserData;
import com.cybevex.p.model.AppWODefectDetail;
import com.cybevex.p.model.AppWOPlanDetail;
import com.cybevex.p.model.CurrentTaskModel;
import com.cybevex.p.model.DefectWorkModel;
import com.cybevex.p.model.GriddingModel;
import com.cybevex.p.model.GroupUserModel;
import com.cybevex.p.model.ImgData;
import com.cybevex.p.model.InspectionWork;
import com.cybevex.p.model.InspectionWorkDetialModel;
import com.cybevex.p.model.LocationPoint;
import com.cybevex.p.model.OffLineLocalDefectDataLib;
import com.cybevex.p.model.OffLineLocalInspactionDataLib;
import com.cybevex.p.model.OffLineLocalPlanDataLib;
import com.cybevex.p.model.OffLineLocalTeamUserLib;
import com.cybevex.p.model.PlanWorkModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields apart from the shared instance. Every method reads its arguments through getters
 * and returns newly created objects and lists, so repeated calls with the same input give equal
 * results and calls do not depend on one another.
 */
public class OffLineDataConverter {
    /**
     * Lazily created on the first getInstance call and reused by every later call.
     */
    private static OffLineDataConverter instance;

    public static OffLineDataConverter getInstance() {
        // The outer check skips locking once the instance exists. The inner check runs while
        // holding the class lock, so a second thread that was waiting on the lock does not create
        // another instance.
        if (instance == null) {
            synchronized (OffLineDataConverter.class) {
                if (instance == null) {
                    instance = new OffLineDataConverter();
                }
            }
        }
        return instance;
    }

    /**
     * 将OffLineLocalDefectData转化为离线网络使用的AppWODefectDetail
     */
    public AppWODefectDetail toDefectDetail(OffLineLocalDefectData data) {
        // Copies each scalar field one to one, then rebuilds the two photo lists from the joined
        // strings that buildDefectDataList wrote.
        AppWODefectDetail detail = new AppWODefectDetail();
        detail.setYhdx(data.getYhdx());
        detail.setYhdw(data.getYhdw());
        detail.setWorkOrderId(data.getWorkOrderId());
        detail.setTypeName(data.getTypeName());
        detail.setTeamName(data.getTeamName());
        detail.setTeamId(data.getTeamId());
        detail.setStatusName(data.getStatusName());
        detail.setStatus(data.getStatus());
        detail.setSourceType(data.getSourceType());
        detail.setRepairTime(data.getRepairTime());
        detail.setRepaired(data.getRepaired());
        detail.setReasonName(data.getReasonName());
        detail.setParticipantNames(data.getParticipantNames());
        detail.setNormallyFinish(data.getNormallyFinish());
        detail.setMaintenanceDeadline(data.getMaintenanceDeadline());
        detail.setLocationName(data.getLocationName());
        detail.setGenerateTime(data.getGenerateTime());
        detail.setFinishTime(data.getFinishTime());
        detail.setExecutorName(data.getExecutorName());
        detail.setExecutorId(data.getExecutorId());
        detail.setDetectUser(data.getDetectUser());
        detail.setDetectTime(data.getDetectTime());
        detail.setDetail(data.getDetail());
        detail.setDescription(data.getDescription());
        detail.setDegreeName(data.getDegreeName());
        detail.setDefectId(data.getDefectId());
        detail.setCode(data.getCode());
        detail.setBodyType(data.getBodyType());
        detail.setBodyName(data.getBodyName());
        detail.setBodyId(data.getBodyId());
        detail.setBodyCode(data.getBodyCode());
        // Photos are rebuilt only when the joined URL string is non-null and non-empty; otherwise
        // setPhotos is never called. Once a URL string is present, the thumbnail and id strings
        // must also be non-null, or split throws NullPointerException. Example: URLs
        // "a.jpg;b.jpg", thumbnails "a_t.jpg;b_t.jpg" and ids "11;12" give ImgData(11, a.jpg,
        // a_t.jpg) and ImgData(12, b.jpg, b_t.jpg).
        if (data.getPhotosimgUrl() != null && !"".equals(data.getPhotosimgUrl())) {
            List<ImgData> photos = new ArrayList<>();
            String[] imgUrls = data.getPhotosimgUrl().split(";");
            String[] imgThumbnailUrls = data.getPhotosThumbnailUrl().split(";");
            String[] Ids = data.getPhotosId().split(";");
            // The loop runs once per URL part. If the thumbnail or id string has fewer parts, the
            // read throws ArrayIndexOutOfBoundsException; extra parts are ignored. String.split
            // drops trailing empty parts, so a joined string ending in ';' yields one part fewer.
            for (int i = 0; i < imgUrls.length; i++) {
                // Long.valueOf throws NumberFormatException if an id part is not a decimal number.
                // buildDefectDataList writes these parts from getImgId, one per photo.
                photos.add(new ImgData(Long.valueOf(Ids[i]), imgUrls[i], imgThumbnailUrls[i]));
            }
            detail.setPhotos(photos);
        }
        // Old photos are stored only as URL and thumbnail strings. buildDefectDataList never joins
        // their ids, so there is nothing to parse here.
        if (data.getOldPhotosimgUrl() != null && !"".equals(data.getOldPhotosimgUrl())) {
            List<ImgData> photos = new ArrayList<>();
            String[] imgUrls = data.getOldPhotosimgUrl().split(";");
            String[] imgThumbnailUrls = data.getOldPhotosThumbnailUrl().split(";");
            for (int i = 0; i < imgUrls.length; i++) {
                // Every old photo gets id 0, because no id survives the round trip through the
                // stored row.
                photos.add(new ImgData(0, imgUrls[i], imgThumbnailUrls[i]));

            }
            detail.setOldPhotos(photos);
        }
        return detail;

    }

    /**
     * 将OffLineLocalPlanData转化为离线网络使用的AppWOPlanDetail
     */
    public AppWOPlanDetail toPlanDetail(OffLineLocalPlanData data) {
        // Same copy-then-rebuild pattern as toDefectDetail, but a plan row has only one photo list
        // and no old photos.
        AppWOPlanDetail detail = new AppWOPlanDetail();
        detail.setStatus(data.getStatus());
        detail.setDetail(data.getDetail());
        detail.setYhdx(data.getYhdx());
        detail.setYhdw(data.getYhdw());
        detail.setWorkOrderId(data.getWorkOrderId());
        detail.setUnit(data.getUnit());
        detail.setTypeName(data.getTypeName());
        detail.setTeamName(data.getTeamName());
        detail.setTeamId(data.getTeamId());
        detail.setStatusName(data.getStatusName());
        detail.setRepairTime(data.getRepairTime());
        detail.setReason(data.getReason());
        detail.setQuantities(data.getQuantities());
        detail.setPlanQuantities(data.getPlanQuantities());
        detail.setPlanName(data.getPlanName());
        detail.setPlanId(data.getPlanId());
        detail.setPlanCode(data.getPlanCode());
        detail.setParticipantNames(data.getParticipantNames());
        detail.setNormallyFinish(data.getNormallyFinish());
        detail.setMonthlyQuantities(data.getMonthlyQuantities());
        detail.setManagerName(data.getManagerName());
        detail.setGenerateTime(data.getGenerateTime());
        detail.setFrequency(data.getFrequency());
        detail.setFinishTime(data.getFinishTime());
        detail.setExecutorName(data.getExecutorName());
        detail.setExecutorId(data.getExecutorId());
        // Same precondition as the defect version: once the URL string is non-empty, the thumbnail
        // and id strings must be non-null and have at least as many ';' parts as the URL string.
        if (data.getPhotosimgUrl() != null && !"".equals(data.getPhotosimgUrl())) {
            List<ImgData> photos = new ArrayList<>();
            String[] imgUrls = data.getPhotosimgUrl().split(";");
            String[] imgThumbnailUrls = data.getPhotosThumbnailUrl().split(";");
            String[] photoId = data.getPhotosId().split(";");
            for (int i = 0; i < imgUrls.length; i++) {
                // Parts are matched by index, so the i-th URL, thumbnail and id must describe the
                // same photo. This holds when the row was written by buildPlanDataList, which
                // appends all three per photo in one pass.
                photos.add(new ImgData(Long.valueOf(photoId[i]), imgUrls[i], imgThumbnailUrls[i]));

            }
            detail.setPhotos(photos);
        }
        return detail;

    }

    /**
     * 将OffLineLocalInspactionData转化为离线网络使用的InspectionWorkDetialModel
     */
    public InspectionWorkDetialModel toInspectionDetail(OffLineLocalInspactionData data) {
        // Copies the inspection row's scalar fields into the detail model, then rebuilds its
        // single photo list the same way the defect and plan versions do.
        InspectionWorkDetialModel model = new InspectionWorkDetialModel();
        model.setDefectNum(data.getDefectNum());
        model.setYhdx(data.getYhdx());
        model.setYhdw(data.getYhdw());
        model.setWorkOrderId(data.getWorkOrderId());
        model.setTotalTime(data.getTotalTime());
        model.setTeamName(data.getTeamName());
        model.setTeamId(data.getTeamId());
        model.setStatusName(data.getStatusName());
        model.setStatus(data.getStatus());
        model.setStartTime(data.getStartTime());
        model.setStartLocationName(data.getStartLocationName());
        model.setStartLocationId(data.getStartLocationId());
        model.setPositionAmount(data.getPositionAmount());
        model.setPermitEditRecord(data.getPermitEditRecord());
        model.setPermitEditLocation(data.getPermitEditLocation());
        model.setManagerName(data.getManagerName());
        model.setKilometers(data.getKilometers());
        model.setInspectionCode(data.getInspectionCode());
        model.setExecutorId(data.getExecutorId());
        model.setEndTime(data.getEndTime());
        model.setEndLocationName(data.getEndLocationName());
        model.setEndLocationId(data.getEndLocationId());
        // When the URL string is null or empty, setPhotos is not called. Otherwise the thumbnail
        // and id strings must be non-null with at least as many parts.
        if (data.getPhotosimgUrl() != null && !"".equals(data.getPhotosimgUrl())) {
            List<ImgData> photos = new ArrayList<>();
            String[] imgUrls = data.getPhotosimgUrl().split(";");
            String[] imgThumbnailUrls = data.getPhotosThumbnailUrl().split(";");
            String[] Ids = data.getPhotosId().split(";");
            for (int i = 0; i < imgUrls.length; i++) {
                photos.add(new ImgData(Long.valueOf(Ids[i]), imgUrls[i], imgThumbnailUrls[i]));
            }
            model.setPhotos(photos);
        }
        return model;


    }

    /**
     * 将OffLineLocalPlanDataLibList转化为OffLineLocalPlanDataList
     */
    public List<OffLineLocalPlanData> buildPlanDataList(long groupId, long userId, List<OffLineLocalPlanDataLib> list) {
        // Produces one entity per fetched item, in input order. Every item must have a non-null
        // detail whose photo list is non-null, since both are dereferenced unconditionally. An
        // empty input gives an empty list.
        List<OffLineLocalPlanData> offLineLocalPlanDataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            OffLineLocalPlanDataLib offLineLocalPlanDataLib = list.get(i);
            OffLineLocalPlanData data = new OffLineLocalPlanData();
            // Some fields come from the nested detail object and others from the item itself. The
            // choice of source per field is fixed here, and the stored row reflects it.
            data.setTeamId(offLineLocalPlanDataLib.getDetail().getTeamId());
            data.setDetail(offLineLocalPlanDataLib.getDetail().getDetail());
            data.setExecutorId(offLineLocalPlanDataLib.getDetail().getExecutorId());
            data.setYhdx(offLineLocalPlanDataLib.getDetail().getYhdx());
            data.setYhdw(offLineLocalPlanDataLib.getDetail().getYhdw());
            data.setWorkOrderId(offLineLocalPlanDataLib.getWorkOrderId());
            data.setUnit(offLineLocalPlanDataLib.getDetail().getUnit());
            // Stamps every row with the caller's group and user ids, so rows built for different
            // users or groups stay distinguishable once stored together.
            data.setGroupId(groupId);
            data.setUserId(userId);
            // Every newly built row starts with uploaded set to 0. No method here sets any other
            // value.
            data.setUploaded(0);
            data.setUnit(offLineLocalPlanDataLib.getDetail().getUnit());
            data.setTypeName(offLineLocalPlanDataLib.getDetail().getTypeName());
            data.setTeamName(offLineLocalPlanDataLib.getTeamName());
            data.setStatus(offLineLocalPlanDataLib.getStatus());
            data.setStatusName(offLineLocalPlanDataLib.getStatusName());
            data.setRepairTime(offLineLocalPlanDataLib.getDetail().getRepairTime());
            data.setReason(offLineLocalPlanDataLib.getDetail().getReason());
            data.setQuantities(offLineLocalPlanDataLib.getDetail().getQuantities());
            data.setPlanQuantities(offLineLocalPlanDataLib.getDetail().getPlanQuantities());
            data.setPlanName(offLineLocalPlanDataLib.getPlanName());
            data.setPlanId(offLineLocalPlanDataLib.getPlanId());
            data.setPlanExecTime(offLineLocalPlanDataLib.getPlanExecTime());
            data.setPlanCode(offLineLocalPlanDataLib.getPlanCode());
            data.setExecutorName(offLineLocalPlanDataLib.getDetail().getExecutorName());
            data.setParticipantNames(offLineLocalPlanDataLib.getDetail().getParticipantNames());
            data.setOrderCode(offLineLocalPlanDataLib.getOrderCode());
            data.setNormallyFinish(offLineLocalPlanDataLib.isNormallyFinish());
            data.setMonthlyQuantities(offLineLocalPlanDataLib.getDetail().getMonthlyQuantities());
            data.setManagerName(offLineLocalPlanDataLib.getDetail().getManagerName());
            data.setGenerateTime(offLineLocalPlanDataLib.getDetail().getGenerateTime());
            data.setFrequency(offLineLocalPlanDataLib.getDetail().getFrequency());
            data.setFinishTime(offLineLocalPlanDataLib.getFinishTime());
            // Three builders are filled in lockstep, one part per photo each, so position i in all
            // three strings refers to the same photo.
            StringBuilder PhotosimgUrl = new StringBuilder();
            StringBuilder PhotosThumbnailUrl = new StringBuilder();
            StringBuilder PhotosId = new StringBuilder();

            // With no photos, none of the three photo fields is set, so the row keeps the entity's
            // default. toPlanDetail then skips photo rebuilding when the URL field is null or
            // empty.
            if (offLineLocalPlanDataLib.getDetail().getPhotos().size() > 0) {
                for (int j = 0; j < offLineLocalPlanDataLib.getDetail().getPhotos().size(); j++) {
                    // A separator is added only before the second and later parts, so there is no
                    // leading or trailing ';'. Example: photos with ids 5 and 9 give "5;9".
                    if (PhotosimgUrl.length() > 0) {
                        PhotosimgUrl.append(";");
                    }
                    PhotosimgUrl.append(offLineLocalPlanDataLib.getDetail().getPhotos().get(j).getImgUrl());

                    if (PhotosThumbnailUrl.length() > 0) {
                        PhotosThumbnailUrl.append(";");
                    }
                    PhotosThumbnailUrl.append(offLineLocalPlanDataLib.getDetail().getPhotos().get(j).getThumbnailUrl());
                    if (PhotosId.length() > 0) {
                        PhotosId.append(";");
                    }
                    // The image id is appended through StringBuilder's text conversion.
                    // toPlanDetail later parses it back with Long.valueOf, so it must print as a
                    // plain decimal number.
                    PhotosId.append(offLineLocalPlanDataLib.getDetail().getPhotos().get(j).getImgId());
                }

                // All three joined strings are written together, and only when at least one photo
                // exists.
                data.setPhotosimgUrl(PhotosimgUrl.toString());
                data.setPhotosThumbnailUrl(PhotosThumbnailUrl.toString());
                data.setPhotosId(PhotosId.toString());

            }
            offLineLocalPlanDataList.add(data);
        }
        return offLineLocalPlanDataList;

    }

    /**
     * 获取用户名和Id
     *
     * @param displayNames 用;分号连接的用户名
     * @param userId       用;分号连接的用户Id
     */
    public List<GroupUserModel.UserModle> parseUserModels(String displayNames, String userId) {
        // An empty string still splits into one empty part, and Long.valueOf("") would throw
        // NumberFormatException. Rows for teams with no users store exactly such empty strings, so
        // an empty id string gives an empty list.
        if ("".equals(userId)) {
            return new ArrayList<>();
        }
        // Names must not contain ';', or one name splits into two parts and every later name
        // shifts against its id. Example: "Ann;Bo" with "3;8" gives (Ann, 3) and (Bo, 8).
        String[] displayName = displayNames.split(";");
        String[] UserId = userId.split(";");
        List<GroupUserModel.UserModle> userModles = new ArrayList<>();
        // The loop length comes from the name parts. If the id string has fewer parts, the read
        // below throws ArrayIndexOutOfBoundsException; extra id parts are ignored.
        for (int i = 0; i < displayName.length; i++) {
            GroupUserModel model = new GroupUserModel();
            // UserModle is a non-static inner class, so each instance needs an enclosing
            // GroupUserModel; a fresh, otherwise unused outer object is created for each user.
            GroupUserModel.UserModle userModle = model.new UserModle();
            userModle.setDisplayName(displayName[i]);
            // Long.valueOf throws NumberFormatException if an id part is not a decimal number.
            // buildTeamUserDataList writes these parts from getUserId.
            userModle.setUserId(Long.valueOf(UserId[i]));
            userModles.add(userModle);
        }
        return userModles;
    }

    /**
     * 将List<OffLineLocalPlanData> 转换为模型PlanWorks
     */
    public List<PlanWorkModel.PlanWorks> toPlanWorks(List<OffLineLocalPlanData> list) {
        // Builds one list-row summary per stored plan row, in input order. Only the fields copied
        // here reach the list model; photos and detail fields are left out.
        List<PlanWorkModel.PlanWorks> works = new ArrayList<>();
        for (OffLineLocalPlanData planData : list) {
            PlanWorkModel.PlanWorks planWorks = new PlanWorkModel.PlanWorks();
            planWorks.setWorkOrderId(planData.getWorkOrderId());
            planWorks.setTeamName(planData.getTeamName());
            planWorks.setStatusName(planData.getStatusName());
            planWorks.setPlanName(planData.getPlanName());
            planWorks.setPlanId(planData.getPlanId());
            planWorks.setNormallyFinish(planData.getNormallyFinish());
            planWorks.setOrderCode(planData.getOrderCode());
            planWorks.setPlanCode(planData.getPlanCode());
            planWorks.setPlanExecTime(planData.getPlanExecTime());
            planWorks.setFinishTime(planData.getFinishTime());
            planWorks.setStatus(planData.getStatus());
            works.add(planWorks);
        }

        return works;
    }


    /**
     * 将OffLineLocalInspactionDataLibList转化为OffLineLocalInspactionDataList
     */
    public List<OffLineLocalInspactionData> buildInspectionDataList(long groupId, long userId, List<OffLineLocalInspactionDataLib> list) {
        // Same flattening as buildPlanDataList, for inspections: one row per fetched item in input
        // order, stamped with group and user ids and uploaded 0. Every item needs a non-null
        // detail and photo list.
        List<OffLineLocalInspactionData> offLineLocalInspactionDataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            OffLineLocalInspactionDataLib offLineLocalInspactionDataLib = list.get(i);
            OffLineLocalInspactionData data = new OffLineLocalInspactionData();
            data.setGroupId(groupId);
            data.setUserId(userId);
            data.setUploaded(0);
            data.setYhdx(offLineLocalInspactionDataLib.getDetail().getYhdx());
            data.setYhdw(offLineLocalInspactionDataLib.getDetail().getYhdw());
            data.setWorkOrderId(offLineLocalInspactionDataLib.getWorkOrderId());
            data.setTotalTime(offLineLocalInspactionDataLib.getDetail().getTotalTime());
            data.setTeamName(offLineLocalInspactionDataLib.getTeamName());
            data.setTeamId(offLineLocalInspactionDataLib.getDetail().getTeamId());
            data.setStatusName(offLineLocalInspactionDataLib.getStatusName());
            data.setStatus(offLineLocalInspactionDataLib.getStatus());
            data.setStartTime(offLineLocalInspactionDataLib.getDetail().getStartTime());
            // Start and end position names, location counts, defect counts and kilometers are read
            // from the item itself. Start and end location names and ids come from the detail, and
            // both pairs are stored separately.
            data.setStartPostionName(offLineLocalInspactionDataLib.getStartPostionName());
            data.setStartLocationName(offLineLocalInspactionDataLib.getDetail().getStartLocationName());
            data.setStartLocationId(offLineLocalInspactionDataLib.getDetail().getStartLocationId());
            data.setPositionAmount(offLineLocalInspactionDataLib.getDetail().getPositionAmount());
            data.setPlanExecTime(offLineLocalInspactionDataLib.getPlanExecTime());
            data.setPermitEditRecord(offLineLocalInspactionDataLib.getDetail().isPermitEditRecord());
            data.setOrderCode(offLineLocalInspactionDataLib.getOrderCode());
            data.setPermitEditLocation(offLineLocalInspactionDataLib.getDetail().isPermitEditLocation());
            data.setNumOfLocations(offLineLocalInspactionDataLib.getNumOfLocations());
            data.setNumOfDefects(offLineLocalInspactionDataLib.getNumOfDefects());
            data.setManagerName(offLineLocalInspactionDataLib.getDetail().getManagerName());
            data.setKilometers(offLineLocalInspactionDataLib.getKilometers());
            data.setInspectionCode(offLineLocalInspactionDataLib.getDetail().getInspectionCode());
            data.setFinishTime(offLineLocalInspactionDataLib.getFinishTime());
            data.setExecutorId(offLineLocalInspactionDataLib.getDetail().getExecutorId());
            data.setEndTime(offLineLocalInspactionDataLib.getDetail().getEndTime());
            data.setEndPostionName(offLineLocalInspactionDataLib.getEndPostionName());
            data.setEndLocationName(offLineLocalInspactionDataLib.getDetail().getEndLocationName());
            data.setEndLocationId(offLineLocalInspactionDataLib.getDetail().getEndLocationId());
            data.setDefectNum(offLineLocalInspactionDataLib.getDetail().getDefectNum());

            // Joined the same way as in buildPlanDataList, so toInspectionDetail can split the
            // three strings back by index.
            StringBuilder PhotosimgUrl = new StringBuilder();
            StringBuilder PhotosThumbnailUrl = new StringBuilder();
            StringBuilder PhotosId = new StringBuilder();

            // With an empty photo list, the three photo fields are left unset, and
            // toInspectionDetail then skips photo rebuilding.
            if (offLineLocalInspactionDataLib.getDetail().getPhotos().size() > 0) {
                for (int j = 0; j < offLineLocalInspactionDataLib.getDetail().getPhotos().size(); j++) {
                    if (PhotosimgUrl.length() > 0) {
                        PhotosimgUrl.append(";");
                    }
                    PhotosimgUrl.append(offLineLocalInspactionDataLib.getDetail().getPhotos().get(j).getImgUrl());

                    if (PhotosThumbnailUrl.length() > 0) {
                        PhotosThumbnailUrl.append(";");
                    }
                    PhotosThumbnailUrl.append(offLineLocalInspactionDataLib.getDetail().getPhotos().get(j).getThumbnailUrl());
                    if (PhotosId.length() > 0) {
                        PhotosId.append(";");
                    }
                    PhotosId.append(offLineLocalInspactionDataLib.getDetail().getPhotos().get(j).getImgId());
                }

                data.setPhotosimgUrl(PhotosimgUrl.toString());
                data.setPhotosThumbnailUrl(PhotosThumbnailUrl.toString());
                data.setPhotosId(PhotosId.toString());

            }
            offLineLocalInspactionDataList.add(data);
        }
        return offLineLocalInspactionDataList;

    }

    /**
     * 将List<OffLineLocalInspactionData> 转换为模型List<InspectionWork>
     */
    public List<InspectionWork> toInspectionWorks(List<OffLineLocalInspactionData> list) {
        // Builds one inspection list-row model per stored row, in input order, from the summary
        // fields only.
        List<InspectionWork> inspectionWorks = new ArrayList<>();
        for (OffLineLocalInspactionData data : list) {
            InspectionWork work = new InspectionWork();
            work.setWorkOrderId(data.getWorkOrderId());
            work.setTeamName(data.getTeamName());
            work.setStatusName(data.getStatusName());
            work.setStartPostionName(data.getStartPostionName());
            work.setPlanExecTime(data.getPlanExecTime());
            work.setOrderCode(data.getOrderCode());
            work.setNumOfLocations(data.getNumOfLocations());
            work.setNumOfDefects(data.getNumOfDefects());
            work.setKilometers(data.getKilometers());
            work.setFinishTime(data.getFinishTime());
            work.setEndPostionName(data.getEndPostionName());
            work.setStatus(data.getStatus());
            inspectionWorks.add(work);
        }
        return inspectionWorks;
    }

    /**
     * 将OffLineLocalDefectDataLibList转化为OffLineLocalDefectDataList
     */
    public List<OffLineLocalDefectData> buildDefectDataList(long groupId, long userId, List<OffLineLocalDefectDataLib> list) {
        // Writes an error-level log entry with tag "---" on every call, including calls with an
        // empty list.
        Log.e("---", "转换");
        // Flattens each fetched defect into one row in input order, stamped with group and user
        // ids and uploaded 0. Every item needs a non-null detail whose photo and old-photo lists
        // are non-null.
        List<OffLineLocalDefectData> offLineLocalDefectDataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            OffLineLocalDefectDataLib offLineLocalDefectDataLib = list.get(i);
            OffLineLocalDefectData data = new OffLineLocalDefectData();
            data.setGroupId(groupId);
            data.setUserId(userId);
            data.setUploaded(0);
            data.setBodyCode(offLineLocalDefectDataLib.getDetail().getBodyCode());
            data.setBodyId(offLineLocalDefectDataLib.getDetail().getBodyId());
            data.setBodyName(offLineLocalDefectDataLib.getBodyName());
            data.setBodyType(offLineLocalDefectDataLib.getDetail().getBodyType());
            data.setCode(offLineLocalDefectDataLib.getDetail().getCode());
            data.setDefectCode(offLineLocalDefectDataLib.getDefectCode());
            data.setDefectId(offLineLocalDefectDataLib.getDefectId());
            data.setDegreeName(offLineLocalDefectDataLib.getDegreeName());
            data.setDescription(offLineLocalDefectDataLib.getDescription());
            data.setDetail(offLineLocalDefectDataLib.getDetail().getDetail());
            data.setDetectTime(offLineLocalDefectDataLib.getDetail().getDetectTime());
            data.setDetectUser(offLineLocalDefectDataLib.getDetail().getDetectUser());
            data.setExecutorId(offLineLocalDefectDataLib.getDetail().getExecutorId());
            data.setExecutorName(offLineLocalDefectDataLib.getDetail().getExecutorName());
            data.setFinishTime(offLineLocalDefectDataLib.getFinishTime());
            data.setGenerateTime(offLineLocalDefectDataLib.getDetail().getGenerateTime());
            data.setLocationName(offLineLocalDefectDataLib.getDetail().getLocationName());
            data.setMaintenanceDeadline(offLineLocalDefectDataLib.getMaintenanceDeadline());
            data.setNormallyFinish(offLineLocalDefectDataLib.getDetail().isNormallyFinish());
            data.setOrderCode(offLineLocalDefectDataLib.getOrderCode());
            data.setSourceType(offLineLocalDefectDataLib.getDetail().getSourceType());
            data.setStatus(offLineLocalDefectDataLib.getStatus());
            data.setStatusName(offLineLocalDefectDataLib.getStatusName());
            data.setReason(offLineLocalDefectDataLib.getDetail().getReason());
            data.setReasonName(offLineLocalDefectDataLib.getDetail().getReasonName());
            data.setRepaired(offLineLocalDefectDataLib.isRepaired());
            data.setRepairTime(offLineLocalDefectDataLib.getDetail().getRepairTime());
            data.setTeamId(offLineLocalDefectDataLib.getDetail().getTeamId());
            data.setTeamName(offLineLocalDefectDataLib.getDetail().getTeamName());
            data.setTypeName(offLineLocalDefectDataLib.getTypeName());
            data.setYhdx(offLineLocalDefectDataLib.getDetail().getYhdx());
            data.setYhdw(offLineLocalDefectDataLib.getDetail().getYhdw());
            data.setWorkOrderId(offLineLocalDefectDataLib.getWorkOrderId());
            data.setPlanExecTime(offLineLocalDefectDataLib.getPlanExecTime());
            data.setParticipantNames(offLineLocalDefectDataLib.getDetail().getParticipantNames());
            // Two sets of builders are used: old photos get URL and thumbnail strings only, while
            // current photos also get an id string.
            StringBuilder OldPhotosimgUrl = new StringBuilder();
            StringBuilder OldPhotosThumbnailUrl = new StringBuilder();
            StringBuilder PhotosimgUrl = new StringBuilder();
            StringBuilder PhotosThumbnailUrl = new StringBuilder();
            StringBuilder PhotosId = new StringBuilder();

            // Old photos are joined without their ids, which is why toDefectDetail gives each
            // rebuilt old photo id 0. With no old photos, both old-photo fields stay unset.
            if (offLineLocalDefectDataLib.getDetail().getOldPhotos().size() > 0) {
                for (int j = 0; j < offLineLocalDefectDataLib.getDetail().getOldPhotos().size(); j++) {
                    if (OldPhotosimgUrl.length() > 0) {
                        OldPhotosimgUrl.append(";");
                    }
                    OldPhotosimgUrl.append(offLineLocalDefectDataLib.getDetail().getOldPhotos().get(j).getImgUrl());

                    if (OldPhotosThumbnailUrl.length() > 0) {
                        OldPhotosThumbnailUrl.append(";");
                    }
                    OldPhotosThumbnailUrl.append(offLineLocalDefectDataLib.getDetail().getOldPhotos().get(j).getThumbnailUrl());

                }
                data.setOldPhotosimgUrl(OldPhotosimgUrl.toString());
                data.setOldPhotosThumbnailUrl(OldPhotosThumbnailUrl.toString());
            }

            // Current photos are joined into three parallel strings with one part per photo.
            // toDefectDetail splits them back by index and parses the id parts as longs.
            if (offLineLocalDefectDataLib.getDetail().getPhotos().size() > 0) {

                for (int j = 0; j < offLineLocalDefectDataLib.getDetail().getPhotos().size(); j++) {
                    if (PhotosimgUrl.length() > 0) {
                        PhotosimgUrl.append(";");
                    }
                    PhotosimgUrl.append(offLineLocalDefectDataLib.getDetail().getPhotos().get(j).getImgUrl());

                    if (PhotosThumbnailUrl.length() > 0) {
                        PhotosThumbnailUrl.append(";");
                    }
                    PhotosThumbnailUrl.append(offLineLocalDefectDataLib.getDetail().getPhotos().get(j).getThumbnailUrl());
                    if (PhotosId.length() > 0) {
                        PhotosId.append(";");
                    }
                    PhotosId.append(offLineLocalDefectDataLib.getDetail().getPhotos().get(j).getImgId());
                }
                data.setPhotosimgUrl(PhotosimgUrl.toString());
                data.setPhotosThumbnailUrl(PhotosThumbnailUrl.toString());
                data.setPhotosId(PhotosId.toString());

            }
            offLineLocalDefectDataList.add(data);
        }
        return offLineLocalDefectDataList;

    }

    /**
     * 将List<OffLineLocalDefectData> 转换为模型List<DefectWorkModel.DefectWork>
     */
    public List<DefectWorkModel.DefectWork> toDefectWorks(List<OffLineLocalDefectData> list) {
        // Builds one defect list-row model per stored row, in input order. Defect code and order
        // code are copied here, though toDefectDetail does not read them.
        List<DefectWorkModel.DefectWork> defectWorks = new ArrayList<>();
        for (OffLineLocalDefectData data : list) {
            DefectWorkModel.DefectWork work = new DefectWorkModel.DefectWork();
            work.setBodyName(data.getBodyName());
            work.setWorkOrderId(data.getWorkOrderId());
            work.setTypeName(data.getTypeName());
            work.setTeamName(data.getTeamName());
            work.setStatusName(data.getStatusName());
            work.setStatus(data.getStatus());
            work.setRepaired(data.getRepaired());
            work.setPlanExecTime(data.getPlanExecTime());
            work.setOrderCode(data.getOrderCode());
            work.setMaintenanceDeadline(data.getMaintenanceDeadline());
            work.setFinishTime(data.getFinishTime());
            work.setDescription(data.getDescription());
            work.setDegreeName(data.getDegreeName());
            work.setDefectId(data.getDefectId());
            work.setDefectCode(data.getDefectCode());
            defectWorks.add(work);
        }
        return defectWorks;
    }

    /**
     * 将OffLineLocalTeamUserLibList转化为OffLineLocalTeamUserDataList
     */
    List<OffLineLocalTeamUserData> buildTeamUserDataList(long userId, long groupId, List<OffLineLocalTeamUserLib> list) {
        // The parameter order is userId then groupId, the reverse of the other build methods, so
        // callers must pass the two ids in this order. Rows are not given an uploaded value here.
        List<OffLineLocalTeamUserData> offLineLocalTeamUserDataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            OffLineLocalTeamUserLib offLineLocalTeamUserLib = list.get(i);
            OffLineLocalTeamUserData data = new OffLineLocalTeamUserData();
            data.setUserId(userId);
            data.setGroupId(groupId);
            data.setTeamId(offLineLocalTeamUserLib.getTeamId());
            data.setTeamName(offLineLocalTeamUserLib.getTeamName());
            StringBuilder DisplayName = new StringBuilder();
            StringBuilder TeamUserId = new StringBuilder();
            // Unlike the photo builders, both fields are always written. A team with no users
            // stores "" for both, and parseUserModels returns an empty list for such an id string.
            if (offLineLocalTeamUserLib.getUsers().size() > 0) {
                for (int j = 0; j < offLineLocalTeamUserLib.getUsers().size(); j++) {
                    // Names and ids are appended in the same pass, keeping position i in both
                    // strings for the same user. Display names must not contain ';' for
                    // parseUserModels to split them back correctly.
                    if (DisplayName.length() > 0) {
                        DisplayName.append(";");
                    }
                    DisplayName.append(offLineLocalTeamUserLib.getUsers().get(j).getDisplayName());

                    if (TeamUserId.length() > 0) {
                        TeamUserId.append(";");
                    }
                    TeamUserId.append(offLineLocalTeamUserLib.getUsers().get(j).getUserId());
                }
            }
            data.setTeamUserId(TeamUserId.toString());
            data.setDisplayNames(DisplayName.toString());
            offLineLocalTeamUserDataList.add(data);
        }
        return offLineLocalTeamUserDataList;

    }

    public List<CurrentTaskModel.RunningItem> toRunningPlanItems(List<OffLineLocalPlanData> list) {
        // Maps stored plan rows to the shared running-task item, in input order. The plan name
        // becomes the item's order name, and the planned execution time becomes its start time.
        List<CurrentTaskModel.RunningItem> planItems = new ArrayList<>();
        for (OffLineLocalPlanData data : list) {
            CurrentTaskModel.RunningItem item = new CurrentTaskModel.RunningItem();
            item.setFinishTime(data.getFinishTime());
            item.setOrderCode(data.getOrderCode());
            item.setOrderName(data.getPlanName());
            item.setStatus(data.getStatus());
            item.setPlanCode(data.getPlanCode());
            item.setWorkOrderId(data.getWorkOrderId());
            item.setStatusName(data.getStatusName());
            item.setStartTime(data.getPlanExecTime());
            item.setTeamName(data.getTeamName());
            planItems.add(item);
        }
        return planItems;
    }

    public List<CurrentTaskModel.RunningItem> toRunningInspectionItems(List<OffLineLocalInspactionData> list) {
        // For inspections, the row's own start time becomes the item's start time rather than the
        // planned execution time. No order name or plan code is set.
        List<CurrentTaskModel.RunningItem> inspactionItems = new ArrayList<>();
        for (OffLineLocalInspactionData data : list) {
            CurrentTaskModel.RunningItem item = new CurrentTaskModel.RunningItem();
            item.setFinishTime(data.getFinishTime());
            item.setOrderCode(data.getOrderCode());
            item.setStatus(data.getStatus());
            item.setWorkOrderId(data.getWorkOrderId());
            item.setStatusName(data.getStatusName());
            item.setStartTime(data.getStartTime());
            item.setTeamName(data.getTeamName());
            inspactionItems.add(item);
        }
        return inspactionItems;
    }

    public List<CurrentTaskModel.RunningItem> toRunningDefectItems(List<OffLineLocalDefectData> list) {
        // For defects, the description becomes the order name and the body name becomes the
        // facility name. The planned execution time is used as the start time, as for plans.
        List<CurrentTaskModel.RunningItem> defectItems = new ArrayList<>();
        for (OffLineLocalDefectData data : list) {
            CurrentTaskModel.RunningItem item = new CurrentTaskModel.RunningItem();
            item.setFinishTime(data.getFinishTime());
            item.setOrderCode(data.getOrderCode());
            item.setStatus(data.getStatus());
            item.setStatusName(data.getStatusName());
            item.setWorkOrderId(data.getWorkOrderId());
            item.setStartTime(data.getPlanExecTime());
            item.setTeamName(data.getTeamName());
            item.setFacilityName(data.getBodyName());
            item.setOrderName(data.getDescription());
            defectItems.add(item);

        }
        return defectItems;
    }

    public List<MapTracks> filterValidTracks(List<MapTracks> list){
        // Keeps, in their original order, only the tracks whose work-order group id is not -1. The
        // input list is left untouched, and an empty input gives an empty result.
        List<MapTracks> tracks=new ArrayList<>();
        for(int i=0;i<list.size();i++){
            if(list.get(i).getWorkOrderGroupId()!=-1L){
                tracks.add(list.get(i));
            }
        }
        return tracks;
    }
    public List<LocationPoint> toGriddingList(List<GriddingModel.GriddingLevel.GriddingCell> list) {
        // Produces one point per grid cell, in input order. The cell id goes into the point's time
        // field, the label into its address, x into latitude and y into longitude.
        List<LocationPoint> pointList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LocationPoint point = new LocationPoint();
            point.setTime(list.get(i).getId());
            point.setAddress(list.get(i).getLabel());
            point.setLatitude(list.get(i).getX());
            point.setLongitude(list.get(i).getY());
            pointList.add(point);
        }
        return pointList;

    }

}
