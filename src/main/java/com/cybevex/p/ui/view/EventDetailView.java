/*
 * Contract for a screen that shows one AppEventDetail and text messages.
 */
package com.cybevex.p.ui.view;

import com.cybevex.p.model.AppEventDetail;

public interface EventDetailView extends BaseView {

  void showEventDetail(AppEventDetail detail);

  void showMessage(String msg);
}
