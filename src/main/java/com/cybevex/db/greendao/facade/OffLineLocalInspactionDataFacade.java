/*
 * Reads, counts, saves and deletes offline inspection data, creating a new
 * OffLineLocalInspactionDataRepositoryImpl from the kept Context on every call. Only count(type,
 * keyId) returns a value directly; loads and single-item saves report through a ValueSubscriber,
 * while list saves and deletes return nothing. The methods at the end forward userId, groupId and
 * workOrderId into key slots by position, and overloaded names mean the argument types choose the
 * target.
 */
package com.cybevex.db.greendao.facade;

import android.content.Context;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.model.OffLineLocalInspactionData;
import com.cybevex.db.greendao.repository.OffLineLocalInspactionDataRepositoryImpl;

import java.util.List;

public class OffLineLocalInspactionDataFacade {
    private Context context;

    public OffLineLocalInspactionDataFacade(Context context) {
        this.context = context;
    }

    /**
     * 根据不同的主键查询巡查记录个数
     *
     * @param type
     * @param keyId
     * @return
     */
    public long count(Long type, Long keyId) {
        // The number comes straight back to the caller rather than through a subscriber.
        return new OffLineLocalInspactionDataRepositoryImpl(context).countInspectionData(type, keyId);
    }

    /**
     * 根据状态,主键ID查询巡查列表
     * recordId : 巡查记录Id
     * planId:计划Id
     */
    public void loadInspectionDataByState(int state, Long recordId, Long planId, ValueSubscriber<List<OffLineLocalInspactionData>> sub) {
        new OffLineLocalInspactionDataRepositoryImpl(context).loadInspectionDataByState(state, recordId, planId, sub);
    }

    /**
     * 根据不同的主键查询巡查记录
     * recordId : 巡查记录Id
     */
    public void loadInspectionDataByPrimitiveKeys(long recordId, Long keyId, Long type, ValueSubscriber<List<OffLineLocalInspactionData>> sub) {
        new OffLineLocalInspactionDataRepositoryImpl(context).loadInspectionDataByPrimitiveKeys(recordId, keyId, type, sub);
    }

    /**
     * 保存巡查
     *
     * @param localPlanData
     */
    public void saveInspectionData(OffLineLocalInspactionData localPlanData, ValueSubscriber<OffLineLocalInspactionData> observer) {
        // Unlike save(list) below, a single item is saved with a subscriber that receives the
        // stored record.
        new OffLineLocalInspactionDataRepositoryImpl(context).saveInspectionData(localPlanData, observer);
    }

    /**
     * 根据不同的主键进行查询
     * recordId : 巡查记录Id
     */
    public void loadInspectionDataByKeys(Long type, Long recordId, ValueSubscriber<List<OffLineLocalInspactionData>> sub) {
        new OffLineLocalInspactionDataRepositoryImpl(context).loadInspectionDataByKeys(type, recordId, sub);
    }

    /**
     * 根据不同的主键及主键ID集合进行查询
     * recordId : 巡查记录Id
     */
    public void loadInspectionDataByKeyIds(Long type, Long recordId, List<Long> idList, ValueSubscriber<List<OffLineLocalInspactionData>> sub) {
        new OffLineLocalInspactionDataRepositoryImpl(context).loadInspectionDataByKeyIds(type, recordId, idList, sub);
    }

    /**
     * 保存巡查集合
     *
     * @param list
     */
    public void save(List<OffLineLocalInspactionData> list) {
        // Saves the whole list with no callback, so the caller cannot tell from here when the
        // write has finished.
        new OffLineLocalInspactionDataRepositoryImpl(context).saveInspectionDataList(list);
    }

    /**
     * 删除巡查集合
     *
     * @param list
     */
    public void delete(List<OffLineLocalInspactionData> list) {
        new OffLineLocalInspactionDataRepositoryImpl(context).deleteInspectionDataList(list);

    }

    /*
     * The names below are the ones the screens, presenters and services call.
     */
    public void count(Long userId, Long groupId, ValueSubscriber<List<OffLineLocalInspactionData>> sub) {
        // This overload returns nothing despite its name: it forwards userId as type and groupId
        // as recordId to loadInspectionDataByKeys, and sub receives the matching list.
        loadInspectionDataByKeys(userId, groupId, sub);
    }

    public void findNotIn(Long userId, Long groupId, List<Long> workOrderIds, ValueSubscriber<List<OffLineLocalInspactionData>> sub) {
        // workOrderIds becomes the idList of loadInspectionDataByKeyIds, with userId as type and
        // groupId as recordId.
        loadInspectionDataByKeyIds(userId, groupId, workOrderIds, sub);
    }

    public void loadData(int state, long userId, long groupId, ValueSubscriber<List<OffLineLocalInspactionData>> sub) {
        // loadData, queryByStatus and queryPendingData all call loadInspectionDataByState with
        // userId as recordId and groupId as planId; the primitive longs are boxed into its Long
        // parameters.
        loadInspectionDataByState(state, userId, groupId, sub);
    }

    public void queryByStatus(int state, long userId, long groupId, ValueSubscriber<List<OffLineLocalInspactionData>> sub) {
        loadInspectionDataByState(state, userId, groupId, sub);
    }

    public void queryPendingData(int state, long userId, long groupId, ValueSubscriber<List<OffLineLocalInspactionData>> sub) {
        loadInspectionDataByState(state, userId, groupId, sub);
    }

    public void queryByWorkOrderId(long workOrderId, Long userId, Long groupId, ValueSubscriber<List<OffLineLocalInspactionData>> sub) {
        // Puts workOrderId in the recordId slot of loadInspectionDataByPrimitiveKeys, with userId
        // as keyId and groupId as type.
        loadInspectionDataByPrimitiveKeys(workOrderId, userId, groupId, sub);
    }

    public void save(OffLineLocalInspactionData data, ValueSubscriber<OffLineLocalInspactionData> sub) {
        // Overloads save(list): a single item with a subscriber goes to saveInspectionData, while
        // a list goes to saveInspectionDataList with no callback.
        saveInspectionData(data, sub);
    }
}
