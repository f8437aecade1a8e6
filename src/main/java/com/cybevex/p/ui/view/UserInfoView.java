/*
 * Contract for a screen that shows UserInfo with message and warning text.
 */
package com.cybevex.p.ui.view;

import com.cybevex.net.model.UserInfo;

public interface UserInfoView extends BaseView{
  void showMessage(String msg);

  void showWarning(String msg);

  void showUserInfo(UserInfo userInfo);

}
