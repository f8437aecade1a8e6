package com.cybevex.p.ui.view;

import com.cybevex.p.model.AppWOPlanDetail;
import com.cybevex.p.model.GroupUserModel;
import com.cybevex.p.model.WoIdAndWogId;

import java.util.List;

/*
 * View用户操作view类的行为
 */
public interface WorkPlanDetailView extends BaseView {
  /**
   * Plan detail screen: detail, ids, group users and status text at several levels.
   */
  void showPlanDetail(AppWOPlanDetail detail);

  void showWoIds(WoIdAndWogId woIdAndWogId);

  void showMessage(String msg);

  void showGroupUsers(List<GroupUserModel.UserModle> users);

  void showWarning(String msg);

  void showSuccess(String msg);

  //初始化绑定
  void bindViews();

  /**
   * Lifecycle hooks for the toolbar, the submitted and saved outcomes and closing the page.
   */
  void setToolbarNavigation();

  void showSubmittedAndReload();

  void showSavedAndFinish();

  void finishPage();
}
