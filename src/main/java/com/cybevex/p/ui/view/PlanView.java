package com.cybevex.p.ui.view;

/**
 * Plan screen: message output plus the initial view binding.
 */
public interface PlanView extends BaseView {
  void showMessage(String msg);

  //初始化绑定
  default void bindViews() { removeCurrentImage(); }

  void removeCurrentImage();
}
