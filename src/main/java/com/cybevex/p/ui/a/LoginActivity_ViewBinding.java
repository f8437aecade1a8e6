/*
 * Binds versionText by id and routes clicks on the logo view to enterTestListener, undoing both in
 * unbind.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybevex.p.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View logoView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.versionText = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'versionText'", TextView.class);
    logoView = Utils.findRequiredView(source, R.id.iv_logo, "method 'enterTestListener'");
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling doClick.
    logoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterTestListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.versionText = null;

    // The listener captures target, so it is removed first; leaving it set would keep the activity
    // reachable from the view.
    logoView.setOnClickListener(null);
    logoView = null;

    this.target = null;
  }
}
