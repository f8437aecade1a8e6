package com.cybevex.db.greendao.facade;

import android.content.Context;

import com.cybevex.db.greendao.model.FacilityCategory;
import com.cybevex.db.greendao.repository2.FacilityCategoryStore;
import com.cybevex.db.greendao.repository.FacilityCategoryStoreImpl;

import java.util.List;

import rx.Observable;

public class FacilityCategoryFacade {

    private Context context;
    private FacilityCategoryStore repository;

    public FacilityCategoryFacade(Context context) {
        this.context = context;
        // The repository is built once here and reused by every call.
        this.repository = new FacilityCategoryStoreImpl(context);
    }

    public Observable<Boolean> save(List<FacilityCategory> models, long groupId) {
        // Returns the repository's Observable as it is, with groupId unchanged.
        return this.repository.replaceFacilityCategories(models, groupId);
    }
}
