/*
 * Binds the feedback screen's two EditTexts and its submit button into FeedbackActivity's fields
 * by id. Construction fails if any id is missing or has another type. unbind nulls the fields and
 * the target, and a second call throws.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybevex.p.R;

/**
 * 反馈意见
 * @see FeedbackActivity
 */
public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  /**
   * Null after unbind; that null is what the check in unbind detects.
   */
  protected T target;

  @UiThread
  public FeedbackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.contentValue = Utils.findRequiredViewAsType(source, R.id.e_value, "field 'contentValue'", EditText.class);
    target.numberValue = Utils.findRequiredViewAsType(source, R.id.number_value, "field 'numberValue'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.button_submit, "field 'submitButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentValue = null;
    target.numberValue = null;
    target.submitButton = null;

    this.target = null;
  }
}
