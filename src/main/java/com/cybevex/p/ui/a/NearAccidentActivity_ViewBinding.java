/*
 * Binds the four views of NearAccidentActivity by id from a root view and clears them again. The
 * constructor looks up each required view, casts it to the field's type and assigns it straight
 * into the activity's fields. unbind nulls those fields and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysarel.xlistview.XListView;
import com.cybevex.p.R;

public class NearAccidentActivity_ViewBinding<T extends NearAccidentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NearAccidentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source and names the field in its
    // message.
    target.xListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'xListView'", XListView.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pb_center, "field 'pbCenter'", ProgressBar.class);
    target.tvLoadFail = Utils.findRequiredViewAsType(source, R.id.tv_load_fail, "field 'tvLoadFail'", TextView.class);
    target.llEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'llEmptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xListView = null;
    target.pbCenter = null;
    target.tvLoadFail = null;
    target.llEmptyLayout = null;

    this.target = null;
  }
}
