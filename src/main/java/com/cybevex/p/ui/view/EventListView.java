/*
 * Contract for an event list screen that receives AppEventModel.EventItem entries and messages.
 */
package com.cybevex.p.ui.view;

import com.cybevex.p.model.AppEventModel;

import java.util.List;

/*
 * 事件列表
 */
public interface EventListView extends BaseView {

  void showMessage(String msg);

  void showEvents(List<AppEventModel.EventItem> list);
}
