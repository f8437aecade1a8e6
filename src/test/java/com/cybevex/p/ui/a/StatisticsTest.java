package com.cybevex.p.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;
import com.cybevex.p.widget.MyWebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

public class StatisticsTest extends BaseAppTest {

    @Test
    public void menuOpensReportAndBridgeAnswersIntoPage() throws Exception {
        login();
        CalcMenuActivity menu = open(CalcMenuActivity.class, new Intent(app, CalcMenuActivity.class));
        ListView list = menu.findViewById(R.id.lv_zjtj);
        waitUntil("the menus", () -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 4);
        shadowOf(list).populateItems();
        assertEquals("工单统计", ((TextView) list.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());

        list.performItemClick(list.getChildAt(2), 2, 2);
        WebPageActivity page = next(menu, WebPageActivity.class);
        assertEquals("工单统计", ((TextView) page.toolbar.findViewById(R.id.tv_title)).getText().toString());
        MyWebView web = page.findViewById(R.id.webpage_view);
        ShadowWebView shadow = shadowOf(web);
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().startsWith(System.getProperty("cybevex.baseUrl")
                + "/calc/report.html?method=get-calc-work-orders&groupId=20566"));

        // what the page's script does: window.android.doCalcData(method, param, 'showData')
        Object bridge = shadow.getJavascriptInterface(MyWebView.JS_BRIDGE_NAME);
        Method call = bridge.getClass().getMethod("doCalcData", String.class, String.class, String.class);
        call.invoke(bridge, "get-calc-work-orders", "{\"requestNo\":\"1\",\"param\":{\"groupId\":20566,\"year\":0,\"month\":0}}", "showData");
        waitUntil("the callback", () -> shadow.getLastLoadedUrl().startsWith("javascript:showData('"));
        String url = shadow.getLastLoadedUrl();
        assertTrue(url, url.contains("\"name\":[\"计划工单\",\"巡检工单\",\"缺陷工单\"]") && url.contains("\"chartDatas\":[["));
    }

    @Test
    public void failuresShowRetryHintAndToast() throws Exception {
        server.stop();
        CalcMenuActivity menu = open(CalcMenuActivity.class, new Intent(app, CalcMenuActivity.class));
        TextView hint = menu.findViewById(R.id.tv_load_fail);
        waitUntil("the retry hint", () -> "连接失败，下拉刷新试试！".equals(hint.getText().toString()));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ll_empty_layout).getVisibility());

        Bundle options = new Bundle();
        options.putString("titleBar", "缺陷统计");
        options.putString("url", "/calc/report.html?method=get-calc-defects&groupId=20566");
        WebPageActivity page = open(WebPageActivity.class, new Intent(app, WebPageActivity.class).putExtra("bundle_obj", options));
        ShadowWebView shadow = shadowOf((MyWebView) page.findViewById(R.id.webpage_view));
        String loaded = shadow.getLastLoadedUrl();
        Object bridge = shadow.getJavascriptInterface(MyWebView.JS_BRIDGE_NAME);
        ShadowToast.reset();
        bridge.getClass().getMethod("doCalcData", String.class, String.class, String.class)
                .invoke(bridge, "get-calc-defects", "{\"param\":{\"groupId\":20566}}", "showData");
        waitUntil("the error toast", () -> "连接失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(loaded, shadow.getLastLoadedUrl());
    }
}
