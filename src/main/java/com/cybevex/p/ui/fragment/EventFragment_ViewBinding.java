/*
 * Binds the fragment's single list field lv_event to the view with id lv_event and sets it back to
 * null on unbind.
 */
package com.cybevex.p.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysarel.xlistview.XListView;
import com.cybevex.p.R;

public class EventFragment_ViewBinding<T extends EventFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EventFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_event = Utils.findRequiredViewAsType(source, R.id.lv_event, "field 'lv_event'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_event = null;

    this.target = null;
  }
}
