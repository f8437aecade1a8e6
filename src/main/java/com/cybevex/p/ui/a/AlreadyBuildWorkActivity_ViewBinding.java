/*
 * Looks up the list, the failure text and the empty layout for AlreadyBuildWorkActivity under the
 * given root view and assigns them to its fields. unbind clears those fields and throws if called
 * again.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysarel.xlistview.XListView;
import com.cybevex.p.R;

public class AlreadyBuildWorkActivity_ViewBinding<T extends AlreadyBuildWorkActivity> implements Unbinder {
	protected T target;

	@UiThread
	public AlreadyBuildWorkActivity_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws, naming the field, if the view is missing or has the wrong type.
		target.xListView = Utils.findRequiredViewAsType(source, R.id.xlistview, "field 'xListView'", XListView.class);
		target.tvLoadFail = Utils.findRequiredViewAsType(source, R.id.tv_load_fail, "field 'tvLoadFail'", TextView.class);
		target.llEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'llEmptyLayout'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against double unbinding: once target is cleared, any further call fails.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.xListView = null;
		target.tvLoadFail = null;
		target.llEmptyLayout = null;

		// Dropping the target marks the binding as released.
		this.target = null;
	}
}
