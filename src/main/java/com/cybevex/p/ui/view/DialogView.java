package com.cybevex.p.ui.view;

/**
 * Dialog-style page: only sets up the toolbar and shows a submit failure.
 */
public interface DialogView extends BaseView{
  void setToolbarNavigation();
  void showSubmitFailure();

}
