package com.cybevex.p.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.BehaviorLog;
import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;
import com.cybevex.p.ui.a.MainActivity;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

public class BehaviorLogTest extends BaseAppTest {

    private List<Integer> logged() {
        return DatabaseHolder.getDaoSession(app).getBehaviorLogDao().loadAll().stream().map(BehaviorLog::getEventId).collect(Collectors.toList());
    }

    /** Each fragment the user sees is kept in the behaviour log, with the user and the fragment's event id. */
    @Test
    public void fragmentViewsAreLogged() {
        MainActivity main = login();
        assertTrue(logged().contains(20000001));
        assertEquals(101L, DatabaseHolder.getDaoSession(app).getBehaviorLogDao().loadAll().get(0).getUserId());
        main.findViewById(R.id.id_my).performClick();
        main.findViewById(R.id.id_defect).performClick();
        assertTrue(logged().containsAll(List.of(30000000, 40000000)));
    }
}
