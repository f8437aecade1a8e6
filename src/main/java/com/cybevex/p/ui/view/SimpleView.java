package com.cybevex.p.ui.view;

/**
 * Simplest page contract: only hears that the offline-data check has finished.
 */
public interface SimpleView extends BaseView {

  void onOfflineDataChecked();
}
