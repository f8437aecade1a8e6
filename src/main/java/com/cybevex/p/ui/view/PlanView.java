package com.cybevex.p.ui.view;

/**
 * Plan screen: message output plus removing the current image.
 */
public interface PlanView extends BaseView {
  void showMessage(String msg);

  void removeCurrentImage();
}
