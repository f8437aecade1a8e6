/*
 * Shows a web page in MyWebView using the "url" and "titleBar" strings from the "bundle_obj"
 * bundle extra. The title is shown both as the activity title and in the web view's title bar.
 * Both values are saved with the instance state and read back when the activity is recreated.
 */
package com.cybevex.p.ui.a;

import android.os.Bundle;

import butterknife.BindView;

import com.cybevex.net.http.HttpConfig;
import com.cybevex.net.util.LogUtil;
import com.cybevex.p.R;
import com.cybevex.workorder.presenter.BasePresenter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.BaseView;
import com.cybevex.p.widget.MyWebView;

public class WebPageActivity extends BaseActivity<BasePresenter> implements BaseView {
    @BindView(R.id.webpage_view)
    MyWebView webView;

    private String url = null;
    private String titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.a_web_page;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The bundle extra is required; if it is missing, the next line fails.
        Bundle options = getIntent().getBundleExtra("bundle_obj");
        url = options.getString("url");
        titleBar = options.getString("titleBar");
        setTitle(titleBar);
        webView.setTitlebarText(titleBar);

        // relative paths are resolved against the server base address
        if (!url.contains("http://") && !url.contains("https://")) {
            url = HttpConfig.getBaseUrl() + url;
        }
        LogUtil.error("urlString = " + url);
        webView.loadPage(url);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initWidgets() {

    }

    /**
     * This only resets the two fields; it does not reload the page.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        titleBar = savedInstanceState.getString("titleBar");
        url = savedInstanceState.getString("url");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("titleBar", titleBar);
        outState.putString("url", url);
    }
}
