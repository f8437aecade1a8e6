/*
 * Contract for offline plan data of a user and category, counted, loaded by state or object ids,
 * saved and deleted.
 */
package com.cybevex.db.greendao.repository2;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.model.OffLineLocalPlanData;

import java.util.List;

public interface OffLineLocalPlanDataStore {
    /**
     * Returns the count synchronously rather than through a subscriber.
     */
    long countPlanData(Long userId, Long categoryId);
    void loadPlanDataByState(int state, Long userId, Long categoryId, ValueSubscriber<List<OffLineLocalPlanData>> subscriber);
    void loadPlanDataByPrimitiveKeys(long userId, Long categoryId, Long objectId, ValueSubscriber<List<OffLineLocalPlanData>> subscriber);
    void savePlanData(OffLineLocalPlanData offDefectData);
    void loadPlanDataByKeys(Long userId, Long categoryId, ValueSubscriber<List<OffLineLocalPlanData>> subscriber);
    void loadPlanDataByKeyIds(Long userId, Long categoryId, List<Long> objectIdList, ValueSubscriber<List<OffLineLocalPlanData>> subscriber);
    /**
     * Has no callback; the caller is not told when the list is stored.
     */
    void savePlanDataList(List<OffLineLocalPlanData> defectDataList);
    void deletePlanDataList(List<OffLineLocalPlanData> defectDataList);
}
