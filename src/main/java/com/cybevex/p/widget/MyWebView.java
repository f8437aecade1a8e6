package com.cybevex.p.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cybevex.p.model.JsBridge;

/**
 * WebView for the calculation pages. Pages reach the app through a {@link JsBridge} named
 * "android" (window.android.doCalcData(method, param, callbackName)), which answers by calling
 * the page's callback.
 */
public class MyWebView extends WebView {
    public static final String JS_BRIDGE_NAME = "android";

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // Links open in this view rather than in a browser.
        setWebViewClient(new WebViewClient());
        JsBridge jsBridge = new JsBridge();
        jsBridge.setContext(context);
        jsBridge.setWebView(this);
        if (context instanceof Activity) {
            jsBridge.setActivity((Activity) context);
        }
        addJavascriptInterface(jsBridge, JS_BRIDGE_NAME);
    }

    /**
     * Shows the page's name in the host screen's title bar.
     */
    public void setTitlebarText(String text) {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setTitle(text);
        }
    }

    public void loadPage(String url) {
        loadUrl(url);
    }
}
