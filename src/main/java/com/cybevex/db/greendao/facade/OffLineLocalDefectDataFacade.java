/*
 * Reads, counts, saves and deletes offline defect data, creating a new
 * OffLineLocalDefectDataRepositoryImpl from the kept Context on every call. Only count(type,
 * keyId) returns a value directly; loads report through a ValueSubscriber, and saving or deleting
 * returns nothing. The methods at the end pass userId, groupId and workOrderId into key slots by
 * position, and two pairs of them share a name, so the argument types choose the target.
 */
package com.cybevex.db.greendao.facade;

import android.content.Context;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.model.OffLineLocalDefectData;
import com.cybevex.db.greendao.repository.OffLineLocalDefectDataRepositoryImpl;

import java.util.List;

public class OffLineLocalDefectDataFacade {
    private Context context;

    public OffLineLocalDefectDataFacade(Context context) {
        this.context = context;
    }

    /**
     * 根据不同的主键查询缺陷记录个数
     *
     * @param type
     * @param keyId
     * @return
     */
    public long count(Long type, Long keyId) {
        // The number comes straight back to the caller rather than through a subscriber.
        return new OffLineLocalDefectDataRepositoryImpl(context).countDefectData(type, keyId);
    }

    /**
     * 根据状态,主键ID查询缺陷列表
     * recordId : 巡查记录Id
     * planId:计划Id
     */
    public void loadDefectDataByState(int state, Long recordId, Long planId, ValueSubscriber<List<OffLineLocalDefectData>> sub) {
        new OffLineLocalDefectDataRepositoryImpl(context).loadDefectDataByState(state, recordId, planId, sub);
    }

    /**
     * 根据不同的主键查询缺陷记录
     * recordId : 巡查记录Id
     */
    public void loadDefectDataByPrimitiveKeys(long recordId, Long keyId, Long type, ValueSubscriber<List<OffLineLocalDefectData>> sub) {
        new OffLineLocalDefectDataRepositoryImpl(context).loadDefectDataByPrimitiveKeys(recordId, keyId, type, sub);
    }

    /**
     * 保存缺陷
     *
     * @param localDefectData
     */
    public void save(OffLineLocalDefectData localDefectData) {
        // Saves a single item; save(list) below is the overload for a whole list, and neither
        // takes a callback.
        new OffLineLocalDefectDataRepositoryImpl(context).saveDefectData(localDefectData);
    }

    /**
     * 根据不同的主键进行查询
     * recordId : 巡查记录Id
     */
    public void loadDefectDataByKeys(Long type, Long recordId, ValueSubscriber<List<OffLineLocalDefectData>> sub) {
        new OffLineLocalDefectDataRepositoryImpl(context).loadDefectDataByKeys(type, recordId, sub);
    }

    /**
     * 根据不同的主键及主键ID集合进行查询
     * recordId : 巡查记录Id
     */
    public void loadDefectDataByKeyIds(Long type, Long recordId, List<Long> idList, ValueSubscriber<List<OffLineLocalDefectData>> sub) {
        new OffLineLocalDefectDataRepositoryImpl(context).loadDefectDataByKeyIds(type, recordId, idList, sub);
    }

    /**
     * 保存缺陷集合
     *
     * @param list
     */
    public void save(List<OffLineLocalDefectData> list) {
        new OffLineLocalDefectDataRepositoryImpl(context).saveDefectDataList(list);
    }

    /**
     * 删除缺陷集合
     *
     * @param list
     */
    public void delete(List<OffLineLocalDefectData> list) {
        new OffLineLocalDefectDataRepositoryImpl(context).deleteDefectDataList(list);

    }

    /*
     * The names below are the ones the screens, presenters and services call.
     */
    public void count(Long userId, Long groupId, ValueSubscriber<List<OffLineLocalDefectData>> sub) {
        // Although it shares its name with the counting method above, this overload returns
        // nothing: it forwards userId as type and groupId as recordId to loadDefectDataByKeys, and
        // sub receives the matching list.
        loadDefectDataByKeys(userId, groupId, sub);
    }

    public void findNotIn(Long userId, Long groupId, List<Long> workOrderIds, ValueSubscriber<List<OffLineLocalDefectData>> sub) {
        // workOrderIds becomes the idList of loadDefectDataByKeyIds, with userId as type and
        // groupId as recordId.
        loadDefectDataByKeyIds(userId, groupId, workOrderIds, sub);
    }

    public void loadData(int state, long userId, long groupId, ValueSubscriber<List<OffLineLocalDefectData>> sub) {
        // loadData, queryByStatus, queryPendingData and the int-state queryData all call
        // loadDefectDataByState with userId as recordId and groupId as planId; the primitive longs
        // are boxed into its Long parameters.
        loadDefectDataByState(state, userId, groupId, sub);
    }

    public void queryByStatus(int state, long userId, long groupId, ValueSubscriber<List<OffLineLocalDefectData>> sub) {
        loadDefectDataByState(state, userId, groupId, sub);
    }

    public void queryPendingData(int state, long userId, long groupId, ValueSubscriber<List<OffLineLocalDefectData>> sub) {
        loadDefectDataByState(state, userId, groupId, sub);
    }

    public void queryData(int state, long userId, long groupId, ValueSubscriber<List<OffLineLocalDefectData>> sub) {
        loadDefectDataByState(state, userId, groupId, sub);
    }

    public void queryById(long workOrderId, Long userId, Long groupId, ValueSubscriber<List<OffLineLocalDefectData>> sub) {
        // Puts workOrderId in the recordId slot of loadDefectDataByPrimitiveKeys, with userId as
        // keyId and groupId as type.
        loadDefectDataByPrimitiveKeys(workOrderId, userId, groupId, sub);
    }

    public void queryData(long workOrderId, long userId, long groupId, ValueSubscriber<List<OffLineLocalDefectData>> sub) {
        // Overloads the int-state queryData above. A call such as queryData(5, 1L, 2L, sub) binds
        // to the int version, because int is the more specific match, so a literal work-order id
        // needs a long type, as in 5L, to reach this one.
        loadDefectDataByPrimitiveKeys(workOrderId, userId, groupId, sub);
    }
}
