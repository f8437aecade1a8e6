/*
 * Lets a WebView page run server queries through native code and receive the results as JavaScript
 * calls. The page calls doCalcData with a query name, a parameter and the name of its own callback
 * function. fetchCalcData builds the URL, picks the response model by query name and sends the
 * request; on success it serializes the result again and calls that function through
 * webView.loadUrl. callJsData hands a string back to the page's fixed callJsData function on the
 * UI thread. The context, activity and web view must all be set before the page calls in.
 */
package com.cybevex.p.model;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.JsonUtil;
import com.cybevex.net.util.ToastUtil;
import com.cybevex.app.util.ErrorMessages;
import com.cybevex.p.widget.MyWebView;

/**
 * 描    述：js和java交互类
 */

public class JsBridge {

    /**
     * Used to get the HTTP client, build subscribers and show toasts.
     */
    private Context context;
    /**
     * Only used for runOnUiThread in callJsData.
     */
    private Activity activity;
    /**
     * Target of every reply; the reply paths use it without a null check, so setWebView must run
     * first.
     */
    private MyWebView webView;
    public void setContext(Context context) {
        this.context = context;
    }
    public void setWebView(MyWebView webView) {
        this.webView = webView;
    }
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * method and param fill, in that order, the placeholders of ApiPaths.genericQueryUrlFormat. A
     * method name outside the five handled below sends no request, so the page's callback is never
     * invoked.
     */
    public void fetchCalcData(final String method, final String param, final String callbackName) {
        Log.e("yyh","method:"+method+" |  param:"+param+"  |  callbackname:"+callbackName);
        String url = String.format(ApiPaths.genericQueryUrlFormat, method, param);
        Log.e("yyh","url:"+url);
        // The five branches differ only in the model class the response is parsed into; matching
        // is exact and case-sensitive.
        if ("get-calc-staffs".equals(method)) {
            HttpClient.getClient(context)
                    .request(url, new ResponseSubscriber<>(context, new ResultCallback<StaffsModel>() {
                        @Override
                        public void onSuccess(StaffsModel result) {
                            Log.e("yyh","method:"+method+" |  param:"+param+"  |  callbackname:"+callbackName+" | response = "+ JsonUtil.toJson(result));
                            // The reply is one single-quoted string argument. With callbackName
                            // onStaffs and a result that serializes to {"n":1}, the page runs
                            // javascript:onStaffs('{"n":1}') and must parse the JSON itself.
                            webView.loadUrl("javascript:" + callbackName + "('" + escapeJs(JsonUtil.toJson(result)) + "')");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure only a toast appears; the page's callback is not called,
                            // so the page gets no error signal.
                            ToastUtil.showToast(context, ErrorMessages.toMessage(e));
                        }
                    }));
        } else if ("get-calc-equipments".equals(method)) {
            HttpClient.getClient(context)
                    .request(url, new ResponseSubscriber<>(context, new ResultCallback<EquipmentsModel>() {
                        @Override
                        public void onSuccess(EquipmentsModel result) {
                            Log.e("yyh","method:"+method+" |  param:"+param+"  |  callbackname:"+callbackName+" | response = "+ JsonUtil.toJson(result));
                            webView.loadUrl("javascript:" + callbackName + "('" + escapeJs(JsonUtil.toJson(result)) + "')");
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast(context, ErrorMessages.toMessage(e));
                        }
                    }));
        } else if ("get-calc-work-orders".equals(method)) {
            HttpClient.getClient(context)
                    .request(url, new ResponseSubscriber<>(context, new ResultCallback<OrdersModel>() {
                        @Override
                        public void onSuccess(OrdersModel result) {
                            Log.e("yyh","method:"+method+" |  param:"+param+"  |  callbackname:"+callbackName+" | response = "+ JsonUtil.toJson(result));
                            webView.loadUrl("javascript:" + callbackName + "('" + escapeJs(JsonUtil.toJson(result)) + "')");
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast(context, ErrorMessages.toMessage(e));
                        }
                    }));
        } else if ("get-calc-defects".equals(method)) {
            HttpClient.getClient(context)
                    .request(url, new ResponseSubscriber<>(context, new ResultCallback<DefectsModel>() {
                        @Override
                        public void onSuccess(DefectsModel result) {
                            Log.e("yyh","method:"+method+" |  param:"+param+"  |  callbackname:"+callbackName+" | response = "+ JsonUtil.toJson(result));
                            webView.loadUrl("javascript:" + callbackName + "('" + escapeJs(JsonUtil.toJson(result)) + "')");
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast(context, ErrorMessages.toMessage(e));
                        }
                    }));
        } else if ("get-calc-selects".equals(method)) {
            HttpClient.getClient(context)
                    .request(url, new ResponseSubscriber<>(context, new ResultCallback<CalcSelectsModel>() {
                        @Override
                        public void onSuccess(CalcSelectsModel result) {
                            Log.e("yyh","method:"+method+" |  param:"+param+"  |  callbackname:"+callbackName+" | response = "+ JsonUtil.toJson(result));
                            webView.loadUrl("javascript:" + callbackName + "('" + escapeJs(JsonUtil.toJson(result)) + "')");
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast(context, ErrorMessages.toMessage(e));
                        }
                    }));
        }
    }
    @JavascriptInterface
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void callJsData(final String data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:callJsData('"+escapeJs(data)+"')");
            }
        });
    }
    /**
     * Page-facing entry point; it forwards straight to fetchCalcData on the calling bridge thread.
     */
    @JavascriptInterface
    public void doCalcData(String method, String param, String callbackName) {
        fetchCalcData(method, param, callbackName);
    }

    /**
     * Encodes a string for use inside a single-quoted JavaScript literal in a javascript: URL.
     * Backslash, single quote, percent, control characters below 0x20 and the line separators
     * U+2028 and U+2029 each become a six-character escape: a backslash, the letter u and four
     * lowercase hex digits. A single quote gets digits 0027 and a newline gets 000a. Escaping
     * percent means no %xx sequence reaches the URL. Double quotes and all other characters pass
     * through, and a null input becomes the text null through String.valueOf.
     */
    private static String escapeJs(String s) {
        String v = String.valueOf(s);
        StringBuilder sb = new StringBuilder(v.length());
        for (int i = 0; i < v.length(); i++) {
            char c = v.charAt(i);
            if (c == '\\' || c == '\'' || c == '%' || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

}
