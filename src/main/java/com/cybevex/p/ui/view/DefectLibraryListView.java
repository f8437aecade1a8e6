/*
 * Contract for a screen that lists DefectLibraray entries and shows text messages.
 */
package com.cybevex.p.ui.view;

import com.cybevex.p.model.DefectLibraray;

import java.util.List;

public interface DefectLibraryListView extends BaseView{
  void showDefects(List<DefectLibraray> list);

  void showMessage(String msg);
}
