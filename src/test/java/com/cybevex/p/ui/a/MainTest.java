package com.cybevex.p.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;
import com.cybevex.p.ui.fragment.DefectLibraryFragment;
import com.cybevex.p.ui.fragment.MainFragemnt;
import com.cybevex.p.ui.fragment.MyCenterFragment;
import com.cybevex.app.ui.adapter.FragmentListPagerAdapter;

import org.junit.Test;

public class MainTest extends BaseAppTest {

    private static int labelColor(MainActivity main, int tab) {
        return ((TextView) ((ViewGroup) main.findViewById(tab)).getChildAt(1)).getCurrentTextColor();
    }

    @Test
    public void tabsMoveThePagerOfHomeDefectLibraryAndMy() {
        MainActivity main = login();
        ViewPager pager = main.getViewPager();
        FragmentListPagerAdapter pages = (FragmentListPagerAdapter) pager.getAdapter();
        assertEquals(3, pages.getCount());
        assertTrue(pages.getItem(0) instanceof MainFragemnt);
        assertTrue(pages.getItem(1) instanceof DefectLibraryFragment);
        assertTrue(pages.getItem(2) instanceof MyCenterFragment);
        int blue = ContextCompat.getColor(main, R.color.blue);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(blue, labelColor(main, R.id.id_main));

        main.findViewById(R.id.id_defect).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(blue, labelColor(main, R.id.id_defect));
        assertEquals(ContextCompat.getColor(main, R.color.footer_text_normal_color), labelColor(main, R.id.id_main));

        main.findViewById(R.id.id_my).performClick();
        assertEquals(2, pager.getCurrentItem());
        // The event tab has no page: tapping it leaves the pager where it is.
        main.findViewById(R.id.id_event).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(blue, labelColor(main, R.id.id_my));

        main.findViewById(R.id.id_main).performClick();
        assertEquals(0, pager.getCurrentItem());
        // The home page's event icon jumps to page 2.
        main.findViewById(R.id.iv_events).performClick();
        assertEquals(2, pager.getCurrentItem());
    }
}
