/*
 * Binds the recycler view and swipe refresh layout of TestRefreshlayoutActivity to its fields by
 * id, using ButterKnife. unbind clears both fields and the target, so calling it a second time
 * throws IllegalStateException.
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

public class TestRefreshlayoutActivity_ViewBinding<T extends TestRefreshlayoutActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TestRefreshlayoutActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and it
    // puts the quoted field name in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshRecyclerLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshRecyclerLayout'", SwipeRefreshRecyclerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshRecyclerLayout = null;

    this.target = null;
  }
}
