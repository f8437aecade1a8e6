/*
 * Connects a DefectSearchActivity to the eight views of its layout, and later releases them. The
 * constructor finds each view by id under the root and assigns it, cast to its widget type, to the
 * target's field. unbind nulls those fields and the target, after which any further call fails.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybevex.p.R;
import com.cybevex.p.widget.DropDownMenu;
import com.cybevex.view.autocompletetextview.KMPAutoComplTextView;

public class DefectSearchActivity_ViewBinding<T extends DefectSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DefectSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing or the view has another class. A
    // layout that lacks one of these views therefore stops binding at once.
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView, "field 'autoCompleteTextView'", KMPAutoComplTextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvLoadFail = Utils.findRequiredViewAsType(source, R.id.tv_load_fail, "field 'tvLoadFail'", TextView.class);
    target.llEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'llEmptyLayout'", LinearLayout.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pb_center, "field 'pbCenter'", ProgressBar.class);
    target.rlayToolbar = Utils.findRequiredViewAsType(source, R.id.rlay_toolbar, "field 'rlayToolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dropDownMenu = null;
    target.ibBack = null;
    target.autoCompleteTextView = null;
    target.tvSearch = null;
    target.tvLoadFail = null;
    target.llEmptyLayout = null;
    target.pbCenter = null;
    target.rlayToolbar = null;

    // Clearing the reference last lets the check above detect reuse and stops this object holding
    // the activity.
    this.target = null;
  }
}
