/*
 * Contract for a screen that receives a list of CalcMenuModel.CalcMenu entries and text messages.
 */
package com.cybevex.p.ui.view;

import com.cybevex.p.model.CalcMenuModel;

import java.util.List;

public interface CalcMenuView extends BaseView{
  void showCalcMenus(List<CalcMenuModel.CalcMenu> calcMenus);

  void showMessage(String msg);
}
