/*
 * Wires the tv_name and tv_distance views of an item layout into an ItemViewHolder's fields for
 * ButterKnife, and clears them on unbind.
 */
package com.cybevex.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybevex.p.R;

public class TestLocationSwipeRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends TestLocationSwipeRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TestLocationSwipeRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or is not a TextView; the quoted string
    // names the field in that error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mTvDistance = null;

    this.target = null;
  }
}
