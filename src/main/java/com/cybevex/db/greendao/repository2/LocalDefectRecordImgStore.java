/*
 * Contract for defect-record image rows, keyed by user, file type, name or record.
 */
package com.cybevex.db.greendao.repository2;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.model.LocalDefectRecordImg;

import java.util.List;

public interface LocalDefectRecordImgStore {
    /**
     * Has no callback, unlike saveImgAsync, which reports the saved row to its subscriber.
     */
    void saveImg(LocalDefectRecordImg rImg);
    void saveImgAsync(LocalDefectRecordImg rImg, ValueSubscriber<LocalDefectRecordImg> subscriber);
    void loadImgsByType(Long userId, int fileType, ValueSubscriber<List<LocalDefectRecordImg>> subscriber);
    void loadImgByTypeAndName(Long userId, int fileType, String name, ValueSubscriber<LocalDefectRecordImg> subscriber);
    void loadImgsByRecord(Long userId, Long recordId, int fileType, ValueSubscriber<List<LocalDefectRecordImg>> subscriber);
    /**
     * Completion is signalled through a Void subscriber.
     */
    void deleteImg(LocalDefectRecordImg rImg, ValueSubscriber<Void> subscriber);
}
