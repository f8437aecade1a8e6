/*
 * Connects InspectionActivity's annotated view fields to the views of an inflated layout and
 * releases them again. The constructor looks up each field by its layout id, and unbind sets the
 * same fields to null. unbind may be called only once per binding.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysarel.xlistview.XListView;
import com.cybevex.p.R;

public class InspectionActivity_ViewBinding<T extends InspectionActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws, with the field name in the message, if the id is missing from source or
   * the view has another type. A layout change that drops an id therefore fails here rather than
   * later.
   */
  @UiThread
  public InspectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvInspection = Utils.findRequiredViewAsType(source, R.id.lv_gd, "field 'lvInspection'", XListView.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pb_center, "field 'pbCenter'", ProgressBar.class);
    target.tvLoadFail = Utils.findRequiredViewAsType(source, R.id.tv_load_fail, "field 'tvLoadFail'", TextView.class);
    target.llEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'llEmptyLayout'", LinearLayout.class);
    target.tvInspectionAll = Utils.findRequiredViewAsType(source, R.id.tv_inspection_all, "field 'tvInspectionAll'", TextView.class);
    target.tvInspectioning = Utils.findRequiredViewAsType(source, R.id.tv_inspectioning, "field 'tvInspectioning'", TextView.class);
    target.tvInspectionFinish = Utils.findRequiredViewAsType(source, R.id.tv_inspection_finish, "field 'tvInspectionFinish'", TextView.class);
    target.tvInspectionNofinish = Utils.findRequiredViewAsType(source, R.id.tv_inspection_nofinish, "field 'tvInspectionNofinish'", TextView.class);
    target.llaySearchMenu = Utils.findRequiredViewAsType(source, R.id.llay_search_menu, "field 'llaySearchMenu'", LinearLayout.class);
    target.flayMenuInspection = Utils.findRequiredViewAsType(source, R.id.flay_menu_inspection, "field 'flayMenuInspection'", FrameLayout.class);
    target.flayMenuNoInspection = Utils.findRequiredViewAsType(source, R.id.flay_menu_no_inspection, "field 'flayMenuNoInspection'", FrameLayout.class);
    target.flayMenuFinish = Utils.findRequiredViewAsType(source, R.id.flay_menu_finish, "field 'flayMenuFinish'", FrameLayout.class);
    target.flayMenuAll = Utils.findRequiredViewAsType(source, R.id.flay_menu_all, "field 'flayMenuAll'", FrameLayout.class);
  }

  /**
   * Nulls every bound field so the activity keeps no view references, and clears the target so a
   * second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.lvInspection = null;
    target.pbCenter = null;
    target.tvLoadFail = null;
    target.llEmptyLayout = null;
    target.tvInspectionAll = null;
    target.tvInspectioning = null;
    target.tvInspectionFinish = null;
    target.tvInspectionNofinish = null;
    target.llaySearchMenu = null;
    target.flayMenuInspection = null;
    target.flayMenuNoInspection = null;
    target.flayMenuFinish = null;
    target.flayMenuAll = null;

    // Dropping the target is what marks this binding as used up for the check above.
    this.target = null;
  }
}
