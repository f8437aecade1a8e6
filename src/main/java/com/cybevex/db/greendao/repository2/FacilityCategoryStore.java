/*
 * Contract met by FacilityCategoryStoreImpl: once the Observable is subscribed, the group's rows
 * are deleted and the given list inserted.
 */
package com.cybevex.db.greendao.repository2;

import com.cybevex.db.greendao.model.FacilityCategory;

import java.util.List;

import rx.Observable;

/**
 * 设施设备类型
 */
public interface FacilityCategoryStore {

    Observable<Boolean> replaceFacilityCategories(final List<FacilityCategory> facilityCategoryList, long categoryId);
}
