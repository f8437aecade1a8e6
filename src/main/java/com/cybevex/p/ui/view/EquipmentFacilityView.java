/*
 * Contract for a screen that shows a single Equipment, a single Facility, and text messages, each
 * through its own method.
 */
package com.cybevex.p.ui.view;

import com.cybevex.db.greendao.model.Equipment;
import com.cybevex.db.greendao.model.Facility;

public interface EquipmentFacilityView extends BaseView{
  void showEquipment(Equipment equipment);
  void showFacility(Facility facility);
  void showMessage(String msg);
}
