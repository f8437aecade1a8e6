/*
 * Stores, finds and deletes defect photo records, building a new
 * LocalDefectRecordImgRepositoryImpl from the kept Context on each call. Every method returns
 * void: save(img) alone takes no subscriber, while the others report through a ValueSubscriber.
 * The two save overloads differ only in that subscriber argument, and the one with a subscriber
 * goes to saveImgAsync, as updateRecord does. The methods at the end forward by position, so their
 * userId, workOrderId and uuid parameters land in localDefectId, recordId and fileName.
 */
package com.cybevex.db.greendao.facade;

import android.content.Context;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.model.LocalDefectRecordImg;
import com.cybevex.db.greendao.repository.LocalDefectRecordImgRepositoryImpl;

import java.util.List;

public class LocalDefectRecordImgFacade {
    /**
     * This is the only state kept; each method passes it to a fresh repository.
     */
    private Context context;

    public LocalDefectRecordImgFacade(Context context) {
        this.context = context;
    }

    /**
     * 保存照片
     */
    public void save(LocalDefectRecordImg img) {
        // Calls saveImg with no callback, so the caller gets no result or error report from this
        // method.
        new LocalDefectRecordImgRepositoryImpl(context).saveImg(img);
    }

    /**
     * 保存照片信息
     */
    public void saveImgAsync(LocalDefectRecordImg img, ValueSubscriber<LocalDefectRecordImg> sub) {
        new LocalDefectRecordImgRepositoryImpl(context).saveImgAsync(img, sub);
    }

    /**
     * 根据搜索 localDefectId，Type，查询所有匹配的照片
     */
    public void loadImgsByType(Long localDefectId, int type, ValueSubscriber<List<LocalDefectRecordImg>> sub) {
        // Matches on localDefectId and type together and delivers the list through sub.
        new LocalDefectRecordImgRepositoryImpl(context).loadImgsByType(localDefectId, type, sub);
    }

    /**
     * 通过搜索 localDefectId，Type，fileName，查询匹配的照片
     */
    public void loadImgByTypeAndName(Long localDefectId, int type, String fileName, ValueSubscriber<LocalDefectRecordImg> sub) {
        new LocalDefectRecordImgRepositoryImpl(context).loadImgByTypeAndName(localDefectId, type, fileName, sub);
    }

    /**
     * 通过搜索 localDefectId ， recordId，查询隐患照片
     */
    public void loadImgsByRecord(Long localDefectId, Long recordId, int type, ValueSubscriber<List<LocalDefectRecordImg>> sub) {
        // The argument order here is localDefectId, then recordId, then type, matching the
        // repository method.
        new LocalDefectRecordImgRepositoryImpl(context).loadImgsByRecord(localDefectId, recordId, type, sub);
    }

    /**
     * 删除照片
     */
    public void deleteImg(LocalDefectRecordImg img, ValueSubscriber<Void> sub) {
        new LocalDefectRecordImgRepositoryImpl(context).deleteImg(img, sub);
    }

    /*
     * The names below are the ones the screens, presenters and services call.
     */
    public void save(LocalDefectRecordImg img, ValueSubscriber<LocalDefectRecordImg> sub) {
        // This overload is picked over save(img) whenever a subscriber is supplied, which routes
        // the write to saveImgAsync.
        saveImgAsync(img, sub);
    }

    public void updateRecord(LocalDefectRecordImg img, ValueSubscriber<LocalDefectRecordImg> sub) {
        saveImgAsync(img, sub);
    }

    public void delete(LocalDefectRecordImg img, ValueSubscriber<Void> sub) {
        // delete and deleteRecord below both end in deleteImg with the same arguments.
        deleteImg(img, sub);
    }

    public void deleteRecord(LocalDefectRecordImg img, ValueSubscriber<Void> sub) {
        deleteImg(img, sub);
    }

    public void findByUuid(Long userId, int type, String uuid, ValueSubscriber<LocalDefectRecordImg> sub) {
        // Looks up one photo by localDefectId, type and fileName, with the uuid string used as the
        // fileName; queryByUuid and queryRecord make the same call.
        loadImgByTypeAndName(userId, type, uuid, sub);
    }

    public void queryByUuid(Long userId, int type, String uuid, ValueSubscriber<LocalDefectRecordImg> sub) {
        loadImgByTypeAndName(userId, type, uuid, sub);
    }

    public void queryRecord(Long userId, int type, String uuid, ValueSubscriber<LocalDefectRecordImg> sub) {
        loadImgByTypeAndName(userId, type, uuid, sub);
    }

    public void findByWorkOrder(Long userId, Long workOrderId, int type, ValueSubscriber<List<LocalDefectRecordImg>> sub) {
        // Keeps loadImgsByRecord's argument order, with userId as localDefectId and workOrderId as
        // recordId; load, query and queryRecords repeat this call.
        loadImgsByRecord(userId, workOrderId, type, sub);
    }

    public void load(Long userId, Long workOrderId, int type, ValueSubscriber<List<LocalDefectRecordImg>> sub) {
        loadImgsByRecord(userId, workOrderId, type, sub);
    }

    public void query(Long userId, Long workOrderId, int type, ValueSubscriber<List<LocalDefectRecordImg>> sub) {
        loadImgsByRecord(userId, workOrderId, type, sub);
    }

    public void queryRecords(Long userId, Long workOrderId, int type, ValueSubscriber<List<LocalDefectRecordImg>> sub) {
        loadImgsByRecord(userId, workOrderId, type, sub);
    }

    public void queryByType(Long userId, int type, ValueSubscriber<List<LocalDefectRecordImg>> sub) {
        // Forwards userId as the localDefectId of loadImgsByType.
        loadImgsByType(userId, type, sub);
    }
}
