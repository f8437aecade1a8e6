/*
 * Finds each of the fragment's eight annotated views by id in the inflated root and assigns it to
 * the matching fragment field. unbind sets those fields back to null.
 */
package com.cybevex.p.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysarel.xlistview.XListView;
import com.cybevex.p.R;

/**
 * The type parameter lets the same binding serve DefectLibraryFragment and any subclass of it.
 */
public class DefectLibraryFragment_ViewBinding<T extends DefectLibraryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DefectLibraryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type. The quoted
    // field name is used in that error message.
    target.tvQxkTitle = Utils.findRequiredViewAsType(source, R.id.tv_qxk_title, "field 'tvQxkTitle'", TextView.class);
    target.ibSearch = Utils.findRequiredViewAsType(source, R.id.ib_search, "field 'ibSearch'", ImageButton.class);
    target.lvDefectLibrary = Utils.findRequiredViewAsType(source, R.id.lv_defect_library, "field 'lvDefectLibrary'", XListView.class);
    target.fabtnAdd = Utils.findRequiredViewAsType(source, R.id.fabtn_add, "field 'fabtnAdd'", FloatingActionButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pb_center, "field 'pbCenter'", ProgressBar.class);
    target.tvLoadFail = Utils.findRequiredViewAsType(source, R.id.tv_load_fail, "field 'tvLoadFail'", TextView.class);
    target.llEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'llEmptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvQxkTitle = null;
    target.ibSearch = null;
    target.lvDefectLibrary = null;
    target.fabtnAdd = null;
    target.toolbar = null;
    target.pbCenter = null;
    target.tvLoadFail = null;
    target.llEmptyLayout = null;

    // Releases the binding's own reference to the fragment once its fields are cleared.
    this.target = null;
  }
}
