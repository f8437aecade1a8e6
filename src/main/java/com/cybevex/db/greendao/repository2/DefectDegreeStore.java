/*
 * Contract for replacing a group's defect degrees and loading them per guuid and group.
 * replaceDefectDegrees returns a raw Observable rather than a Boolean one.
 */
package com.cybevex.db.greendao.repository2;

import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.model.DefectDegree;

import java.util.List;

import rx.Observable;

/**
 * 缺陷程度
 */
public interface DefectDegreeStore {

    Observable replaceDefectDegrees(final List<DefectDegree> defectDegreeList, long groupId);

    void loadDefectDegrees(long guuid, long groupId, ValueObserver<List<DefectDegree>> observer);
}
