/*
 * Contract for a screen that shows a LatelyWorkOrderModel and text messages.
 */
package com.cybevex.p.ui.view;

import com.cybevex.p.model.LatelyWorkOrderModel;

public interface LatelyOrderView extends BaseView{
  void showLatelyOrder(LatelyWorkOrderModel model);
  void showMessage(String msg);
}
