/*
 * Contract for a screen that only receives a list of MenuCount entries.
 */
package com.cybevex.p.ui.view;

import com.cybevex.p.model.MenuCount;

import java.util.List;

public interface MenuCountView extends BaseView {
  void showMenuCounts(List<MenuCount> list);
}
