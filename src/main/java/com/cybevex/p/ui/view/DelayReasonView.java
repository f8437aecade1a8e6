package com.cybevex.p.ui.view;

import com.cybevex.p.model.DelayResonModel;

/**
 * Delay reason screen: reason model, messages, warnings and the loading hide call.
 */
public interface DelayReasonView extends BaseView{
  void showDelayReason(DelayResonModel model);

  void showMessage(String msg);

  default void showWarning(String msg) { showTip(msg); }

  default void hideLoading() { onSubmitSuccess(); }

  void showTip(String msg);

  void onSubmitSuccess();
}
