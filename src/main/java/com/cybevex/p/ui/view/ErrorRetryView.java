package com.cybevex.p.ui.view;

/*
 * View用户操作view类的行为
 */
public interface ErrorRetryView extends BaseView {

  /**
   * Error screen with retry: receives the failure Throwable or the submit success.
   */
  void showError(Throwable e);

  void onSubmitSuccess();
}
