/*
 * Contract met by LocalDefectRecordStoreImpl. Every method reports through a ValueSubscriber on
 * the main thread, and single-record lookups deliver null when nothing matches.
 */
package com.cybevex.db.greendao.repository2;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.model.LocalDefectRecord;

import java.util.List;

public interface LocalDefectRecordStore {
    void save(LocalDefectRecord record, ValueSubscriber<LocalDefectRecord> subscriber);
    void loadRecordsByCodes(Long userId, int type, int uploaded, int workStatus, ValueSubscriber<List<LocalDefectRecord>> subscriber);
    /**
     * The implementation emits the first matching record or null, filtered on user, type,
     * workOrderId and workStatus.
     */
    void loadRecordByCodes(Long userId, int type, long workOrderId, int workStatus, ValueSubscriber<LocalDefectRecord> subscriber);
    void loadRecordsByType(Long userId, int type, ValueSubscriber<List<LocalDefectRecord>> subscriber);
    /**
     * recordId is matched against the workOrderId column in the implementation.
     */
    void loadRecordByTypeAndId(Long userId, int type, Long recordId, ValueSubscriber<LocalDefectRecord> subscriber);
    /**
     * Returns all of the user's records regardless of type.
     */
    void loadRecordsByParent(Long userId, ValueSubscriber<List<LocalDefectRecord>> subscriber);
    void delete(LocalDefectRecord record, ValueSubscriber<Void> subscriber);
}
