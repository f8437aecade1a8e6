package com.cybevex.db.greendao.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cybevex.db.DbTest;
import com.cybevex.db.greendao.model.OffLineLocalDefectData;
import com.cybevex.db.greendao.model.OffLineLocalInspactionData;
import com.cybevex.db.greendao.model.OffLineLocalPlanData;
import com.cybevex.db.greendao.model.OffLineLocalTeamUserData;
import com.cybevex.db.greendao.subscriber.ValueSubscriber;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Job 6 caches work orders; the home page and the lists read them by user, group and state. */
public class WorkOrderCacheTest extends DbTest {
    private static final long USER = 3, GROUP = 7;

    @Test
    public void cachedWorkOrdersAreFoundByStateForTheirUserAndGroup() {
        OffLineLocalPlanDataFacade plans = new OffLineLocalPlanDataFacade(app);
        plans.save(Arrays.asList(plan(USER, GROUP, 2, 21), plan(USER, GROUP, 3, 22), plan(USER, 8, 2, 23)));
        eventually(() -> this.<List<OffLineLocalPlanData>>result(s -> plans.queryByUser(USER, GROUP, s)).size() == 2);
        assertEquals(21, this.<List<OffLineLocalPlanData>>result(s -> plans.loadData(2, USER, GROUP, s)).get(0).getWorkOrderId());
        assertEquals(1, plans.count(USER, GROUP));
        assertEquals(22, this.<List<OffLineLocalPlanData>>result(s -> plans.findNotIn(USER, GROUP, Collections.singletonList(21L), s)).get(0).getWorkOrderId());

        // A row of user 7 in group 3 must not be taken for user 3 in group 7.
        OffLineLocalDefectDataFacade defects = new OffLineLocalDefectDataFacade(app);
        defects.save(Arrays.asList(defect(USER, GROUP, 31), defect(GROUP, USER, 32)));
        eventually(() -> defects.count(USER, GROUP) == 1);
        List<OffLineLocalDefectData> started = result(s -> defects.queryData(2, USER, GROUP, s));
        assertEquals(1, started.size());
        assertEquals(31, started.get(0).getWorkOrderId());
        assertEquals(1, this.<List<OffLineLocalDefectData>>result(s -> defects.queryData(31L, USER, GROUP, s)).size());
        assertEquals(0, this.<List<OffLineLocalDefectData>>result(s -> defects.queryData(32L, USER, GROUP, s)).size());

        OffLineLocalInspactionDataFacade inspections = new OffLineLocalInspactionDataFacade(app);
        inspections.save(Arrays.asList(inspection(USER, GROUP, 41), inspection(GROUP, USER, 42)));
        eventually(() -> inspections.count(USER, GROUP) == 1);
        OffLineLocalInspactionData inspection = this.<List<OffLineLocalInspactionData>>result(s -> inspections.queryByWorkOrderId(41, USER, GROUP, s)).get(0);
        inspection.setStatus(3);
        result((ValueSubscriber<OffLineLocalInspactionData> s) -> inspections.save(inspection, s));
        assertEquals(0, this.<List<OffLineLocalInspactionData>>result(s -> inspections.loadData(2, USER, GROUP, s)).size());
        assertEquals(1, this.<List<OffLineLocalInspactionData>>result(s -> inspections.queryByStatus(3, USER, GROUP, s)).size());
    }

    @Test
    public void teamUsersSavedWithACallbackAreKept() {
        OffLineLocalTeamUserDataFacade teamUsers = new OffLineLocalTeamUserDataFacade(app);
        OffLineLocalTeamUserData member = new OffLineLocalTeamUserData();
        member.setUserId(USER);
        member.setGroupId(GROUP);
        member.setTeamId(5L);
        member.setDisplayNames("Li, Wang");

        assertNull(result((ValueSubscriber<Void> s) -> teamUsers.save(Collections.singletonList(member), s)));
        List<OffLineLocalTeamUserData> team = result(s -> teamUsers.query(5, USER, GROUP, s));
        assertEquals("Li, Wang", team.get(0).getDisplayNames());
    }

    private static OffLineLocalPlanData plan(long user, long group, int state, long workOrderId) {
        OffLineLocalPlanData plan = new OffLineLocalPlanData();
        plan.setUserId(user);
        plan.setGroupId(group);
        plan.setStatus(state);
        plan.setWorkOrderId(workOrderId);
        return plan;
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
