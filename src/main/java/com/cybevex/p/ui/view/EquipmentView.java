/*
 * Contract for an equipment list screen, fed with three separate Equipment lists (all, selected
 * and extra) plus messages and warnings.
 */
package com.cybevex.p.ui.view;

import com.cybevex.db.greendao.model.Equipment;

import java.util.List;

/*
 * 设备列表
 */
public interface EquipmentView extends BaseView{
  void showEquipments(List<Equipment> list);

  void showMessage(String msg);

  void showSelectedEquipments(List<Equipment> list);

  void showExtraEquipments(List<Equipment> list);

  void showWarning(String msg);

  void hideLoading();

  /**
   * This default only calls hideLoading, so an implementer gets sync-finished handling without
   * overriding it.
   */
  default void onSyncFinished() { hideLoading(); }
}
