/*
 * Shows an about screen: the layout comes from getLayoutId, initWidgets sets the title from a
 * string resource, and initData writes the app version into the bound text view.
 */
package com.cybevex.p.ui.a;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.cybevex.p.R;
import com.cybevex.p.ui.base.BaseActivity;

public class AboutActivity extends BaseActivity  {

	@BindView(R.id.tv_version)
	TextView versionText;

	@Override
	public void initPresenter() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.a_about;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// The version is shown with a "v" prefix, so a version name of "1.2" is displayed as
		// "v1.2".
		versionText.setText("v" + App.getInstance().getVersionName());
	}

	@Override
	public void initWidgets() {
		setTitle(getString(R.string.about_title_text));
	}

}
