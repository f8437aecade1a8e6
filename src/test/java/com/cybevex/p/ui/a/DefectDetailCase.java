package com.cybevex.p.ui.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;
import com.cybevex.p.model.DefectLibraray;

/**
 * Tests that start on a defect library entry, opened from the library tab as the user does.
 */
public abstract class DefectDetailCase extends BaseAppTest {

    protected DefectLibraryDetailActivity openDetail(String name, String password, String no) {
        MainActivity main = login(name, password);
        ListView list = main.findViewById(R.id.lv_defect_library);
        waitUntil("the library", () -> list.getAdapter().getCount() > 2);
        for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
            if (no.equals(((DefectLibraray) list.getAdapter().getItem(i)).getNo())) list.getAdapter().getView(i, null, list).performClick();
        }
        DefectLibraryDetailActivity detail = next(main, DefectLibraryDetailActivity.class);
        waitUntil("the entry", () -> detail.findViewById(R.id.pb_center).getVisibility() == View.GONE);
        return detail;
    }

    /** The value that a section of the detail (0 facts, 1 description, 2 photos, 3 delay, 4 work orders) shows for a name. */
    protected static String value(DefectLibraryDetailActivity detail, int section, String name) {
        ViewGroup content = ((ViewGroup) detail.findViewById(R.id.ll_parent_view)).getChildAt(section).findViewById(R.id.content_view);
        for (int i = 0; i < content.getChildCount(); i++) {
            View item = content.getChildAt(i);
            if (name.equals(((TextView) item.findViewById(R.id.tv_name)).getText().toString())) {
                for (int id : new int[]{R.id.tv_defect_detail, R.id.tv_detail, R.id.tv_value}) {
                    if (item.findViewById(id).getVisibility() == View.VISIBLE) return ((TextView) item.findViewById(id)).getText().toString();
                }
            }
        }
        throw new AssertionError("no " + name + " in section " + section);
    }

    /** Taps a section's header. */
    protected static void openSection(DefectLibraryDetailActivity detail, int section) {
        ViewGroup expandable = ((ViewGroup) detail.findViewById(R.id.ll_parent_view)).getChildAt(section).findViewById(R.id.id_expandableLayout);
        expandable.getChildAt(0).performClick();
    }

    protected static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }
}
