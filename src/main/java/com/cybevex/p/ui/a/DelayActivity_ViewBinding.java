/*
 * Binds the delay screen's views into the fields of a DelayActivity and clears them again. The
 * constructor looks up each view by id inside the given source view and stores it on the target.
 * Utils.findRequiredViewAsType throws when an id is missing or the view has another type. unbind
 * nulls the same fields and then drops the target, so each binding can be unbound once.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybevex.p.R;

/**
 * 延期申请
 * @see DelayActivity
 */
public class DelayActivity_ViewBinding<T extends DelayActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public DelayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvDelayTime1 = Utils.findRequiredViewAsType(source, R.id.tv_delay_time1, "field 'tvDelayTime1'", TextView.class);
    target.tvDelayReason = Utils.findRequiredViewAsType(source, R.id.tv_delay_reason, "field 'tvDelayReason'", TextView.class);
    target.tvDelayHowlong = Utils.findRequiredViewAsType(source, R.id.tv_delay_howlong, "field 'tvDelayHowlong'", TextView.class);
    // This view is cast to EditText despite its tv prefix, so the activity's field must accept an
    // EditText.
    target.tvDelayTime2 = Utils.findRequiredViewAsType(source, R.id.tv_delay_time2, "field 'tvDelayTime2'", EditText.class);
    target.tvDelayTime3 = Utils.findRequiredViewAsType(source, R.id.tv_delay_time3, "field 'tvDelayTime3'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.etCommitContent = Utils.findRequiredViewAsType(source, R.id.et_commit_content, "field 'etCommitContent'", EditText.class);
    target.btnCommitRequest = Utils.findRequiredViewAsType(source, R.id.btn_commit_request, "field 'btnCommitRequest'", Button.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pb_center, "field 'pbCenter'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDelayTime1 = null;
    target.tvDelayReason = null;
    target.tvDelayHowlong = null;
    target.tvDelayTime2 = null;
    target.tvDelayTime3 = null;
    target.textView = null;
    target.etCommitContent = null;
    target.btnCommitRequest = null;
    target.pbCenter = null;

    // Cleared last, only after every field has been nulled, so the null check above guards against
    // a repeated unbind.
    this.target = null;
  }
}
