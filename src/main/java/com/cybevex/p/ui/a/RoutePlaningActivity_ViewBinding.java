/*
 * Binds RoutePlaningActivity's six view fields by id from a source view in the constructor and
 * nulls them in unbind. No listeners are installed, and a second unbind throws because target is
 * already null.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.cybevex.p.R;

public class RoutePlaningActivity_ViewBinding<T extends RoutePlaningActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RoutePlaningActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another class, and the
    // error names the field.
    target.ibBefore = Utils.findRequiredViewAsType(source, R.id.ib_before, "field 'ibBefore'", ImageButton.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.ibAfter = Utils.findRequiredViewAsType(source, R.id.ib_after, "field 'ibAfter'", ImageButton.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", MapView.class);
    target.myAddress = Utils.findRequiredViewAsType(source, R.id.ivbtn_my_address, "field 'myAddress'", ImageButton.class);
    target.frlyMapTitle = Utils.findRequiredViewAsType(source, R.id.frly_map_title, "field 'frlyMapTitle'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means these bindings were cleared already.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibBefore = null;
    target.titleText = null;
    target.ibAfter = null;
    target.mapView = null;
    target.myAddress = null;
    target.frlyMapTitle = null;

    // Cleared after the fields, so the check above catches a repeat call.
    this.target = null;
  }
}
