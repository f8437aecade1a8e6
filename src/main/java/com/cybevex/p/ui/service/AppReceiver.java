/*
 * Broadcast receiver for package install, replace and remove events that logs the affected package
 * name and then resets the stored "synch_db_last_time" preference to 0.
 */
package com.cybevex.p.ui.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.net.util.StringUtil;

public class AppReceiver extends BroadcastReceiver {
    public AppReceiver() {
        super();
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.debug("======================================");
        // Any broadcast with a non-empty action reaches the reset below, not only the three
        // package actions matched here.
        if (intent != null && context != null && StringUtil.isNotEmpty(intent.getAction())) {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_ADDED)) {
                if (intent.getData() != null) {
                    // For package broadcasts the data URI has the form package:name, so the
                    // scheme-specific part is the bare package name.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    LogUtil.debug("--------安装成功" + packageName);
                }
            } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REPLACED)) {
                if (intent.getData() != null) {
                    String packageName = intent.getData().getSchemeSpecificPart();
                    LogUtil.debug("--------替换成功" + packageName);
                }
            } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REMOVED)) {
                if (intent.getData() != null) {
                    String packageName = intent.getData().getSchemeSpecificPart();
                    LogUtil.debug("--------卸载成功" + packageName);
                }
            }
            // Zero is written whether or not the action matched and whether or not the data URI
            // was present.
            PrefsUtil.putLong(context,"synch_db_last_time",0);
        }
    }
}
