/*
 * ButterKnife view binding for CalcMenuActivity. The constructor looks up five views in the source
 * view by id and assigns them to the activity's package-private fields, failing if any id is
 * missing or has the wrong type. unbind clears those fields again.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysarel.xlistview.XListView;
import com.cybevex.p.R;

public class CalcMenuActivity_ViewBinding<T extends CalcMenuActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CalcMenuActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.xListView = Utils.findRequiredViewAsType(source, R.id.lv_zjtj, "field 'xListView'", XListView.class);
    target.aLatelySubmit = Utils.findRequiredViewAsType(source, R.id.a_lately_submit, "field 'aLatelySubmit'", RelativeLayout.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pb_center, "field 'pbCenter'", ProgressBar.class);
    target.tvLoadFail = Utils.findRequiredViewAsType(source, R.id.tv_load_fail, "field 'tvLoadFail'", TextView.class);
    target.llEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'llEmptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xListView = null;
    target.aLatelySubmit = null;
    target.pbCenter = null;
    target.tvLoadFail = null;
    target.llEmptyLayout = null;

    this.target = null;
  }
}
