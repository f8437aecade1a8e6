/*
 * Connects AboutActivity's versionText field to the tv_version view found under the given root
 * view, and releases it in unbind. The binding can be released once only.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybevex.p.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
	protected T target;

	@UiThread
	public AboutActivity_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the view is missing or has another type, naming the
		// field in the message.
		target.versionText = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'versionText'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws, so each binding must be unbound
		// exactly once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.versionText = null;

		this.target = null;
	}
}
