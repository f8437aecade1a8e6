package com.cybevex.p.ui.view;

/**
 * Dialog-style page: only reports a submit success or failure.
 */
public interface DialogView extends BaseView{
  void onSubmitSuccess();
  void showSubmitFailure();

}
