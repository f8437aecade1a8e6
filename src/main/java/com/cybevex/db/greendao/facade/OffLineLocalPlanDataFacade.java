/*
 * Reads, counts, saves and deletes offline plan data, creating a new
 * OffLineLocalPlanDataRepository from the kept Context on every call. Only count(type, keyId)
 * returns a value directly; loads report through a ValueSubscriber, and saving or deleting,
 * whether one item or a list, returns nothing. The methods at the end forward userId, groupId and
 * workOrderId into key slots by position, and several of them share a target, so any change to a
 * load method changes all its callers.
 */
package com.cybevex.db.greendao.facade;

import android.content.Context;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.model.OffLineLocalPlanData;
import com.cybevex.db.greendao.repository.OffLineLocalPlanDataRepository;

import java.util.List;

public class OffLineLocalPlanDataFacade {
    private Context context;

    public OffLineLocalPlanDataFacade(Context context) {
        this.context = context;
    }

    /**
     * 根据不同的主键查询排查数据个数
     *
     * @param type
     * @param keyId
     * @return
     */
    public long count(Long type, Long keyId) {
        // The number comes straight back to the caller rather than through a subscriber.
        return new OffLineLocalPlanDataRepository(context).countPlanData(type, keyId);
    }

    /**
     * 根据状态，主键ID查询排查列表
     *
     * @param recordId 巡查记录Id
     * @param planId   计划Id
     */
    public void loadPlanDataByState(int state, Long recordId, Long planId, ValueSubscriber<List<OffLineLocalPlanData>> sub) {
        new OffLineLocalPlanDataRepository(context).loadPlanDataByState(state, recordId, planId, sub);
    }

    /**
     * 根据不同的主键查询排查
     *
     * @param recordId 巡查记录Id
     * @param planId   计划Id
     * @param type
     */
    public void loadPlanDataByPrimitiveKeys(long recordId, Long planId, Long type, ValueSubscriber<List<OffLineLocalPlanData>> sub) {
        new OffLineLocalPlanDataRepository(context).loadPlanDataByPrimitiveKeys(recordId, planId, type, sub);
    }

    /**
     * 保存排查数据
     *
     * @param localPlanData
     */
    public void save(OffLineLocalPlanData localPlanData) {
        // Saves a single item with no callback; save(list) below is the list overload and also
        // takes none.
        new OffLineLocalPlanDataRepository(context).savePlanData(localPlanData);
    }

    /**
     * 根据不同的主键进行查询
     * recordId : 巡查记录Id
     */
    public void loadPlanDataByKeys(Long type, Long recordId, ValueSubscriber<List<OffLineLocalPlanData>> sub) {
        new OffLineLocalPlanDataRepository(context).loadPlanDataByKeys(type, recordId, sub);
    }

    /**
     * 根据不同的主键及主键ID集合进行查询
     * recordId : 巡查记录Id
     */
    public void loadPlanDataByKeyIds(Long type, Long recordId, List<Long> idList, ValueSubscriber<List<OffLineLocalPlanData>> sub) {
        new OffLineLocalPlanDataRepository(context).loadPlanDataByKeyIds(type, recordId, idList, sub);
    }

    /**
     * 保存排查集合
     *
     * @param list
     */
    public void save(List<OffLineLocalPlanData> list) {
        new OffLineLocalPlanDataRepository(context).savePlanDataList(list);
    }

    /**
     * 删除排查集合
     *
     * @param list
     */
    public void delete(List<OffLineLocalPlanData> list) {
        new OffLineLocalPlanDataRepository(context).deletePlanDataList(list);

    }

    /*
     * The names below are the ones the screens, presenters and services call.
     */
    public void count(Long userId, Long groupId, ValueSubscriber<List<OffLineLocalPlanData>> sub) {
        // This overload returns nothing despite its name: it forwards userId as type and groupId
        // as recordId to loadPlanDataByKeys, and sub receives the list. queryByUser below makes
        // the identical call.
        loadPlanDataByKeys(userId, groupId, sub);
    }

    public void findNotIn(Long userId, Long groupId, List<Long> workOrderIds, ValueSubscriber<List<OffLineLocalPlanData>> sub) {
        // workOrderIds becomes the idList of loadPlanDataByKeyIds, with userId as type and groupId
        // as recordId.
        loadPlanDataByKeyIds(userId, groupId, workOrderIds, sub);
    }

    public void loadData(int state, long userId, long groupId, ValueSubscriber<List<OffLineLocalPlanData>> sub) {
        // loadData, queryByStatus and queryPendingData call loadPlanDataByState with userId as
        // recordId and groupId as planId, boxing their primitive longs.
        loadPlanDataByState(state, userId, groupId, sub);
    }

    public void queryByStatus(int state, long userId, long groupId, ValueSubscriber<List<OffLineLocalPlanData>> sub) {
        loadPlanDataByState(state, userId, groupId, sub);
    }

    public void queryPendingData(int state, long userId, long groupId, ValueSubscriber<List<OffLineLocalPlanData>> sub) {
        loadPlanDataByState(state, userId, groupId, sub);
    }

    public void queryByUser(Long userId, Long groupId, ValueSubscriber<List<OffLineLocalPlanData>> sub) {
        loadPlanDataByKeys(userId, groupId, sub);
    }

    public void loadByStatus(int state, Long userId, Long groupId, ValueSubscriber<List<OffLineLocalPlanData>> sub) {
        // Takes Long ids, so unlike loadData it can pass null for userId or groupId straight
        // through to loadPlanDataByState.
        loadPlanDataByState(state, userId, groupId, sub);
    }

    public void load(long workOrderId, Long userId, Long groupId, ValueSubscriber<List<OffLineLocalPlanData>> sub) {
        // Puts workOrderId in the recordId slot of loadPlanDataByPrimitiveKeys, with userId as
        // planId and groupId as type; queryByPlanId makes the same call.
        loadPlanDataByPrimitiveKeys(workOrderId, userId, groupId, sub);
    }

    public void queryByPlanId(long workOrderId, Long userId, Long groupId, ValueSubscriber<List<OffLineLocalPlanData>> sub) {
        loadPlanDataByPrimitiveKeys(workOrderId, userId, groupId, sub);
    }
}
