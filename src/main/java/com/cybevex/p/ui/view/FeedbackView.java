package com.cybevex.p.ui.view;

/**
 * Feedback screen: shows text messages and starts listening for network changes.
 */
public interface FeedbackView extends BaseView{
  void showMessage(String msg);

  void registerNetworkReceiver();

}
