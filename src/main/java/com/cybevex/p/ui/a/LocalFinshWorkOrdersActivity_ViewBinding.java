/*
 * Connects the activity's eight view fields to the views with matching ids in the given source
 * view, and clears them again in unbind.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybevex.p.R;
import com.cybevex.p.widget.WrapContentListView;

public class LocalFinshWorkOrdersActivity_ViewBinding<T extends LocalFinshWorkOrdersActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LocalFinshWorkOrdersActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view is not of the requested
    // class, so the layout must contain all eight views; the quoted field name is used in that
    // error message.
    target.lvplan = Utils.findRequiredViewAsType(source, R.id.lv_plan, "field 'lvplan'", WrapContentListView.class);
    target.lvinspection = Utils.findRequiredViewAsType(source, R.id.lv_inspection, "field 'lvinspection'", WrapContentListView.class);
    target.lvdefect = Utils.findRequiredViewAsType(source, R.id.lv_defect, "field 'lvdefect'", WrapContentListView.class);
    target.lvreport = Utils.findRequiredViewAsType(source, R.id.lv_report, "field 'lvreport'", WrapContentListView.class);
    target.ll_plan = Utils.findRequiredViewAsType(source, R.id.ll_plan, "field 'll_plan'", LinearLayout.class);
    target.ll_inspection = Utils.findRequiredViewAsType(source, R.id.ll_inspection, "field 'll_inspection'", LinearLayout.class);
    target.ll_defect = Utils.findRequiredViewAsType(source, R.id.ll_defect, "field 'll_defect'", LinearLayout.class);
    target.ll_report = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'll_report'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding: target is set to null at the end, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views.
    target.lvplan = null;
    target.lvinspection = null;
    target.lvdefect = null;
    target.lvreport = null;
    target.ll_plan = null;
    target.ll_inspection = null;
    target.ll_defect = null;
    target.ll_report = null;

    this.target = null;
  }
}
