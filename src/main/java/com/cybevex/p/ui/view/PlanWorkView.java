/*
 * Contract for a screen showing PlanWorkModel.PlanWorks entries and a plan id, with separate
 * message and warning channels.
 */
package com.cybevex.p.ui.view;

import com.cybevex.p.model.PlanWorkModel;

import java.util.List;

public interface PlanWorkView extends BaseView{
  void showPlanWorks(List<PlanWorkModel.PlanWorks> list);

  void showMessage(String msg);

  void showPlanId(long id);

  void showWarning(String msg);
}
