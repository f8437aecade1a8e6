/*
 * Contract for a screen showing DefectWorkModel.DefectWork entries and a work id, with separate
 * message and warning channels.
 */
package com.cybevex.p.ui.view;

import com.cybevex.p.model.DefectWorkModel;

import java.util.List;

public interface DefectWorkView extends BaseView{
  void showWorkId(long id);

  void showMessage(String msg);

  void showDefectWorks(List<DefectWorkModel.DefectWork> list);

  void showWarning(String msg);
}
