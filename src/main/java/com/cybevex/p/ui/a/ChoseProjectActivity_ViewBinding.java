/*
 * ButterKnife binding for ChoseProjectActivity. It assigns the tip text and picker fields and
 * wires the confirm button to onChoseGroupIdListener through a debouncing click listener. unbind
 * clears the fields, detaches the listener and throws if called twice.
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
import com.cybevex.p.widget.PickerScrollView;

public class ChoseProjectActivity_ViewBinding<T extends ChoseProjectActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View btnChoseProjectView;

  @UiThread
  public ChoseProjectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.choseProjectTextTip = Utils.findRequiredViewAsType(source, R.id.tv_chose_project, "field 'choseProjectTextTip'", TextView.class);
    target.pickerScorllView = Utils.findRequiredViewAsType(source, R.id.chose_project, "field 'pickerScorllView'", PickerScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_chose_project, "method 'onChoseGroupIdListener'");
    btnChoseProjectView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap triggers one
    // handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoseGroupIdListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.choseProjectTextTip = null;
    target.pickerScorllView = null;

    btnChoseProjectView.setOnClickListener(null);
    btnChoseProjectView = null;

    this.target = null;
  }
}
