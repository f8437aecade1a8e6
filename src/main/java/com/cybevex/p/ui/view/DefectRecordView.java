/*
 * Contract for a screen whose only method, showDefectRecords, delivers four separate
 * LocalDefectRecord lists at once, so all four always arrive together.
 */
package com.cybevex.p.ui.view;

import com.cybevex.db.greendao.model.LocalDefectRecord;

import java.util.List;

public interface DefectRecordView extends BaseView{
  void showDefectRecords(List<LocalDefectRecord> records1,
                         List<LocalDefectRecord> records2,
                         List<LocalDefectRecord> records3,
                         List<LocalDefectRecord> records4);
}
