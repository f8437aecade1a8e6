/*
 * Connects a DefectLibraryDetailActivity to the views of its layout, and later releases them. The
 * constructor looks up sixteen views by id under the given root. It stores each one, cast to its
 * expected widget type, into the matching field of the target. unbind nulls the same fields and
 * drops the target, so each binding can be released only once.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybevex.p.R;
import com.cybevex.view.widget.GradationScrollView;
import com.youth.banner.Banner;

public class DefectLibraryDetailActivity_ViewBinding<T extends DefectLibraryDetailActivity> implements Unbinder {
  /**
   * Set from construction until unbind. Null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public DefectLibraryDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent from the source
    // hierarchy or the view has another class. A layout change that removes or retypes one of
    // these views therefore breaks binding instead of leaving a null field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.ll_parent_view, "field 'parentLayout'", LinearLayout.class);
    target.btnDelay = Utils.findRequiredViewAsType(source, R.id.btn_delay, "field 'btnDelay'", Button.class);
    target.btnBuild = Utils.findRequiredViewAsType(source, R.id.btn_build, "field 'btnBuild'", Button.class);
    target.btnToExamine = Utils.findRequiredViewAsType(source, R.id.btn_to_examine, "field 'btnToExamine'", Button.class);
    target.btnTodoConfirm = Utils.findRequiredViewAsType(source, R.id.btn_todo_confirm, "field 'btnTodoConfirm'", Button.class);
    target.layDelayBuild = Utils.findRequiredViewAsType(source, R.id.lay_delay_build, "field 'layDelayBuild'", LinearLayout.class);
    target.gradationScrollView = Utils.findRequiredViewAsType(source, R.id.gradationScrollView, "field 'gradationScrollView'", GradationScrollView.class);
    target.leftMenuButton = Utils.findRequiredViewAsType(source, R.id.left_menu_button, "field 'leftMenuButton'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pb_center, "field 'pbCenter'", ProgressBar.class);
    target.tvLoadFail = Utils.findRequiredViewAsType(source, R.id.tv_load_fail, "field 'tvLoadFail'", TextView.class);
    target.llEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'llEmptyLayout'", LinearLayout.class);
    target.activityDetailsQx = Utils.findRequiredViewAsType(source, R.id.activity_details_qx, "field 'activityDetailsQx'", RelativeLayout.class);
    target.defaultImgBg = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'defaultImgBg'", ImageView.class);
    target.rlayDefectToolbar = Utils.findRequiredViewAsType(source, R.id.rlay_defect_toolbar, "field 'rlayDefectToolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first call set target to null. A double release shows up at
    // once instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the activity drop its references to views it no longer shows.
    target.banner = null;
    target.parentLayout = null;
    target.btnDelay = null;
    target.btnBuild = null;
    target.btnToExamine = null;
    target.btnTodoConfirm = null;
    target.layDelayBuild = null;
    target.gradationScrollView = null;
    target.leftMenuButton = null;
    target.tvTitle = null;
    target.pbCenter = null;
    target.tvLoadFail = null;
    target.llEmptyLayout = null;
    target.activityDetailsQx = null;
    target.defaultImgBg = null;
    target.rlayDefectToolbar = null;

    // The reference is cleared last, so the check above catches any later call and this object no
    // longer keeps the activity reachable.
    this.target = null;
  }
}
