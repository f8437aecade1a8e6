/*
 * Contract for a screen that lists InspectionWork entries and shows text messages.
 */
package com.cybevex.p.ui.view;

import com.cybevex.p.model.InspectionWork;

import java.util.List;

public interface InspectionListView extends BaseView {
  void showInspections(List<InspectionWork> list);

  void showMessage(String msg);
}
