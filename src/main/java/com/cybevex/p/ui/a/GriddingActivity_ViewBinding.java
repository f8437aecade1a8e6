/*
 * Connects GriddingActivity to its layout: the constructor finds each required view, casts it into
 * the activity's fields and wires three clicks to the activity's methods, and unbind undoes all of
 * it. The clicked views are kept in fields of their own so unbind can still remove their listeners
 * after the target's fields are cleared.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybevex.p.R;
import com.cybevex.p.widget.DragImage;

public class GriddingActivity_ViewBinding<T extends GriddingActivity> implements Unbinder {
  protected T target;

  private View locButtonView;

  private View saveView;

  private View griddingFloorView;

  @UiThread
  public GriddingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent from the source view or the view has another type,
    // and the message names the field.
    target.dragImage = Utils.findRequiredViewAsType(source, R.id.sf_gridding, "field 'dragImage'", DragImage.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_defect, "field 'toolbar'", Toolbar.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_loc, "field 'locButton' and method 'reLocListener'");
    target.locButton = Utils.castView(view, R.id.ib_loc, "field 'locButton'", ImageButton.class);
    locButtonView = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the next
    // main-thread pass, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reLocListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gridding_floor, "field 'griddingFloor' and method 'chooseGriddingFloor'");
    target.griddingFloor = Utils.castView(view, R.id.tv_gridding_floor, "field 'griddingFloor'", TextView.class);
    griddingFloorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseGriddingFloor();
      }
    });
    // The save button has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_gridding_save, "method 'saveChangedPoints'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveChangedPoints();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails at once instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dragImage = null;
    target.toolbar = null;
    target.titleText = null;
    target.locButton = null;
    target.griddingFloor = null;

    // Listeners are removed so the views no longer hold the activity through these click handlers.
    locButtonView.setOnClickListener(null);
    locButtonView = null;
    griddingFloorView.setOnClickListener(null);
    griddingFloorView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
