/*
 * Contract for a login screen: show and hide loading, display the resulting UserInfo, and show
 * messages.
 */
package com.cybevex.p.ui.view;

import com.cybevex.net.model.UserInfo;

/*
 * View用户操作view类的行为
 */
public interface LoginView extends BaseView {
  void showLoading();

  void showUserInfo(UserInfo userInfo);

  void showMessage(String msg);

  void hideLoading();


}
