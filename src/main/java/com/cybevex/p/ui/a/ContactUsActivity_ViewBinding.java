/*
 * Wires three required views of a contact screen to the target activity's single onClick handler,
 * and releases them again. The constructor finds each view in the source layout, keeps a reference
 * to it and installs a debouncing listener that passes the clicked view on to target.onClick. The
 * handler gets that view, so it can tell the three apart. unbind clears the listeners, the
 * references and the target, so a second call throws.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybevex.p.R;

public class ContactUsActivity_ViewBinding<T extends ContactUsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the other two view fields serve the same purpose.
   */
  private View viewRlContactus;

  private View viewRlOffical;

  private View viewRlTel;

  @UiThread
  public ContactUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source layout, and the string names
    // this binding in that error.
    view = Utils.findRequiredView(source, R.id.rl_contactus, "method 'onClick'");
    viewRlContactus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_offical, "method 'onClick'");
    viewRlOffical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tel, "method 'onClick'");
    viewRlTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewRlContactus.setOnClickListener(null);
    viewRlContactus = null;
    viewRlOffical.setOnClickListener(null);
    viewRlOffical = null;
    viewRlTel.setOnClickListener(null);
    viewRlTel = null;

    this.target = null;
  }
}
