/*
 * Contract for a facility list screen, fed with three Facility lists (all, selected and extra) and
 * messages; it mirrors EquipmentView but has no warning or loading methods.
 */
package com.cybevex.p.ui.view;

import com.cybevex.db.greendao.model.Facility;

import java.util.List;

/*
 * 设施列表
 */
public interface FacilityView extends BaseView{
  void showFacilities(List<Facility> list);

  void showMessage(String msg);

  void showSelectedFacilities(List<Facility> list);

  void showExtraFacilities(List<Facility> list);

}
