/*
 * Contract for a user list screen, where showUserList and showMoreUsers both take a UserListModel,
 * plus messages and warnings.
 */
package com.cybevex.p.ui.view;

import com.cybevex.p.model.UserListModel;

public interface UserListView extends BaseView{
  void showUserList(UserListModel userListModel);

  void showMessage(String msg);

  void showMoreUsers(UserListModel userListModel);

  void showWarning(String msg);
}
