/*
 * Contract for a sync screen: message, warning and success text, plus show and hide loading.
 */
package com.cybevex.p.ui.view;

public interface SyncView extends BaseView{
  void showMessage(String msg);
  void showWarning(String msg);
  void showSuccess(String msg);
  void showLoading();
  void hideLoading();
}
