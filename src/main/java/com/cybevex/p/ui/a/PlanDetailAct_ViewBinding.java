/*
 * Connects PlanDetailAct's view fields to views found by id in a source view, and sends taps on
 * the start button to the activity's onStart. The constructor runs once the layout exists: it
 * fills every field and installs the single click listener. unbind reverses that by nulling every
 * field and removing the listener. It may run only once per binding, because a second call finds
 * target already cleared and throws.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybevex.p.R;
import com.cybevex.view.widget.FlowLayout;
import com.cybevex.view.widget.GradationScrollView;

/**
 * The type parameter lets a subclass of PlanDetailAct use this binding; target is held until
 * unbind clears it.
 */
public class PlanDetailAct_ViewBinding<T extends PlanDetailAct> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.btn_start because unbind nulls that field before it detaches the click
   * listener, and this reference is what it uses to detach it.
   */
  private View btnStartView;

  @UiThread
  public PlanDetailAct_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id, or if the view is not of the requested
    // class. The quoted text names the field in that error, so a layout that drops any of these
    // ids fails here rather than later with a null field.
    target.baseinfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_baseinfo, "field 'baseinfoLayout'", LinearLayout.class);
    target.recyPlanPhotos = Utils.findRequiredViewAsType(source, R.id.recy_plan_photos, "field 'recyPlanPhotos'", RecyclerView.class);
    target.llayPlanPhotos = Utils.findRequiredViewAsType(source, R.id.llay_plan_photos, "field 'llayPlanPhotos'", LinearLayout.class);
    target.etPlanWorkContent = Utils.findRequiredViewAsType(source, R.id.et_plan_work_content, "field 'etPlanWorkContent'", EditText.class);
    target.rbtnPlanSubmitTrue = Utils.findRequiredViewAsType(source, R.id.rbtn_plan_submit_true, "field 'rbtnPlanSubmitTrue'", RadioButton.class);
    target.rbtnPlanSubmitFalse = Utils.findRequiredViewAsType(source, R.id.rbtn_plan_submit_false, "field 'rbtnPlanSubmitFalse'", RadioButton.class);
    target.rgPlanSubmit = Utils.findRequiredViewAsType(source, R.id.rg_plan_submit, "field 'rgPlanSubmit'", RadioGroup.class);
    target.etPlanSubmitReason = Utils.findRequiredViewAsType(source, R.id.et_plan_submit_reason, "field 'etPlanSubmitReason'", EditText.class);
    target.etPlanWorkUnit = Utils.findRequiredViewAsType(source, R.id.et_plan_work_unit, "field 'etPlanWorkUnit'", TextView.class);
    target.etPlanWork = Utils.findRequiredViewAsType(source, R.id.et_plan_work, "field 'etPlanWork'", EditText.class);
    target.flayPlanAddPhotos = Utils.findRequiredViewAsType(source, R.id.flay_plan_add_photos, "field 'flayPlanAddPhotos'", FlowLayout.class);
    target.btnPlanCommit = Utils.findRequiredViewAsType(source, R.id.btn_plan_commit, "field 'btnPlanCommit'", Button.class);
    target.planContent = Utils.findRequiredViewAsType(source, R.id.plan_ScrollView_content, "field 'planContent'", GradationScrollView.class);
    target.tvLoadFail = Utils.findRequiredViewAsType(source, R.id.tv_load_fail, "field 'tvLoadFail'", TextView.class);
    target.llEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'llEmptyLayout'", LinearLayout.class);
    target.llaySubmitContent = Utils.findRequiredViewAsType(source, R.id.llay_plan_submit_content, "field 'llaySubmitContent'", LinearLayout.class);
    target.llayPlanConmmitContent = Utils.findRequiredViewAsType(source, R.id.llay_plan_commit_content, "field 'llayPlanConmmitContent'", LinearLayout.class);
    target.tvPlanParticipant = Utils.findRequiredViewAsType(source, R.id.tv_plan_participant, "field 'tvPlanParticipant'", TextView.class);
    target.spPlan = Utils.findRequiredViewAsType(source, R.id.sp_plan, "field 'spPlan'", SwipeRefreshLayout.class);
    target.tvPlanCommitUsers = Utils.findRequiredViewAsType(source, R.id.tv_plan_commit_users, "field 'tvPlanCommitUsers'", TextView.class);
    target.tvPlanCommitContent = Utils.findRequiredViewAsType(source, R.id.tv_plan_commit_content, "field 'tvPlanCommitContent'", TextView.class);
    target.tvPlanCommitNormal = Utils.findRequiredViewAsType(source, R.id.tv_plan_commit_normal, "field 'tvPlanCommitNormal'", TextView.class);
    target.tvPlanCommitWorkload = Utils.findRequiredViewAsType(source, R.id.tv_plan_commit_workload, "field 'tvPlanCommitWorkload'", TextView.class);
    target.tvPlanCommitNum = Utils.findRequiredViewAsType(source, R.id.tv_commit_plannum, "field 'tvPlanCommitNum'", TextView.class);
    // The start button is looked up once as a plain View, so the same instance gets both the typed
    // field and the click listener. The message names both because a missing view breaks both.
    View view = Utils.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onStart'");
    target.btn_start = Utils.castView(view, R.id.btn_start, "field 'btn_start'", Button.class);
    btnStartView = view;
    // The debouncing listener drops repeat taps that come before its reset, so a fast double tap
    // reaches onStart once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStart(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, and a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the view tree; any use of these
    // fields after unbind sees null.
    target.baseinfoLayout = null;
    target.recyPlanPhotos = null;
    target.llayPlanPhotos = null;
    target.etPlanWorkContent = null;
    target.rbtnPlanSubmitTrue = null;
    target.rbtnPlanSubmitFalse = null;
    target.rgPlanSubmit = null;
    target.etPlanSubmitReason = null;
    target.etPlanWorkUnit = null;
    target.etPlanWork = null;
    target.flayPlanAddPhotos = null;
    target.btnPlanCommit = null;
    target.planContent = null;
    target.tvLoadFail = null;
    target.llEmptyLayout = null;
    target.llaySubmitContent = null;
    target.llayPlanConmmitContent = null;
    target.tvPlanParticipant = null;
    target.spPlan = null;
    target.tvPlanCommitUsers = null;
    target.tvPlanCommitContent = null;
    target.tvPlanCommitNormal = null;
    target.tvPlanCommitWorkload = null;
    target.tvPlanCommitNum = null;
    target.btn_start = null;

    // Removes the listener that refers to target, so the button can no longer call onStart or keep
    // the activity reachable.
    btnStartView.setOnClickListener(null);
    btnStartView = null;

    // Cleared last, since this is the value the null check above tests.
    this.target = null;
  }
}
