package com.cybevex.p.ui.view;

import com.cybevex.p.model.AppWODefectDetail;
import com.cybevex.p.model.GroupUserModel;
import com.cybevex.p.model.WoIdAndWogId;

import java.util.List;

/**
 * Defect work-order detail screen. The presenter's calls below the screen's own methods are
 * joined to the screen methods that do the same, as WorkPlanDetailView's screen does them for a
 * plan.
 */
public interface DefectDetailView extends BaseView {
  void showDefectDetail(AppWODefectDetail detail);

  void onTrackEnd(WoIdAndWogId woIdAndWogId);

  void showMessage(String msg);

  void showParticipants(List<GroupUserModel.UserModle> users);

  void showWarning(String msg);

  void showToastMessage(String msg);

  void showLoading();

  void hideLoading();

  void showSubmittedAndReload();

  void showSavedAndFinish();

  void onWorkOrderSubmitSuccess();

  void onSubmitFinished();

  default void showEndTrack(WoIdAndWogId woIdAndWogId) { onTrackEnd(woIdAndWogId); }

  default void showTeamUsers(List<GroupUserModel.UserModle> users) { showParticipants(users); }

  default void showDataSavedMessage(String msg) { showMessage(msg); }

  default void showImageSavedMessage(String msg) { showWarning(msg); }

  default void showStartError(String msg) { showToastMessage(msg); }

  default void onDefectStarted() { onSubmitFinished(); }

  default void onSubmitSuccess() { showSubmittedAndReload(); }

  default void onImagesUploaded() { onWorkOrderSubmitSuccess(); }

  default void onFinishSavedLocally() { showSavedAndFinish(); }
}
