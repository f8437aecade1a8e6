/*
 * Binds WebPageActivity's webView field to the MyWebView with id webpage_view, which must exist
 * with that type, and sets it back to null on unbind. A second unbind throws because target has
 * already been cleared.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybevex.p.R;
import com.cybevex.p.widget.MyWebView;

public class WebPageActivity_ViewBinding<T extends WebPageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebPageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webpage_view, "field 'webView'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
