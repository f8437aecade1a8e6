/*
 * Binds gvCount to the grid with id gv_count in the given source view and clears it in unbind; the
 * lookup throws if the view is missing or is not a GridView.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybevex.p.R;

public class MyFeedBackActivity_ViewBinding<T extends MyFeedBackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyFeedBackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.gvCount = Utils.findRequiredViewAsType(source, R.id.gv_count, "field 'gvCount'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvCount = null;

    this.target = null;
  }
}
