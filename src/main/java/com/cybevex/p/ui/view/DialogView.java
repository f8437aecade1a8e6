package com.cybevex.p.ui.view;

/**
 * Dialog-style page: only sets up the toolbar and the network receiver.
 */
public interface DialogView extends BaseView{
  void setToolbarNavigation();
  void registerNetworkReceiver();

}
