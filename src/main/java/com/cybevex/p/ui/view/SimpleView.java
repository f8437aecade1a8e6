package com.cybevex.p.ui.view;

/**
 * Simplest page contract: only sets up the toolbar navigation.
 */
public interface SimpleView extends BaseView {

  void setToolbarNavigation();
}
