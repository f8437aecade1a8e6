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

  /**
   * Hooks for the loading dialog, the submitted and saved outcomes and closing the page.
   */
  void showLoading();

  void hideLoading();

  void showSubmittedAndReload();

  void showSavedAndFinish();

  void finishPage();
}
