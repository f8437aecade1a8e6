/*
 * Binds six views of the work-order form into the target activity's fields by id and type, and
 * clears them again on unbind. The constructor must run before the activity uses any of those
 * fields. Each lookup fails if the id is missing or the view is not of the declared class. unbind
 * nulls the fields and the stored target, so a second call throws.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybevex.p.R;

public class CreateWorkOrderActivity_ViewBinding<T extends CreateWorkOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CreateWorkOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTodoGroup = Utils.findRequiredViewAsType(source, R.id.tv_todo_group, "field 'tvTodoGroup'", TextView.class);
    target.tvTodoUser = Utils.findRequiredViewAsType(source, R.id.tv_todo_user, "field 'tvTodoUser'", TextView.class);
    target.tvTodoTime = Utils.findRequiredViewAsType(source, R.id.tv_todo_time, "field 'tvTodoTime'", TextView.class);
    target.tvRelationPlan = Utils.findRequiredViewAsType(source, R.id.tv_relation_plan, "field 'tvRelationPlan'", TextView.class);
    target.btnCommitRequest = Utils.findRequiredViewAsType(source, R.id.btn_commit_request, "field 'btnCommitRequest'", Button.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pb_center, "field 'pbCenter'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the activity's references are cleared; this binding sets no listeners, so there are
    // none to detach.
    target.tvTodoGroup = null;
    target.tvTodoUser = null;
    target.tvTodoTime = null;
    target.tvRelationPlan = null;
    target.btnCommitRequest = null;
    target.pbCenter = null;

    this.target = null;
  }
}
