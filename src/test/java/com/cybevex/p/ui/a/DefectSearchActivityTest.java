package com.cybevex.p.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;
import com.cybevex.p.model.DefectLibraray;
import com.cybevex.view.autocompletetextview.KMPAutoComplTextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DefectSearchActivityTest extends BaseAppTest {

    private DefectSearchActivity search;
    private ListView results;

    /** The search screen as the library tab's search button opens it, after zhangsan logs in. */
    private void openSearch() {
        login();
        search = open(DefectSearchActivity.class, new Intent(app, DefectSearchActivity.class));
        results = (ListView) ((ViewGroup) ((ViewGroup) search.findViewById(R.id.dropDownMenu)).getChildAt(1)).getChildAt(0);
    }

    /** Opens the drop-down menu's tab and picks the option at the position. */
    private void pick(int tab, int position) {
        ViewGroup menu = search.findViewById(R.id.dropDownMenu);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(tab).performClick();
        AdapterView<?> options = (AdapterView<?>) ((ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(2)).getChildAt(tab);
        options.performItemClick(options.getAdapter().getView(position, null, options), position, position);
    }

    private String tabText(int tab) {
        ViewGroup menu = search.findViewById(R.id.dropDownMenu);
        return ((TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(tab)).getText().toString();
    }

    private void searchAndWait(String toast) throws InterruptedException {
        Thread.sleep(350); // the search button lets one click through every 300 ms
        ShadowToast.reset();
        search.findViewById(R.id.tv_search).performClick();
        waitUntil(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String resultCode(int row) {
        return ((DefectLibraray) results.getAdapter().getItem(row + 1)).getNo();
    }

    @Test
    public void keywordFromTheKeyboardIsSearchedAndKeptInTheHistory() throws Exception {
        openSearch();
        KMPAutoComplTextView keyword = search.findViewById(R.id.autoCompleteTextView);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("no search without a keyword", View.GONE, search.findViewById(R.id.pb_center).getVisibility());

        keyword.setText("护栏");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the results", () -> results.getAdapter().getCount() == 3);
        assertEquals("QX-8002", resultCode(0));
        assertEquals("搜索结果已全部加载", ShadowToast.getTextOfLatestToast());
        assertTrue(PrefsUtil.getStringSet(app, "auto_complete_text", null).contains("护栏"));
        assertEquals("护栏", keyword.getAdapter().getItem(0));

        keyword.setText("地铁");
        searchAndWait("没有搜索到对应缺陷");
        assertEquals(2, results.getAdapter().getCount());
    }

    @Test
    public void statusSourceAndCauseMenusFilterTheSearch() throws Exception {
        openSearch();
        assertEquals("状态", tabText(0));
        pick(0, 5);
        assertEquals("待验收", tabText(0));
        searchAndWait("搜索结果已全部加载");
        assertEquals(3, results.getAdapter().getCount());
        assertEquals("QX-8004", resultCode(0));

        pick(0, 0);
        assertEquals("状态", tabText(0));
        pick(1, 1);
        pick(2, 1);
        assertEquals("巡检", tabText(1));
        assertEquals("突发事件", tabText(2));
        searchAndWait("搜索结果已全部加载");
        assertEquals(3, results.getAdapter().getCount());
        assertEquals("QX-8005", resultCode(0));
    }
}
