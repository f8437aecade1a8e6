package com.cybevex.p.ui.view;

import com.cybevex.p.model.ImgData;

import java.util.List;

/*
 * View用户操作view类的行为
 */
public interface PhotoListView extends BaseView {
  /**
   * Photo list screen: showPhotos and clearPhotos, plus removal and upload hooks.
   */
  void showMessage(String msg);

  void showWarning(String msg);

  void showPhotos(List<ImgData> imgDatas);

  void removeSelectedPhoto();

  void onAllUploaded();

  void onUploadStarted();

  void clearPhotos();
}
