package com.cybevex.p.ui.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;

import org.junit.Test;

public class MyFeedBackTest extends BaseAppTest {

    @Test
    public void countMenusShown() {
        MyFeedBackActivity counts = open(MyFeedBackActivity.class, new Intent(app, MyFeedBackActivity.class));
        GridView grid = counts.findViewById(R.id.gv_count);
        assertEquals(8, grid.getAdapter().getCount());
        shadowOf(grid).populateItems();
        assertEquals("事故", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_menu_title)).getText().toString());
        assertEquals("工作量", ((TextView) grid.getChildAt(7).findViewById(R.id.tv_menu_title)).getText().toString());
    }
}
