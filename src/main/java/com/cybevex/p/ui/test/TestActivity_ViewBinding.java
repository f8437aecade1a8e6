/*
 * Binds TestActivity to its layout. The constructor looks up the views, fills two fields, and
 * attaches debouncing click listeners that call the four annotated handlers. It keeps those four
 * views so unbind can detach their listeners. unbind then clears everything and may be called only
 * once.
 */
package com.cybevex.p.ui.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybevex.p.R;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewRefreshlayout;

  private View viewRxjavaRetrofit2;

  private View viewLocationList;

  private View viewMapTrackList;

  @UiThread
  public TestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or has another type; the quoted text names the
    // field in that error.
    target.appText = Utils.findRequiredViewAsType(source, R.id.app_text, "field 'appText'", TextView.class);
    target.snappydbButton = Utils.findRequiredViewAsType(source, R.id.id_snappydb, "field 'snappydbButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.id_refreshlayout, "method 'refreshlayoutListener'");
    viewRefreshlayout = view;
    // The debouncing listener ignores extra clicks that fire in the same frame as one already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshlayoutListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rxjava_retrofit2, "method 'rxjavaRetrofit2'");
    viewRxjavaRetrofit2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rxjavaRetrofit2();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_location_list, "method 'locationMonitor'");
    viewLocationList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationMonitor();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_map_track_list, "method 'enterMapTracksPage'");
    viewMapTrackList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterMapTracksPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appText = null;
    target.snappydbButton = null;

    // Removing the listeners stops the views from holding references to the activity.
    viewRefreshlayout.setOnClickListener(null);
    viewRefreshlayout = null;
    viewRxjavaRetrofit2.setOnClickListener(null);
    viewRxjavaRetrofit2 = null;
    viewLocationList.setOnClickListener(null);
    viewLocationList = null;
    viewMapTrackList.setOnClickListener(null);
    viewMapTrackList = null;

    // Marks the bindings as cleared for the check at the top of unbind.
    this.target = null;
  }
}
