/*
 * Binds the views of InspectionAct's layout into its fields and releases them again. The
 * constructor looks each id up in the source view and assigns it to the matching field after a
 * type check. unbind sets all those fields to null and drops its own target reference. No click
 * listeners are wired here, so unbind has only fields to clear.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.sysarel.xlistview.XListView;
import com.cybevex.p.R;

public class InspectionAct_ViewBinding<T extends InspectionAct> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id or a view of another type throws at once with the field
   * name in the message, and fields assigned before the failing one keep their values.
   */
  @UiThread
  public InspectionAct_ViewBinding(T target, View source) {
    this.target = target;

    // The map widget is bound like any other view; nothing here touches its lifecycle.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    // The numbered image buttons are bound one by one, with number 2 further down after the swipe
    // layout.
    target.imbtnInspection1 = Utils.findRequiredViewAsType(source, R.id.imbtn_inspection1, "field 'imbtnInspection1'", ImageButton.class);
    target.imbtnInspection3 = Utils.findRequiredViewAsType(source, R.id.imbtn_inspection3, "field 'imbtnInspection3'", ImageButton.class);
    target.imbtnInspection4 = Utils.findRequiredViewAsType(source, R.id.imbtn_inspection4, "field 'imbtnInspection4'", ImageButton.class);
    target.tvUpDefect = Utils.findRequiredViewAsType(source, R.id.tv_up_defect, "field 'tvUpDefect'", TextView.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    target.tvStartInspection = Utils.findRequiredViewAsType(source, R.id.tv_start_inspection, "field 'tvStartInspection'", TextView.class);
    // The drawer is cast to DrawerLayout, so changing that view to another container type in the
    // layout makes binding fail here.
    target.drawRight = Utils.findRequiredViewAsType(source, R.id.draw_right, "field 'drawRight'", DrawerLayout.class);
    target.aInspectionContent = Utils.findRequiredViewAsType(source, R.id.a_inspection_content, "field 'aInspectionContent'", RelativeLayout.class);
    target.tvDraw = Utils.findRequiredViewAsType(source, R.id.tv_draw, "field 'tvDraw'", TextView.class);
    // The list and its swipe-refresh container are separate fields, each checked against its own
    // class.
    target.lvInspectionInfo = Utils.findRequiredViewAsType(source, R.id.lv_inspection_info, "field 'lvInspectionInfo'", XListView.class);
    target.swrInspectionInfo = Utils.findRequiredViewAsType(source, R.id.swr_inspection_info, "field 'swrInspectionInfo'", SwipeRefreshLayout.class);
    target.imbtnInspection2 = Utils.findRequiredViewAsType(source, R.id.imbtn_inspection2, "field 'imbtnInspection2'", ImageButton.class);
    target.tvLoadFail = Utils.findRequiredViewAsType(source, R.id.tv_load_fail, "field 'tvLoadFail'", TextView.class);
    target.llEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'llEmptyLayout'", LinearLayout.class);
    target.tvInspectionDefectNum = Utils.findRequiredViewAsType(source, R.id.tv_inspection_defect_num, "field 'tvInspectionDefectNum'", TextView.class);
    // rlay_bugs is checked as a FrameLayout, unlike the other rlay fields; the type check follows
    // the declared class, not the name prefix.
    target.rlayBugs = Utils.findRequiredViewAsType(source, R.id.rlay_bugs, "field 'rlayBugs'", FrameLayout.class);
    target.llayInspectionMenu = Utils.findRequiredViewAsType(source, R.id.llay_inspection_menu, "field 'llayInspectionMenu'", LinearLayout.class);
    target.aInspectionNew = Utils.findRequiredViewAsType(source, R.id.a_inspection_new, "field 'aInspectionNew'", LinearLayout.class);
    target.rlayUpDefect = Utils.findRequiredViewAsType(source, R.id.rlay_up_defect, "field 'rlayUpDefect'", RelativeLayout.class);
    target.rlayCamera = Utils.findRequiredViewAsType(source, R.id.rlay_camera, "field 'rlayCamera'", RelativeLayout.class);
    target.imgInspectionDefect = Utils.findRequiredViewAsType(source, R.id.img_inspection_defect, "field 'imgInspectionDefect'", ImageView.class);
    target.imgInspectionCamera = Utils.findRequiredViewAsType(source, R.id.img_inspection_camera, "field 'imgInspectionCamera'", ImageView.class);
    target.tvDrawOther = Utils.findRequiredViewAsType(source, R.id.tv_draw_other, "field 'tvDrawOther'", TextView.class);
    target.btnCollectLocations = Utils.findRequiredViewAsType(source, R.id.btn_collect_locations, "field 'btnCollectLocations'", ImageButton.class);
    // The field name differs from the id tv_workorder_id; the lookup message uses the field name.
    target.workOrderIdText = Utils.findRequiredViewAsType(source, R.id.tv_workorder_id, "field 'workOrderIdText'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws rather than silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each of the 26 fields set in the constructor is cleared here, so a field added to the
    // binding must be added in both places.
    target.mapView = null;
    target.imbtnInspection1 = null;
    target.imbtnInspection3 = null;
    target.imbtnInspection4 = null;
    target.tvUpDefect = null;
    target.tvCamera = null;
    target.tvStartInspection = null;
    target.drawRight = null;
    target.aInspectionContent = null;
    target.tvDraw = null;
    target.lvInspectionInfo = null;
    target.swrInspectionInfo = null;
    target.imbtnInspection2 = null;
    target.tvLoadFail = null;
    target.llEmptyLayout = null;
    target.tvInspectionDefectNum = null;
    target.rlayBugs = null;
    target.llayInspectionMenu = null;
    target.aInspectionNew = null;
    target.rlayUpDefect = null;
    target.rlayCamera = null;
    target.imgInspectionDefect = null;
    target.imgInspectionCamera = null;
    target.tvDrawOther = null;
    target.btnCollectLocations = null;
    target.workOrderIdText = null;

    // Dropping the target last makes the guard above trip on any later call.
    this.target = null;
  }
}
