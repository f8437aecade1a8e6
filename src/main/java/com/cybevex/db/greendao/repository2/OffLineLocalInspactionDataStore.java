/*
 * Contract for offline inspection data of a user and category, mirroring the defect and plan
 * stores.
 */
package com.cybevex.db.greendao.repository2;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.model.OffLineLocalInspactionData;

import java.util.List;

public interface OffLineLocalInspactionDataStore {
    long countInspectionData(Long userId, Long categoryId);
    void loadInspectionDataByState(int state, Long userId, Long categoryId, ValueSubscriber<List<OffLineLocalInspactionData>> subscriber);
    void loadInspectionDataByPrimitiveKeys(long userId, Long categoryId, Long objectId, ValueSubscriber<List<OffLineLocalInspactionData>> subscriber);
    /**
     * Unlike the defect and plan stores, saving a single item reports back through a subscriber.
     */
    void saveInspectionData(OffLineLocalInspactionData offDefectData, ValueSubscriber<OffLineLocalInspactionData> subscriber);
    void loadInspectionDataByKeys(Long userId, Long categoryId, ValueSubscriber<List<OffLineLocalInspactionData>> subscriber);
    void loadInspectionDataByKeyIds(Long userId, Long categoryId, List<Long> objectIdList, ValueSubscriber<List<OffLineLocalInspactionData>> subscriber);
    /**
     * The list save and delete take no callback, so neither signals completion.
     */
    void saveInspectionDataList(List<OffLineLocalInspactionData> defectDataList);
    void deleteInspectionDataList(List<OffLineLocalInspactionData> defectDataList);
}
