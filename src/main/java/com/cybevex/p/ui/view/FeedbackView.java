package com.cybevex.p.ui.view;

/**
 * Feedback screen: shows text messages and reports a successful submit.
 */
public interface FeedbackView extends BaseView{
  void showMessage(String msg);

  void showSubmittedAndFinish();

}
