/*
 * Binds AddDisposalActivity's view fields to the layout and sends clicks on the remind-people row,
 * the commit button and the cancel button to selectRemindPeople, commit and cancel. The three
 * clickable views are kept here so unbind can detach their listeners. unbind then clears the
 * activity's fields and may run only once.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybevex.p.R;
import com.cybevex.view.widget.FlowLayout;

public class AddDisposalActivity_ViewBinding<T extends AddDisposalActivity> implements Unbinder {
	protected T target;

	/**
	 * Held only so unbind can remove the click listeners from these views.
	 */
	private View remindView;
	private View commitView;
	private View cancelView;

	@UiThread
	public AddDisposalActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.fl_add_photo = Utils.findRequiredViewAsType(source, R.id.fl_add_photo, "field 'fl_add_photo'", FlowLayout.class);

		// The remind-people row is both a bound field and a click target, so it is found once,
		// cast for the field and stored for unbinding.
		View rl_select_remind_people = Utils.findRequiredView(source, R.id.rl_select_remind_people, "field 'rl_select_remind_people' and method 'selectRemindPeople'");
		target.rl_select_remind_people = Utils.castView(rl_select_remind_people, R.id.rl_select_remind_people, "field 'rl_select_remind_people'", RelativeLayout.class);
		this.remindView = rl_select_remind_people;
		// ButterKnife's debouncing listener ignores rapid repeat clicks, so one tap cannot start
		// the selection screen twice.
		rl_select_remind_people.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.selectRemindPeople();
			}
		});

		target.et_disposal_result = Utils.findRequiredViewAsType(source, R.id.et_disposal_result, "field 'et_disposal_result'", EditText.class);
		target.tv_disposal_start_time = Utils.findRequiredViewAsType(source, R.id.tv_disposal_start_time, "field 'tv_disposal_start_time'", TextView.class);
		target.tv_remind_people = Utils.findRequiredViewAsType(source, R.id.tv_remind_people, "field 'tv_remind_people'", TextView.class);

		// The commit and cancel buttons have no field on the activity; only their clicks are
		// wired.
		this.commitView =Utils.findRequiredView(source, R.id.btn_commit_disposal, "method 'commit'");
		commitView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.commit();
			}
		});

		this.cancelView = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
		cancelView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.cancel();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.fl_add_photo = null;
		target.rl_select_remind_people = null;
		target.et_disposal_result = null;
		target.tv_disposal_start_time = null;
		target.tv_remind_people = null;

		// Listeners are detached before the references are dropped, so the views no longer point
		// back at the activity.
		remindView.setOnClickListener(null);
		remindView = null;
		commitView.setOnClickListener(null);
		commitView = null;
		cancelView.setOnClickListener(null);
		cancelView = null;

		this.target = null;
	}
}
