/*
 * Contract for replacing a category's equipment and loading it page by page or one item at a time
 * through a ValueObserver.
 */
package com.cybevex.db.greendao.repository2;

import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.model.Equipment;

import java.util.List;

import rx.Observable;

/**
 * 设施设备
 */
public interface EquipmentStore {

    Observable<Boolean> replaceEquipments(final List<Equipment> equipmentList, long categoryId);

    /**
     * Paging is expressed as page and pageSize, whereas FacilityStore takes a row offset and
     * limit.
     */
    void loadEquipmentPage(long categoryId, long guuid, int page, int pageSize,
                           ValueObserver<List<Equipment>> observer);

    void loadEquipment(long categoryId, long equIdCode, ValueObserver<Equipment> observer);
}
