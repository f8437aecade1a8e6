/*
 * Contract for a menu screen that receives the current task, menu items, menus and event items,
 * and hides loading. It takes the same AppEventModel.EventItem type that EventListView uses, and
 * it has no message method.
 */
package com.cybevex.p.ui.view;

import com.cybevex.p.model.AppEventModel;
import com.cybevex.p.model.CurrentTaskModel;
import com.cybevex.p.model.MenuItem;
import com.cybevex.p.model.Menus;

import java.util.List;

/*
 * View用户操作view类的行为
 */
public interface MenuView extends BaseView {
  void showCurrentTask(CurrentTaskModel model);

  void showMenuItems(List<MenuItem> models);

  void hideLoading();

  void showMenus(List<Menus> menus);

  void showEvents(List<AppEventModel.EventItem> list);
}
