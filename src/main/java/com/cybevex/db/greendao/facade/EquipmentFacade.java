/*
 * Forwards equipment saves and lookups to one EquipmentRepository built in the constructor and
 * kept as an EquipmentStore. Saving returns the Observable<Boolean> from replaceEquipments, while
 * single and paged loads deliver their results to a ValueObserver. findById, findEquipment and
 * queryById are three names for the same loadEquipment call.
 */
package com.cybevex.db.greendao.facade;

import android.content.Context;

import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.model.Equipment;
import com.cybevex.db.greendao.repository2.EquipmentStore;
import com.cybevex.db.greendao.repository.EquipmentRepository;

import java.util.List;

import rx.Observable;

public class EquipmentFacade {

    private Context context;
    private EquipmentStore repository;

    public EquipmentFacade(Context context) {
        this.context = context;
        this.repository = new EquipmentRepository(context);
    }

    public Observable<Boolean> save(List<Equipment> models, long groupId) {
        return this.repository.replaceEquipments(models, groupId);
    }

    public void loadEquipmentPage(long dbId, long categoryId, int page, int pageSize, ValueObserver<List<Equipment>> observer) {
        this.repository.loadEquipmentPage(dbId, categoryId, page, pageSize, observer);
    }

    /**
     * firstKey is the lookup id; each of the three finder methods below passes its id in this
     * position.
     */
    public void loadEquipment(long groupId, long firstKey, ValueObserver<Equipment> observer) {
        this.repository.loadEquipment(groupId, firstKey, observer);
    }

    /*
     * The names below are the ones the screens, presenters and services call.
     */
    public void findById(long groupId, long id, ValueObserver<Equipment> observer) {
        loadEquipment(groupId, id, observer);
    }

    public void findEquipment(long groupId, long id, ValueObserver<Equipment> observer) {
        loadEquipment(groupId, id, observer);
    }

    public void queryById(long groupId, long id, ValueObserver<Equipment> observer) {
        loadEquipment(groupId, id, observer);
    }

    public void loadPageByLocation(long groupId, long locationId, int offset, int pageSize, ValueObserver<List<Equipment>> observer) {
        // Forwarding is by position: locationId fills the categoryId slot and offset fills page,
        // so a caller's offset of 2 reaches loadEquipmentPage as page 2.
        loadEquipmentPage(groupId, locationId, offset, pageSize, observer);
    }
}
