/*
 * Contract for the inspection screen, which receives several models: AlreadyUpDefectModel,
 * InspectionAddress, InspectionWorkDetialModel, TrackModel and WoIdAndWogId. It also gets location
 * lists, six kinds of text messages, loading show/hide, and commands to clear input, reset the
 * form and finish the page.
 */
package com.cybevex.p.ui.view;

import android.widget.EditText;
import android.widget.ImageView;

import com.cybevex.db.greendao.model.Location;
import com.cybevex.p.model.AlreadyUpDefectModel;
import com.cybevex.p.model.InspectionAddress;
import com.cybevex.p.model.InspectionWorkDetialModel;
import com.cybevex.p.model.TrackModel;
import com.cybevex.p.model.WoIdAndWogId;

import java.util.List;

public interface InspectionView extends BaseView {
  void showDefect(AlreadyUpDefectModel defectModel);

  /**
   * The target ImageView is passed in with the URL, so the implementer loads the image into that
   * specific widget.
   */
  void showImage(ImageView ivImage, String url);

  void showAddress(InspectionAddress address);

  void showWorkDetail(InspectionWorkDetialModel inspection);

  /**
   * The locations come paired with the EditText they belong to, unlike showLocations, which
   * carries only the list.
   */
  void showLocationsInput(List<Location> locations, EditText input);

  void showLocations(List<Location> locations);

  void showMessage(String msg);

  /**
   * This carries a message together with a checked state, so one call updates both.
   */
  void showToggle(String msg, boolean checked);

  void showTrack(TrackModel trackModel);

  void showWoIds(WoIdAndWogId woIdAndWogId);

  void showWarning(String msg);

  void showSuccess(String msg);

  void showFailure(String msg);

  void showInfo(String msg);

  void showNotice(String msg);

  void showTip(String msg);

  void hideLoading();

  void showLoading();

  void clearInput();

  void resetForm();

  void finishPage();
}
