/*
 * Contract for offline defect data of a user and category, counted, loaded by state or by object
 * ids, saved singly or in lists, and deleted.
 */
package com.cybevex.db.greendao.repository2;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.model.OffLineLocalDefectData;

import java.util.List;

public interface OffLineLocalDefectDataStore {
    /**
     * Returns synchronously, unlike the subscriber-based loads.
     */
    long countDefectData(Long userId, Long categoryId);
    void loadDefectDataByState(int state, Long userId, Long categoryId, ValueSubscriber<List<OffLineLocalDefectData>> subscriber);
    /**
     * userId is a primitive long here, while the other keyed loads take a boxed Long.
     */
    void loadDefectDataByPrimitiveKeys(long userId, Long categoryId, Long objectId, ValueSubscriber<List<OffLineLocalDefectData>> subscriber);
    void saveDefectData(OffLineLocalDefectData offDefectData);
    void loadDefectDataByKeys(Long userId, Long categoryId, ValueSubscriber<List<OffLineLocalDefectData>> subscriber);
    /**
     * Narrows loadDefectDataByKeys to the given object ids.
     */
    void loadDefectDataByKeyIds(Long userId, Long categoryId, List<Long> objectIdList, ValueSubscriber<List<OffLineLocalDefectData>> subscriber);
    void saveDefectDataList(List<OffLineLocalDefectData> defectDataList);
    void deleteDefectDataList(List<OffLineLocalDefectData> defectDataList);
}
