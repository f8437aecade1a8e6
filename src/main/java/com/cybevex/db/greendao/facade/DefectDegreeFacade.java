/*
 * Routes defect-degree saves and loads to one DefectDegreeRepositoryImpl, which is created in the
 * constructor and reused by every call. Saving returns the store's Observable<Boolean> for
 * replacing a group's degrees, while loads answer through a ValueObserver rather than a return
 * value.
 */
package com.cybevex.db.greendao.facade;

import android.content.Context;

import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.model.DefectDegree;
import com.cybevex.db.greendao.repository2.DefectDegreeStore;
import com.cybevex.db.greendao.repository.DefectDegreeRepositoryImpl;

import java.util.List;

import rx.Observable;

public class DefectDegreeFacade {

    private Context context;
    private DefectDegreeStore repository;

    public DefectDegreeFacade(Context context) {
        this.context = context;
        this.repository = new DefectDegreeRepositoryImpl(context);
    }

    public Observable<Boolean> save(List<DefectDegree> models, long groupId) {
        return this.repository.replaceDefectDegrees(models, groupId);
    }

    public void loadDefectDegrees(long dbId, long defectTypeId, ValueObserver<List<DefectDegree>> observer) {
        this.repository.loadDefectDegrees(dbId, defectTypeId, observer);
    }

    /*
     * The names below are the ones the screens, presenters and services call.
     */
    public void queryByDefectType(long groupId, long defectTypeId, ValueObserver<List<DefectDegree>> observer) {
        // Same call as loadDefectDegrees, with groupId passed in the dbId position.
        loadDefectDegrees(groupId, defectTypeId, observer);
    }
}
