/*
 * Shows a WebView that loads a URL given to newInstance. The URL is kept under one key in both the
 * arguments and the saved state, so a recreated fragment reloads the same page.
 */
package com.cybevex.p.ui.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A fragment that embeds a webview.
 */
public class SnippetWebViewFragment extends Fragment {
    /**
     * Used as the key in the arguments bundle and in the saved-state bundle.
     */
    private static final String URL_ARG = "com.cybevex.p.activity.fragment.SnippetWebViewFragment.URL_ARG";

    private String url;
    private WebView webView;

    public static SnippetWebViewFragment newInstance(String url) {
        SnippetWebViewFragment fragment = new SnippetWebViewFragment();
        Bundle args = new Bundle();
        args.putString(URL_ARG, url);
        fragment.setArguments(args);
        return fragment;
    }

    private void initWebView() {
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Starts the page at 125 percent scale.
        webView.setInitialScale(125);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is preferred over the arguments; both hold the URL under URL_ARG.
        Bundle bundle = savedInstanceState == null ? getArguments() : savedInstanceState;
        url = bundle.getString(URL_ARG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The WebView is kept across view recreation, so its settings are applied once, while the
        // URL is loaded again on every onCreateView.
        if(webView == null){
            webView = new WebView(getActivity());
            initWebView();
        }

        webView.loadUrl(url);
        return webView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(URL_ARG, url);
    }
}
