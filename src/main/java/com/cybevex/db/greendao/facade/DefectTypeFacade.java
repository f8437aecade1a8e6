/*
 * Gives the screens one entry point for defect types by delegating every call to a single
 * DefectTypeRepository, built in the constructor and held as a DefectTypeStore. Writes return the
 * Observable<Boolean> from replaceDefectTypes, while lookups by id, by equipment or by facility
 * push their results into a ValueObserver. The find and query methods at the end forward their
 * arguments unchanged and in the same order.
 */
package com.cybevex.db.greendao.facade;

import android.content.Context;

import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.model.DefectType;
import com.cybevex.db.greendao.model.Equipment;
import com.cybevex.db.greendao.model.Facility;
import com.cybevex.db.greendao.repository2.DefectTypeStore;
import com.cybevex.db.greendao.repository.DefectTypeRepository;

import java.util.List;

import rx.Observable;

public class DefectTypeFacade {

    private Context context;
    /**
     * Created once per facade, so all calls on one facade instance share this store.
     */
    private DefectTypeStore repository;

    public DefectTypeFacade(Context context) {
        this.context = context;
        this.repository = new DefectTypeRepository(context);
    }

    public Observable<Boolean> save(List<DefectType> models, long groupId) {
        return this.repository.replaceDefectTypes(models, groupId);
    }

    public void loadDefectType(long dbId, long id, ValueObserver<DefectType> observer) {
        this.repository.loadDefectType(dbId, id, observer);
    }

    public void loadDefectTypesByEquipment(long groupId, Equipment equipment, ValueObserver<List<DefectType>> observer) {
        this.repository.loadDefectTypesByEquipment(groupId, equipment, observer);
    }

    public void loadDefectTypesByFacility(long groupId, Facility facility, ValueObserver<List<DefectType>> observer) {
        this.repository.loadDefectTypesByFacility(groupId, facility, observer);
    }

    /*
     * The names below are the ones the screens, presenters and services call.
     */
    public void findType(long groupId, long typeId, ValueObserver<DefectType> observer) {
        // typeId goes into the id argument, so findType(g, t, o) is exactly loadDefectType(g, t,
        // o).
        loadDefectType(groupId, typeId, observer);
    }

    public void queryByEquipment(long groupId, Equipment equipment, ValueObserver<List<DefectType>> observer) {
        loadDefectTypesByEquipment(groupId, equipment, observer);
    }

    public void queryByFacility(long groupId, Facility facility, ValueObserver<List<DefectType>> observer) {
        loadDefectTypesByFacility(groupId, facility, observer);
    }
}
