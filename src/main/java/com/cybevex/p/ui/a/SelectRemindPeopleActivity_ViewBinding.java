/*
 * Connects SelectRemindPeopleActivity's annotated fields and click handlers to views in its
 * layout, and undoes this on unbind. The constructor finds the two lists and the search box by id
 * and casts each to its field's type. It then attaches debounced listeners that pass taps on
 * search, confirm and cancel to searchSysUser, confirm and cancel. The views that carry listeners
 * are kept in fields so that unbind can detach them and drop every reference. Unbind works only
 * once; a second call throws.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybevex.p.R;
import com.cybevex.p.widget.NoScrollListView;

public class SelectRemindPeopleActivity_ViewBinding<T extends SelectRemindPeopleActivity> implements Unbinder {
  protected T target;

  private View view2131296353;

  private View view2131296335;

  private View view2131296325;

  @UiThread
  public SelectRemindPeopleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lv_join_people = Utils.findRequiredViewAsType(source, R.id.lv_join_people, "field 'lv_join_people'", NoScrollListView.class);
    target.lv_sys_people = Utils.findRequiredViewAsType(source, R.id.lv_sys_people, "field 'lv_sys_people'", NoScrollListView.class);
    target.et_search_remind_people = Utils.findRequiredViewAsType(source, R.id.et_search_remind_people, "field 'et_search_remind_people'", EditText.class);
    // btn_search needs both a field and a listener, so it is looked up once as a View, then cast
    // for the field, and the same view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'searchSysUser'");
    target.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", Button.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchSysUser();
      }
    });
    // The confirm and cancel buttons have no field in the activity; only their views are kept
    // here, so that unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_join_people = null;
    target.lv_sys_people = null;
    target.et_search_remind_people = null;
    target.btn_search = null;

    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;

    this.target = null;
  }
}
