/*
 * Contract for a screen that shows one AppDefectLibraryDetail and text messages.
 */
package com.cybevex.p.ui.view;

import com.cybevex.p.model.AppDefectLibraryDetail;

public interface DefectLibraryDetailView extends BaseView{
  void showDefectDetail(AppDefectLibraryDetail detail);

  void showMessage(String msg);
}
