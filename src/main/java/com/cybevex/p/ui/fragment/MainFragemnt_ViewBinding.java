/*
 * Binds the views of a MainFragemnt layout to its fields and releases them again, following the
 * ButterKnife Unbinder contract. The constructor looks up each view by id in the given source view
 * and assigns it to the matching field on target. unbind sets the same fields to null, and then
 * target itself. Unbinding is meant to happen once, because a second call finds target already
 * null and throws.
 */
package com.cybevex.p.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybevex.p.R;
import com.cybevex.p.widget.NoScrollListView;
import com.cybevex.p.widget.RefreshLayout;
import com.cybevex.view.widget.GradationScrollView;
import com.cybevex.view.widget.MenuGridView;

public class MainFragemnt_ViewBinding<T extends MainFragemnt> implements Unbinder {
  /**
   * Kept so unbind can reach the fields; it is null after unbinding, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Meant for the UI thread; every lookup here is required, so a layout missing any of these ids
   * fails in this constructor rather than leaving a field null.
   */
  @UiThread
  public MainFragemnt_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is absent, or, for typed
    // lookups, when the view is not of the given class.
    target.gridviewOfMenu = Utils.findRequiredViewAsType(source, R.id.gridview_of_menu, "field 'gridviewOfMenu'", MenuGridView.class);
    target.gridviewOfMenuSecond = Utils.findRequiredViewAsType(source, R.id.gridview_of_menu_second, "field 'gridviewOfMenuSecond'", MenuGridView.class);
    // verticalView is looked up without a class, so any View type satisfies it.
    target.verticalView = Utils.findRequiredView(source, R.id.vertical_view, "field 'verticalView'");
    target.llayoutTitle = Utils.findRequiredViewAsType(source, R.id.llayout_title, "field 'llayoutTitle'", RelativeLayout.class);
    target.lv_sjls = Utils.findRequiredViewAsType(source, R.id.lv_sjls, "field 'lv_sjls'", NoScrollListView.class);
    target.lvCurrentTask = Utils.findRequiredViewAsType(source, R.id.lv_current_task, "field 'lvCurrentTask'", NoScrollListView.class);
    target.contentMain = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'contentMain'", RelativeLayout.class);
    // This view must be the project's RefreshLayout widget, not the support library's
    // SwipeRefreshLayout.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", RefreshLayout.class);
    target.gradationScrollView = Utils.findRequiredViewAsType(source, R.id.gradationScrollView, "field 'gradationScrollView'", GradationScrollView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.main_frg_toolbar, "field 'toolbar'", Toolbar.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.iv_events = Utils.findRequiredViewAsType(source, R.id.iv_events, "field 'iv_events'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llFunction = Utils.findRequiredViewAsType(source, R.id.ll_functions, "field 'llFunction'", LinearLayout.class);
    target.iv_f_jihua = Utils.findRequiredViewAsType(source, R.id.iv_f_jihua, "field 'iv_f_jihua'", ImageView.class);
    target.iv_f_xunjian = Utils.findRequiredViewAsType(source, R.id.iv_f_xunjian, "field 'iv_f_xunjian'", ImageView.class);
    target.iv_f_quexian = Utils.findRequiredViewAsType(source, R.id.iv_f_quexian, "field 'iv_f_quexian'", ImageView.class);
    target.lv_inspections = Utils.findRequiredViewAsType(source, R.id.lv_inspections, "field 'lv_inspections'", NoScrollListView.class);
    target.ll_plans = Utils.findRequiredViewAsType(source, R.id.ll_plans, "field 'll_plans'", LinearLayout.class);
    target.lv_plans = Utils.findRequiredViewAsType(source, R.id.lv_plans, "field 'lv_plans'", NoScrollListView.class);
    target.lv_defects = Utils.findRequiredViewAsType(source, R.id.lv_defects, "field 'lv_defects'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to the views, and any later use of a
    // field fails with a NullPointerException.
    target.gridviewOfMenu = null;
    target.gridviewOfMenuSecond = null;
    target.verticalView = null;
    target.llayoutTitle = null;
    target.lv_sjls = null;
    target.lvCurrentTask = null;
    target.contentMain = null;
    target.swipeRefreshLayout = null;
    target.gradationScrollView = null;
    target.title = null;
    target.toolbar = null;
    target.rlTop = null;
    target.iv_events = null;
    target.llTitle = null;
    target.llFunction = null;
    target.iv_f_jihua = null;
    target.iv_f_xunjian = null;
    target.iv_f_quexian = null;
    target.lv_inspections = null;
    target.ll_plans = null;
    target.lv_plans = null;
    target.lv_defects = null;

    // Cleared last, so the check above catches any repeated call.
    this.target = null;
  }
}
