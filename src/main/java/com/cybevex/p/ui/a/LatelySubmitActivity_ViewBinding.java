/*
 * Connects LatelySubmitActivity's five annotated view fields to an inflated layout by id and
 * clears them again in unbind. unbind may run only once per binding.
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

public class LatelySubmitActivity_ViewBinding<T extends LatelySubmitActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws, naming the field, if the id is absent from source or the view has another
   * type.
   */
  @UiThread
  public LatelySubmitActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvLatelySubmit = Utils.findRequiredViewAsType(source, R.id.lv_zjtj, "field 'lvLatelySubmit'", XListView.class);
    target.aLatelySubmit = Utils.findRequiredViewAsType(source, R.id.a_lately_submit, "field 'aLatelySubmit'", RelativeLayout.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pb_center, "field 'pbCenter'", ProgressBar.class);
    target.tvLoadFail = Utils.findRequiredViewAsType(source, R.id.tv_load_fail, "field 'tvLoadFail'", TextView.class);
    target.llEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'llEmptyLayout'", LinearLayout.class);
  }

  /**
   * Nulls the bound fields and drops the target, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.lvLatelySubmit = null;
    target.aLatelySubmit = null;
    target.pbCenter = null;
    target.tvLoadFail = null;
    target.llEmptyLayout = null;

    this.target = null;
  }
}
