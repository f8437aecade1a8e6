/*
 * Contract for a screen that receives stored Location entries together with the current Baidu
 * BDLocation, plus messages.
 */
package com.cybevex.p.ui.view;

import com.baidu.location.BDLocation;
import com.cybevex.db.greendao.model.Location;

import java.util.List;

public interface LocationView extends BaseView{
  void showMessage(String msg);

  void showLocations(List<Location> locations,BDLocation bdLocation);
}
