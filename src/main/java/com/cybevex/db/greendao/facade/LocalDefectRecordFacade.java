/*
 * Provides save, lookup and delete for local defect inspection records. Each call builds a fresh
 * LocalDefectRecordStoreImpl from the stored Context and passes it a ValueSubscriber that receives
 * the result, so every method returns void and the caller must wait on the subscriber. No store
 * instance or other state is kept between calls apart from the Context. The methods at the end
 * rename their parameters but pass them straight through, by position, to the load, save and
 * delete methods above.
 */
package com.cybevex.db.greendao.facade;

import android.content.Context;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.model.LocalDefectRecord;
import com.cybevex.db.greendao.repository.LocalDefectRecordStoreImpl;

import java.util.List;

public class LocalDefectRecordFacade {

    /**
     * This is the only state the facade keeps; every method hands it to a new
     * LocalDefectRecordStoreImpl.
     */
    private Context context;

    public LocalDefectRecordFacade(Context context) {
        this.context = context;
    }

    /**
     * 保存本地检查过程记录
     */
    public void save(LocalDefectRecord record, ValueSubscriber<LocalDefectRecord> sub) {
        new LocalDefectRecordStoreImpl(context).save(record, sub);
    }


    /**
     * 根据搜索条件，查询本地检查过程记录
     */
    public void loadRecordsByCodes(Long localDefectId, int facilityDefectTypeCode, int facilityDefectLevel, int dealLevel, ValueSubscriber<List<LocalDefectRecord>> sub) {
        // The four filters are passed in the same order the store method declares them, and the
        // matching list arrives through sub.
        new LocalDefectRecordStoreImpl(context).loadRecordsByCodes(localDefectId, facilityDefectTypeCode, facilityDefectLevel, dealLevel, sub);
    }

    /**
     * 根据搜索条件，查询本地检查过程记录
     */
    public void loadRecordByCodes(Long defectId, int type, long facilityDefectTypeCode, int facilityDefectLevel, ValueSubscriber<LocalDefectRecord> sub) {
        // defectId is a boxed Long and is passed as given, while the three codes are primitives
        // and cannot be null.
        new LocalDefectRecordStoreImpl(context).loadRecordByCodes(defectId, type, facilityDefectTypeCode, facilityDefectLevel, sub);
    }

    /**
     * 查询本地检查过程记录
     */
    public void loadRecordsByType(Long localDefectId, int facilityDefectTypeCode, ValueSubscriber<List<LocalDefectRecord>> sub) {
        new LocalDefectRecordStoreImpl(context).loadRecordsByType(localDefectId, facilityDefectTypeCode, sub);
    }

    /**
     * 查询本地检查过程记录
     */
    public void loadRecordByTypeAndId(Long localDefectId, int facilityDefectTypeCode, Long recordId, ValueSubscriber<LocalDefectRecord> sub) {
        new LocalDefectRecordStoreImpl(context).loadRecordByTypeAndId(localDefectId, facilityDefectTypeCode, recordId, sub);
    }

    /**
     * 查询本地检查过程记录
     */
    public void loadRecordsByParent(Long localDefectId, ValueSubscriber<List<LocalDefectRecord>> sub) {
        new LocalDefectRecordStoreImpl(context).loadRecordsByParent(localDefectId, sub);
    }

    /**
     * 删除本地检查过程记录
     */
    public void delete(LocalDefectRecord record, ValueSubscriber<Void> sub) {
        new LocalDefectRecordStoreImpl(context).delete(record, sub);
    }

    /*
     * The names below are the ones the screens, presenters and services call.
     */
    public void deleteRecord(LocalDefectRecord record, ValueSubscriber<Void> sub) {
        // Same call as delete; the record and subscriber pass through untouched.
        delete(record, sub);
    }

    public void saveRecord(LocalDefectRecord record, ValueSubscriber<LocalDefectRecord> sub) {
        save(record, sub);
    }

    public void findByWorkOrder(Long userId, int type, long workOrderId, int workStatus, ValueSubscriber<LocalDefectRecord> sub) {
        // Maps by position onto loadRecordByCodes: userId becomes defectId, type stays type,
        // workOrderId becomes facilityDefectTypeCode and workStatus becomes facilityDefectLevel.
        // The load, query and queryRecord methods below make exactly the same call.
        loadRecordByCodes(userId, type, workOrderId, workStatus, sub);
    }

    public void load(Long userId, int type, long workOrderId, int workStatus, ValueSubscriber<LocalDefectRecord> sub) {
        loadRecordByCodes(userId, type, workOrderId, workStatus, sub);
    }

    public void query(Long userId, int type, long workOrderId, int workStatus, ValueSubscriber<LocalDefectRecord> sub) {
        loadRecordByCodes(userId, type, workOrderId, workStatus, sub);
    }

    public void queryRecord(Long userId, int type, long workOrderId, int workStatus, ValueSubscriber<LocalDefectRecord> sub) {
        loadRecordByCodes(userId, type, workOrderId, workStatus, sub);
    }

    public void queryByUuid(Long userId, int type, String uuid, ValueSubscriber<LocalDefectRecord> sub) {
        // Unlike the other aliases, this one calls the store directly, using
        // loadRecordByTypeAndUuid with userId in the first position and the uuid string passed on
        // unchanged.
        new LocalDefectRecordStoreImpl(context).loadRecordByTypeAndUuid(userId, type, uuid, sub);
    }

    public void queryByStatus(Long userId, int type, int uploaded, int workStatus, ValueSubscriber<List<LocalDefectRecord>> sub) {
        // Maps onto loadRecordsByCodes with userId as localDefectId, type as
        // facilityDefectTypeCode, uploaded as facilityDefectLevel and workStatus as dealLevel;
        // queryRecords makes the same call.
        loadRecordsByCodes(userId, type, uploaded, workStatus, sub);
    }

    public void queryRecords(Long userId, int type, int uploaded, int workStatus, ValueSubscriber<List<LocalDefectRecord>> sub) {
        loadRecordsByCodes(userId, type, uploaded, workStatus, sub);
    }

    public void queryByType(Long userId, int type, ValueSubscriber<List<LocalDefectRecord>> sub) {
        // Passes type as the facilityDefectTypeCode of loadRecordsByType.
        loadRecordsByType(userId, type, sub);
    }

    public void queryAll(Long userId, ValueSubscriber<List<LocalDefectRecord>> sub) {
        // Loads every record under one parent id through loadRecordsByParent, with userId used as
        // localDefectId.
        loadRecordsByParent(userId, sub);
    }
}
