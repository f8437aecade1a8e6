/*
 * Contract for a screen that lists NearAccident entries and shows text messages.
 */
package com.cybevex.p.ui.view;

import com.cybevex.p.model.NearAccident;

import java.util.List;

public interface NearAccidentView extends BaseView{
  void showNearAccidents(List<NearAccident> list);
  void showMessage(String msg);
}
