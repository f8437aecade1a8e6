/*
 * Wires a DefectDetailAct to its inflated layout. The constructor looks up each view by resource
 * id under the given source view, casts it to the expected widget type and stores it in the
 * activity's fields. It then attaches a click listener to the start button that forwards to
 * target.onStart. unbind undoes this: it nulls every field it set, detaches that listener and
 * clears its own target reference, so a second call fails. The constructor must run on the UI
 * thread before the activity reads these fields, and unbind may be called only once.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybevex.p.R;
import com.cybevex.view.widget.FlowLayout;
import com.cybevex.view.widget.GradationScrollView;

/**
 * The type parameter lets a subclass of DefectDetailAct reuse this binder, with its inherited
 * fields filled on the same target.
 */
public class DefectDetailAct_ViewBinding<T extends DefectDetailAct> implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value afterwards is the "already unbound" marker
   * that unbind checks.
   */
  protected T target;

  /**
   * Kept apart from target.btn_start so unbind can still remove the listener after the activity's
   * field has been nulled.
   */
  private View startButtonView;

  @UiThread
  public DefectDetailAct_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted string names the field in that error message.
    target.baseinfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_baseinfo, "field 'baseinfoLayout'", LinearLayout.class);
    target.tvDefectPhoto = Utils.findRequiredViewAsType(source, R.id.tv_defect_photo, "field 'tvDefectPhoto'", TextView.class);
    target.recydefectPhotos = Utils.findRequiredViewAsType(source, R.id.recy_defect_photos, "field 'recydefectPhotos'", RecyclerView.class);
    target.llayDefectPhotos = Utils.findRequiredViewAsType(source, R.id.llay_defect_photos, "field 'llayDefectPhotos'", LinearLayout.class);
    target.tvDefectParticipant = Utils.findRequiredViewAsType(source, R.id.tv_defect_participant, "field 'tvDefectParticipant'", TextView.class);
    target.etDefectWorkContent = Utils.findRequiredViewAsType(source, R.id.et_defect_work_content, "field 'etDefectWorkContent'", EditText.class);
    target.rbtnDefectSubmitTrue = Utils.findRequiredViewAsType(source, R.id.rbtn_defect_submit_true, "field 'rbtnDefectSubmitTrue'", RadioButton.class);
    target.rbtnDefectSubmitFalse = Utils.findRequiredViewAsType(source, R.id.rbtn_defect_submit_false, "field 'rbtnDefectSubmitFalse'", RadioButton.class);
    target.rgDefectSubmit1 = Utils.findRequiredViewAsType(source, R.id.rg_defect_submit1, "field 'rgDefectSubmit1'", RadioGroup.class);
    target.etDefectSubmitReason = Utils.findRequiredViewAsType(source, R.id.et_defect_submit_reason, "field 'etDefectSubmitReason'", EditText.class);
    target.rbtnDefectReapirTrue = Utils.findRequiredViewAsType(source, R.id.rbtn_defect_reapir_true, "field 'rbtnDefectReapirTrue'", RadioButton.class);
    target.rbtnDefectRepairFalse = Utils.findRequiredViewAsType(source, R.id.rbtn_defect_repair_false, "field 'rbtnDefectRepairFalse'", RadioButton.class);
    target.rgDefectSubmit2 = Utils.findRequiredViewAsType(source, R.id.rg_defect_submit2, "field 'rgDefectSubmit2'", RadioGroup.class);
    target.flayDefectAddPhotos = Utils.findRequiredViewAsType(source, R.id.flay_defect_add_photos, "field 'flayDefectAddPhotos'", FlowLayout.class);
    target.llaySubmitContent = Utils.findRequiredViewAsType(source, R.id.llay_submit_content, "field 'llaySubmitContent'", LinearLayout.class);
    target.btnDefectCommit = Utils.findRequiredViewAsType(source, R.id.btn_defect_commit, "field 'btnDefectCommit'", Button.class);
    target.defectScrollViewContent = Utils.findRequiredViewAsType(source, R.id.defect_ScrollView_content, "field 'defectScrollViewContent'", GradationScrollView.class);
    target.spDefect = Utils.findRequiredViewAsType(source, R.id.sp_defect, "field 'spDefect'", SwipeRefreshLayout.class);
    target.tvLoadFail = Utils.findRequiredViewAsType(source, R.id.tv_load_fail, "field 'tvLoadFail'", TextView.class);
    target.llEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'llEmptyLayout'", LinearLayout.class);
    target.aDefectDetail = Utils.findRequiredViewAsType(source, R.id.a_defect2_detail, "field 'aDefectDetail'", RelativeLayout.class);
    target.tvDefectConmmitUsers = Utils.findRequiredViewAsType(source, R.id.tv_defect_conmmit_users, "field 'tvDefectConmmitUsers'", TextView.class);
    target.tvDefectConmmitContent = Utils.findRequiredViewAsType(source, R.id.tv_defect_conmmit_content, "field 'tvDefectConmmitContent'", TextView.class);
    target.tvDefectConmmitNormal = Utils.findRequiredViewAsType(source, R.id.tv_defect_conmmit_normal, "field 'tvDefectConmmitNormal'", TextView.class);
    target.tvDefectConmmitRepair = Utils.findRequiredViewAsType(source, R.id.tv_defect_conmmit_repair, "field 'tvDefectConmmitRepair'", TextView.class);
    target.llayDefectCommitInfo = Utils.findRequiredViewAsType(source, R.id.llay_defect_commit_info, "field 'llayDefectCommitInfo'", LinearLayout.class);
    View view;
    // Fetched first as a plain View so one reference can be cast for the field and also kept for
    // removing the listener. The message names both the field and the method because both depend
    // on this id.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onStart'");
    target.btn_start = Utils.castView(view, R.id.btn_start, "field 'btn_start'", Button.class);
    startButtonView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending
    // in the same main-loop pass, so a rapid double tap calls onStart once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        // The clicked view is passed through, so onStart receives the button itself.
        target.onStart(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copying into a local gives the null check and the field clearing one stable reference.
    T target = this.target;
    // A repeated unbind throws here, before it can fail with a null dereference on startButtonView
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the views lets the layout be garbage-collected even if the activity object outlives
    // it.
    target.baseinfoLayout = null;
    target.tvDefectPhoto = null;
    target.recydefectPhotos = null;
    target.llayDefectPhotos = null;
    target.tvDefectParticipant = null;
    target.etDefectWorkContent = null;
    target.rbtnDefectSubmitTrue = null;
    target.rbtnDefectSubmitFalse = null;
    target.rgDefectSubmit1 = null;
    target.etDefectSubmitReason = null;
    target.rbtnDefectReapirTrue = null;
    target.rbtnDefectRepairFalse = null;
    target.rgDefectSubmit2 = null;
    target.flayDefectAddPhotos = null;
    target.llaySubmitContent = null;
    target.btnDefectCommit = null;
    target.defectScrollViewContent = null;
    target.spDefect = null;
    target.tvLoadFail = null;
    target.llEmptyLayout = null;
    target.aDefectDetail = null;
    target.tvDefectConmmitUsers = null;
    target.tvDefectConmmitContent = null;
    target.tvDefectConmmitNormal = null;
    target.tvDefectConmmitRepair = null;
    target.llayDefectCommitInfo = null;
    target.btn_start = null;

    // Removing the listener drops the anonymous class's captured reference to target, which would
    // otherwise keep the activity reachable from the button.
    startButtonView.setOnClickListener(null);
    startButtonView = null;

    // Cleared last, so the check above fires on any later call.
    this.target = null;
  }
}
