package com.cybevex.db.greendao.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cybevex.app.util.TsvRecordLoader;
import com.cybevex.db.DbTest;
import com.cybevex.db.greendao.model.DefectType;
import com.cybevex.db.greendao.model.Equipment;
import com.cybevex.db.greendao.model.Location;
import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.util.DistanceUtil;

import org.junit.Test;

import java.util.List;

/** Job 5 stores the offline base data; the report screens read it by group and location. */
public class BaseDataTest extends DbTest {

    @Test
    public void locationsAreFoundNearestFirstWithinTheGroupAndReplacedPerGroup() throws Exception {
        List<Location> imported = TsvRecordLoader.loadRecords(tsv("locations.txt",
                "1|7|1|1|u|0|0|Far gate|121.50|31.30|d|0|0|0|1",
                "2|7|1|1|u|0|0|Near gate|121.50|31.21|d|0|0|0|2",
                "3|8|1|1|u|0|0|Other group|121.50|31.20|d|0|0|0|").getPath(), Location.class);
        LocationFacade locations = new LocationFacade(app);
        assertEquals(Boolean.TRUE, saved(locations.save(imported, 7)));
        eventually(() -> observed((ValueObserver<List<Location>> o) -> locations.loadLocationsByGroup(7, o)).size() == 2);

        List<Location> nearby = observed(o -> locations.queryNearby(7, 121.50, 31.20, 0, o));
        assertEquals(2, nearby.size());
        assertEquals("Near gate", nearby.get(0).getName());
        assertEquals(1, observed((ValueObserver<List<Location>> o) -> locations.findNearby(7, 121.50, 31.20, 1, o)).size());

        // The test list screen shows the distance in metres: 0.01 degree of latitude is about 1112 m.
        List<Location> sorted = DistanceUtil.sortByDistance(nearby, 121.50, 31.20);
        assertEquals(1112, sorted.get(0).getDistance(), 1);

        saved(locations.save(imported.subList(0, 1), 7));
        eventually(() -> observed((ValueObserver<List<Location>> o) -> locations.loadLocationsByGroup(7, o)).size() == 1);
    }

    @Test
    public void equipmentAtALocationLeadsToItsDefectTypes() throws Exception {
        List<Equipment> imported = TsvRecordLoader.loadRecords(tsv("equipments.txt",
                "100|7|1|1|u|0|0|Pump|EQ-100|M1|5|Pumps|11|Hall|0|r|d|0|0|1|b|maker|0|o|0|m|0|mgr||true",
                "101|7|1|1|u|0|0|Fan|EQ-101|M2|6|Fans|11|Hall|0|r|d|0|0|2|b|maker|0|o|0|m|0|mgr||true",
                "102|7|1|1|u|0|0|Lift|EQ-102|M3|5|Lifts|12|Yard|0|r|d|0|0|3|b|maker|0|o|0|m|0|mgr||true").getPath(), Equipment.class);
        EquipmentFacade equipment = new EquipmentFacade(app);
        saved(equipment.save(imported, 7));
        eventually(() -> observed((ValueObserver<List<Equipment>> o) -> equipment.loadPageByLocation(7, 11, 0, 10, o)).size() == 2);
        assertEquals(1, observed((ValueObserver<List<Equipment>> o) -> equipment.loadPageByLocation(7, 11, 1, 10, o)).size());

        Equipment pump = observed(o -> equipment.findById(7, 100, o));
        assertEquals("EQ-100", pump.getCoding());
        assertSame(NO_VALUE, observed((ValueObserver<Equipment> o) -> equipment.queryById(8, 100, o)));

        List<DefectType> types = TsvRecordLoader.loadRecords(tsv("defectTypes.txt",
                "Leak|1|7|1|1|u|0|0|equipment|5|T1|i1",
                "Crack|2|7|1|1|u|0|0|facility|5|T2|i2",
                "Noise|3|7|1|1|u|0|0|equipment|6|T3|i3").getPath(), DefectType.class);
        DefectTypeFacade defectTypes = new DefectTypeFacade(app);
        saved(defectTypes.save(types, 7));
        eventually(() -> observed((ValueObserver<DefectType> o) -> defectTypes.findType(7, 3, o)) != NO_VALUE);

        List<DefectType> forPump = observed(o -> defectTypes.queryByEquipment(7, pump, o));
        assertEquals(1, forPump.size());
        assertEquals("Leak", forPump.get(0).getName());
        assertTrue(observed((ValueObserver<List<DefectType>> o) -> defectTypes.queryByEquipment(8, pump, o)).isEmpty());
    }
}
