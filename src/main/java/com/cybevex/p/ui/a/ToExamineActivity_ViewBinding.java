/*
 * Assigns ToExamineActivity's eleven view fields from its layout by id, and sets them back to null
 * on unbind. Each lookup uses findRequiredViewAsType, which fails if the id is missing or the view
 * has a different type, and names the field in its message. No listeners are attached here; the
 * activity sets the audit button's listener itself. A second unbind throws, because target is
 * cleared at the end of the first.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybevex.p.R;

public class ToExamineActivity_ViewBinding<T extends ToExamineActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ToExamineActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvDelayPerson = Utils.findRequiredViewAsType(source, R.id.tv_delay_person, "field 'tvDelayPerson'", TextView.class);
    target.tvFirstFixTime = Utils.findRequiredViewAsType(source, R.id.tv_first_fix_time, "field 'tvFirstFixTime'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvDelayReaon1 = Utils.findRequiredViewAsType(source, R.id.tv_delay_reaon1, "field 'tvDelayReaon1'", TextView.class);
    target.tvDelayTime = Utils.findRequiredViewAsType(source, R.id.tv_delay_time, "field 'tvDelayTime'", TextView.class);
    target.tvNewFixTime = Utils.findRequiredViewAsType(source, R.id.tv_new_fix_time, "field 'tvNewFixTime'", TextView.class);
    target.tvDelayReason2 = Utils.findRequiredViewAsType(source, R.id.tv_delay_reason2, "field 'tvDelayReason2'", TextView.class);
    target.etAuditOpinion = Utils.findRequiredViewAsType(source, R.id.et_audit_opinion, "field 'etAuditOpinion'", EditText.class);
    target.rbtnOk = Utils.findRequiredViewAsType(source, R.id.rbtn_ok, "field 'rbtnOk'", RadioButton.class);
    target.rbtnNo = Utils.findRequiredViewAsType(source, R.id.rbtn_no, "field 'rbtnNo'", RadioButton.class);
    target.btnAudit = Utils.findRequiredViewAsType(source, R.id.btn_audit, "field 'btnAudit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDelayPerson = null;
    target.tvFirstFixTime = null;
    target.tvApplyTime = null;
    target.tvDelayReaon1 = null;
    target.tvDelayTime = null;
    target.tvNewFixTime = null;
    target.tvDelayReason2 = null;
    target.etAuditOpinion = null;
    target.rbtnOk = null;
    target.rbtnNo = null;
    target.btnAudit = null;

    this.target = null;
  }
}
