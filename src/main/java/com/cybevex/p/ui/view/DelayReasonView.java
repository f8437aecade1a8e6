package com.cybevex.p.ui.view;

import com.cybevex.p.model.DelayResonModel;

/**
 * Delay reason screen: reason model, messages, warnings and the submit success.
 */
public interface DelayReasonView extends BaseView{
  void showDelayReason(DelayResonModel model);

  void showMessage(String msg);

  default void showWarning(String msg) { showTip(msg); }

  void showTip(String msg);

  void onSubmitSuccess();
}
