/*
 * Contract for a group screen that receives group, group user and NoRotePlansModel data. It also
 * has separate message, warning, success and failure text channels, and a submit-success signal.
 */
package com.cybevex.p.ui.view;

import com.cybevex.p.model.GroupModel;
import com.cybevex.p.model.GroupUserModel;
import com.cybevex.p.model.NoRotePlansModel;

/*
 * View用户操作view类的行为
 */
public interface GroupView extends BaseView {
  void showGroup(GroupModel groupModel);

  void showGroupUsers(GroupUserModel model);

  void showNoRotePlans(NoRotePlansModel model);

  void showMessage(String msg);

  void showWarning(String msg);

  void showSuccess(String msg);

  /**
   * Unlike the text channels, this callback carries no message and only signals that a submit
   * completed.
   */
  void onSubmitSuccess();

  void showFailure(String msg);
}
