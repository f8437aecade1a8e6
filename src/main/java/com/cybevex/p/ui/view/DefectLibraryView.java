/*
 * Contract for a screen that shows AppDefectLibraryDetail.AppWorkOrder entries and text messages.
 */
package com.cybevex.p.ui.view;

import com.cybevex.p.model.AppDefectLibraryDetail;

import java.util.List;

public interface DefectLibraryView extends BaseView{
  void showWorkOrders(List<AppDefectLibraryDetail.AppWorkOrder> workOrders);

  void showMessage(String msg);
}
