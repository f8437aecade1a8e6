/*
 * ButterKnife binding for ConfirmDefectActivity. It assigns the opinion field, both radio buttons
 * and the submit button by id, failing on a missing or wrongly typed view. unbind clears them and
 * throws on a second call.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybevex.p.R;

public class ConfirmDefectActivity_ViewBinding<T extends ConfirmDefectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ConfirmDefectActivity_ViewBinding(T target, View source) {
    // Kept so unbind can reach the same activity's fields.
    this.target = target;

    target.etConfirmContent = Utils.findRequiredViewAsType(source, R.id.et_confirm_content, "field 'etConfirmContent'", EditText.class);
    target.rbtnConfirmOk = Utils.findRequiredViewAsType(source, R.id.rbtn_confirm_ok, "field 'rbtnConfirmOk'", RadioButton.class);
    target.rbtnConfirmNo = Utils.findRequiredViewAsType(source, R.id.rbtn_confirm_no, "field 'rbtnConfirmNo'", RadioButton.class);
    target.btnConfirmSubmit = Utils.findRequiredViewAsType(source, R.id.btn_confirm_submit, "field 'btnConfirmSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etConfirmContent = null;
    target.rbtnConfirmOk = null;
    target.rbtnConfirmNo = null;
    target.btnConfirmSubmit = null;

    this.target = null;
  }
}
