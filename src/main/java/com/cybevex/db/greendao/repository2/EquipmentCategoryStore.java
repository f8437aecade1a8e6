/*
 * Contract for swapping the stored equipment categories under one category id for a new list,
 * answered with an RxJava 1 Boolean Observable.
 */
package com.cybevex.db.greendao.repository2;

import com.cybevex.db.greendao.model.EquipmentCategory;

import java.util.List;

import rx.Observable;

/**
 * 设施设备类型
 */
public interface EquipmentCategoryStore {

    Observable<Boolean> replaceEquipmentCategories(final List<EquipmentCategory> equipmentCategoryList, long categoryId);
}
