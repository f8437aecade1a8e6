package com.cybevex.p.ui.view;

/*
 * View用户操作view类的行为
 */
public interface ErrorLoadView extends BaseView {

  /**
   * Error screen: receives the failure as a Throwable or the submit success.
   */
  void showError(Throwable e);

  void onSubmitSuccess();
}
