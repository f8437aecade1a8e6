/*
 * Contract for a gridding screen that receives a GriddingModel, an id, and stored Location entries
 * together with a Baidu BDLocation fix, plus message, warning and success text.
 */
package com.cybevex.p.ui.view;

import com.baidu.location.BDLocation;
import com.cybevex.db.greendao.model.Location;
import com.cybevex.p.model.GriddingModel;

import java.util.List;

public interface GriddingView extends BaseView {

  void showId(long id);

  void showGridding(GriddingModel model);

  void showMessage(String msg);

  /**
   * The stored locations and the current BDLocation arrive in one call, so both are available at
   * the same time.
   */
  void showLocations(List<Location> locations, BDLocation location);

  void showWarning(String msg);

  void showSuccess(String string);
}
