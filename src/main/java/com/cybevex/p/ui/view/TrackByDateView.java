/*
 * Contract for a screen that shows a TrackByDateModel, a track id, and messages.
 */
package com.cybevex.p.ui.view;

import com.cybevex.p.model.TrackByDateModel;

public interface TrackByDateView extends BaseView{
  void showTrackId(long id);

  void showTrackByDate(TrackByDateModel model);

  void showMessage(String msg);
}
