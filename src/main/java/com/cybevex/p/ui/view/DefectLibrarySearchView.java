/*
 * Contract for a search screen that receives matching DefectLibraray results and text messages.
 */
package com.cybevex.p.ui.view;

import com.cybevex.p.model.DefectLibraray;

import java.util.List;

public interface DefectLibrarySearchView extends BaseView{
  void showMessage(String msg);

  void showDefectResults(List<DefectLibraray> searchResults);
}
