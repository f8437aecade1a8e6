/*
 * Saves equipment categories for a group by passing the list and groupId to
 * replaceEquipmentCategories on an EquipmentCategoryRepository built once in the constructor, and
 * returns that Observable<Boolean> unchanged.
 */
package com.cybevex.db.greendao.facade;

import android.content.Context;

import com.cybevex.db.greendao.model.EquipmentCategory;
import com.cybevex.db.greendao.repository2.EquipmentCategoryStore;
import com.cybevex.db.greendao.repository.EquipmentCategoryRepository;

import java.util.List;

import rx.Observable;

public class EquipmentCategoryFacade {

    private Context context;
    private EquipmentCategoryStore repository;

    public EquipmentCategoryFacade(Context context) {
        this.context = context;
        this.repository = new EquipmentCategoryRepository(context);
    }

    public Observable<Boolean> save(List<EquipmentCategory> models, long groupId) {
        return this.repository.replaceEquipmentCategories(models, groupId);
    }
}
