/*
 * Connects PlanActivity's annotated view fields to the views of its inflated layout. The
 * constructor looks up each view by id in the source view and casts it to the field's type. unbind
 * sets all those fields to null and drops the target. It must come after binding and only once, as
 * a second call throws.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysarel.xlistview.XListView;
import com.cybevex.p.R;

public class PlanActivity_ViewBinding<T extends PlanActivity> implements Unbinder {
  /**
   * Set from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public PlanActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field in the error, if the id is absent from
    // the layout or the view has another type.
    target.lvPlanForms = Utils.findRequiredViewAsType(source, R.id.lv_gd, "field 'lvPlanForms'", XListView.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pb_center, "field 'pbCenter'", ProgressBar.class);
    target.tvLoadFail = Utils.findRequiredViewAsType(source, R.id.tv_load_fail, "field 'tvLoadFail'", TextView.class);
    target.llEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'llEmptyLayout'", LinearLayout.class);
    target.tvNofinish = Utils.findRequiredViewAsType(source, R.id.tv_nofinish, "field 'tvNofinish'", TextView.class);
    target.flayMenuNofinish = Utils.findRequiredViewAsType(source, R.id.flay_menu_nofinish, "field 'flayMenuNofinish'", FrameLayout.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.flayMenuFinish = Utils.findRequiredViewAsType(source, R.id.flay_menu_finish, "field 'flayMenuFinish'", FrameLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.flayMenuAll = Utils.findRequiredViewAsType(source, R.id.flay_menu_all, "field 'flayMenuAll'", FrameLayout.class);
    target.flay_menu_ongoing = Utils.findRequiredViewAsType(source, R.id.flay_menu_ongoing, "field 'flay_menu_ongoing'", FrameLayout.class);
    target.tv_ongoing = Utils.findRequiredViewAsType(source, R.id.tv_ongoing, "field 'tv_ongoing'", TextView.class);
    target.rl_float = Utils.findRequiredViewAsType(source, R.id.rl_float, "field 'rl_float'", RelativeLayout.class);
    target.iv_bat_exec = Utils.findRequiredViewAsType(source, R.id.iv_bat_exec, "field 'iv_bat_exec'", ImageView.class);
    target.iv_group = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'iv_group'", ImageView.class);
    target.tv_for_msg = Utils.findRequiredViewAsType(source, R.id.tv_for_msg, "field 'tv_for_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the bound views.
    target.lvPlanForms = null;
    target.pbCenter = null;
    target.tvLoadFail = null;
    target.llEmptyLayout = null;
    target.tvNofinish = null;
    target.flayMenuNofinish = null;
    target.tvFinish = null;
    target.flayMenuFinish = null;
    target.tvAll = null;
    target.flayMenuAll = null;
    target.flay_menu_ongoing = null;
    target.tv_ongoing = null;
    target.rl_float = null;
    target.iv_bat_exec = null;
    target.iv_group = null;
    target.tv_for_msg = null;

    // Clearing target makes any further unbind call throw.
    this.target = null;
  }
}
