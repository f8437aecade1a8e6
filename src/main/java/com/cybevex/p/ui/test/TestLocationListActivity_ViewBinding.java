/*
 * Binds TestLocationListActivity's list and refresh layout. Both views must exist with the given
 * types, or lookup throws. unbind clears both fields and may run only once.
 */
package com.cybevex.p.ui.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysarel.refreshlayout.SwipeRefreshRecyclerLayout;
import com.cybevex.p.R;

public class TestLocationListActivity_ViewBinding<T extends TestLocationListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TestLocationListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshRecyclerLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshRecyclerLayout'", SwipeRefreshRecyclerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshRecyclerLayout = null;

    this.target = null;
  }
}
