/*
 * Forwards facility saves and lookups to one FacilityStoreImpl built in the constructor and kept
 * as a FacilityStore. Saving returns the Observable<Boolean> from replaceFacilities, while single
 * and paged loads deliver their results to a ValueObserver. findById, findFacility and queryById
 * are three names for the same loadFacility call.
 */
package com.cybevex.db.greendao.facade;

import android.content.Context;

import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.model.Facility;
import com.cybevex.db.greendao.repository2.FacilityStore;
import com.cybevex.db.greendao.repository.FacilityStoreImpl;

import java.util.List;

import rx.Observable;

public class FacilityFacade {

    private Context context;
    private FacilityStore repository;

    public FacilityFacade(Context context) {
        this.context = context;
        this.repository = new FacilityStoreImpl(context);
    }

    public Observable<Boolean> save(List<Facility> models, long groupId) {
        return this.repository.replaceFacilities(models, groupId);
    }

    public void loadFacilityPage(long dbId, long categoryId, int page, int pageSize, ValueObserver<List<Facility>> observer) {
        this.repository.loadFacilityPage(dbId, categoryId, page, pageSize, observer);
    }

    /**
     * firstKey is the lookup id; each of the three finder methods below passes its id in this
     * position.
     */
    public void loadFacility(long groupId, long firstKey, ValueObserver<Facility> observer) {
        this.repository.loadFacility(groupId, firstKey, observer);
    }

    /*
     * The names below are the ones the screens, presenters and services call.
     */
    public void findById(long groupId, long id, ValueObserver<Facility> observer) {
        loadFacility(groupId, id, observer);
    }

    public void findFacility(long groupId, long id, ValueObserver<Facility> observer) {
        loadFacility(groupId, id, observer);
    }

    public void queryById(long groupId, long id, ValueObserver<Facility> observer) {
        loadFacility(groupId, id, observer);
    }

    public void loadPageByLocation(long groupId, long locationId, int offset, int pageSize, ValueObserver<List<Facility>> observer) {
        // Forwarding is by position: locationId fills the categoryId slot and offset fills page,
        // so a caller's offset of 2 reaches loadFacilityPage as page 2.
        loadFacilityPage(groupId, locationId, offset, pageSize, observer);
    }
}
