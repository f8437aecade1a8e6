/*
 * Contract for a defect picker that receives DefectLibraray entries and messages.
 */
package com.cybevex.p.ui.view;

import com.cybevex.p.model.DefectLibraray;

import java.util.List;

public interface DefectPickView extends BaseView{
  void showDefects(List<DefectLibraray> list);

  void showMessage(String msg);
}
