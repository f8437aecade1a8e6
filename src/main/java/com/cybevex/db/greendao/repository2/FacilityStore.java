/*
 * Contract met by FacilityStoreImpl. Replacement returns an RxJava 1 Observable, while the loads
 * push results to a ValueObserver on the main thread.
 */
package com.cybevex.db.greendao.repository2;

import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.model.Facility;

import java.util.List;

import rx.Observable;

/**
 * 设施设备
 */
public interface FacilityStore {

    Observable<Boolean> replaceFacilities(final List<Facility> facilityList, long categoryId);


    /**
     * offset is a row count, not a page number; loadFacilityPage passes both values straight to
     * the query.
     */
    void loadFacilityPage(final long categoryId, long guuid, int offset, int limit,
                          ValueObserver<List<Facility>> observer);

    /**
     * When no facility matches, the observer gets onComplete without a value.
     */
    void loadFacility(long categoryId, long facId, ValueObserver<Facility> observer);
}
