/*
 * Binds EventDetailActivity's list and add button by id and routes button clicks to target.add.
 * The button view is kept in clickView so unbind can remove its listener after nulling the fields.
 * A second unbind throws.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybevex.p.R;

/**
 * 事件详情
 * @see EventDetailActivity
 */
public class EventDetailActivity_ViewBinding<T extends EventDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View clickView;

  @UiThread
  public EventDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    View add;
    // One lookup serves both the field and the click handler; the description names both for the
    // error message.
    add = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'add'");
    target.btnAdd = Utils.castView(add, R.id.btn_add, "field 'btnAdd'", Button.class);
    clickView = add;
    // ButterKnife's debouncing listener drops repeated clicks arriving in quick succession before
    // calling add.
    add.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;
    target.btnAdd = null;

    // Removing the listener releases the anonymous listener's reference to the activity.
    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
