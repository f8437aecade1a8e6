/*
 * Contract for replacing a group's defect types and loading them by facility, by equipment, or by
 * group and id. Loads report through a ValueObserver callback rather than a return value.
 * replaceDefectTypes returns an RxJava 1 Boolean Observable.
 */
package com.cybevex.db.greendao.repository2;

import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.model.DefectType;
import com.cybevex.db.greendao.model.Equipment;
import com.cybevex.db.greendao.model.Facility;

import java.util.List;

import rx.Observable;

/**
 * 缺陷类型
 */
public interface DefectTypeStore {

    Observable<Boolean> replaceDefectTypes(final List<DefectType> defectTypeList, long groupId);

    void loadDefectTypesByFacility(long guuid, Facility facility, ValueObserver<List<DefectType>> observer);

    void loadDefectTypesByEquipment(long guuid, Equipment equipment, ValueObserver<List<DefectType>> observer);

    /**
     * Delivers a single DefectType for the given group and defect id through the observer.
     */
    void loadDefectType(long groupId, long defId, ValueObserver<DefectType> observer);
}
