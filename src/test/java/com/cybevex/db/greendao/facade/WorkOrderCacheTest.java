package com.cybevex.db.greendao.facade;

import static org.junit.Assert.assertEquals;

import com.cybevex.db.DbTest;
import com.cybevex.db.greendao.model.OffLineLocalDefectData;
import com.cybevex.db.greendao.model.OffLineLocalInspactionData;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Job 6 caches work orders; the home page and the lists read them by user and group. */
public class WorkOrderCacheTest extends DbTest {
    private static final long USER = 3, GROUP = 7;

    /** The facades take the user before the group; a row of user 7 in group 3 is not one of user 3 in group 7. */
    @Test
    public void cachedWorkOrdersAreFoundForTheirUserAndGroupNotTheReverse() {
        OffLineLocalDefectDataFacade defects = new OffLineLocalDefectDataFacade(app);
        defects.save(Arrays.asList(defect(USER, GROUP, 31), defect(GROUP, USER, 32)));
        eventually(() -> defects.count(USER, GROUP) == 1);
        List<OffLineLocalDefectData> started = result(s -> defects.queryData(2, USER, GROUP, s));
        assertEquals(1, started.size());
        assertEquals(31, started.get(0).getWorkOrderId());
        assertEquals(0, this.<List<OffLineLocalDefectData>>result(s -> defects.queryData(32L, USER, GROUP, s)).size());

        OffLineLocalInspactionDataFacade inspections = new OffLineLocalInspactionDataFacade(app);
        inspections.save(Arrays.asList(inspection(USER, GROUP, 41), inspection(GROUP, USER, 42)));
        eventually(() -> inspections.count(USER, GROUP) == 1);
        assertEquals(41, this.<List<OffLineLocalInspactionData>>result(s -> inspections.loadData(2, USER, GROUP, s)).get(0).getWorkOrderId());
    }

    private static OffLineLocalDefectData defect(long user, long group, long workOrderId) {
        OffLineLocalDefectData defect = new OffLineLocalDefectData();
        defect.setUserId(user);
        defect.setGroupId(group);
        defect.setStatus(2);
        defect.setWorkOrderId(workOrderId);
        return defect;
    }

    private static OffLineLocalInspactionData inspection(long user, long group, long workOrderId) {
        OffLineLocalInspactionData inspection = new OffLineLocalInspactionData();
        inspection.setUserId(user);
        inspection.setGroupId(group);
        inspection.setStatus(2);
        inspection.setWorkOrderId(workOrderId);
        return inspection;
    }
}
