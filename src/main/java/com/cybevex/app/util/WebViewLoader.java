/*
 * Loads a URL into a caller-supplied WebView, doing nothing when the URL is null or empty.
 */
package com.cybevex.app.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

public class WebViewLoader {
    private Context context;

    public WebViewLoader() {
    }

    public WebViewLoader(Context context) {
        this.context = context;
    }

    public void loadUrl(String url, WebView view) {
        if (!TextUtils.isEmpty(url)) {
            view.loadUrl(url);
        }
    }
}
