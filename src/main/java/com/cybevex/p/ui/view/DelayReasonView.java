package com.cybevex.p.ui.view;

import com.cybevex.p.model.DelayResonModel;

/**
 * Delay reason screen: reason model, messages, warnings and the loading hide call.
 */
public interface DelayReasonView extends BaseView{
  void showDelayReason(DelayResonModel model);

  void showMessage(String msg);

  void showWarning(String msg);

  void hideLoading();
}
