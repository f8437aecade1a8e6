package com.cybevex.db.greendao.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cybevex.db.DbTest;
import com.cybevex.db.greendao.model.LocalDefectRecord;
import com.cybevex.db.greendao.model.LocalDefectRecordImg;
import com.cybevex.db.greendao.model.MapTracks;
import com.cybevex.db.greendao.subscriber.ValueSubscriber;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** What could not be sent is kept for a later upload: records, their photos, and track points. */
public class LocalRecordTest extends DbTest {
    private static final long USER = 3;

    @Test
    public void recordsAndTheirPhotosAreKeptUntilDeleted() {
        LocalDefectRecordFacade records = new LocalDefectRecordFacade(app);
        LocalDefectRecord record = new LocalDefectRecord();
        record.setUserId(USER);
        record.setType(2);
        record.setWorkOrderId(21);
        record.setWorkStatus(3);
        record.setContent("{\"workOrderId\":21}");
        result((ValueSubscriber<LocalDefectRecord> s) -> records.saveRecord(record, s));

        List<LocalDefectRecord> pending = result(s -> records.queryByStatus(USER, 2, 0, 3, s));
        assertEquals("{\"workOrderId\":21}", pending.get(0).getContent());
        assertEquals(record.getId(), this.<LocalDefectRecord>result(s -> records.query(USER, 2, 21, 3, s)).getId());
        assertNull(result((ValueSubscriber<LocalDefectRecord> s) -> records.query(USER, 2, 22, 3, s)));

        LocalDefectRecordImgFacade photos = new LocalDefectRecordImgFacade(app);
        LocalDefectRecordImg photo = new LocalDefectRecordImg();
        photo.setUserId(USER);
        photo.setType(2);
        photo.setUuid("u-1");
        photo.setWorkOrderId(21);
        photo.setImgPaths("/a.jpg;/b.jpg");
        result((ValueSubscriber<LocalDefectRecordImg> s) -> photos.save(photo, s));

        assertEquals("/a.jpg;/b.jpg", this.<LocalDefectRecordImg>result(s -> photos.queryByUuid(USER, 2, "u-1", s)).getImgPaths());
        assertEquals(1, this.<List<LocalDefectRecordImg>>result(s -> photos.query(USER, 21L, 2, s)).size());
        assertEquals(1, this.<List<LocalDefectRecordImg>>result(s -> photos.queryByType(USER, 2, s)).size());

        result((ValueSubscriber<Void> s) -> photos.delete(photo, s));
        result((ValueSubscriber<Void> s) -> records.deleteRecord(record, s));
        assertTrue(this.<List<LocalDefectRecordImg>>result(s -> photos.queryByType(USER, 2, s)).isEmpty());
        assertTrue(this.<List<LocalDefectRecord>>result(s -> records.queryAll(USER, s)).isEmpty());
    }

    @Test
    public void trackPointsSavedAsAListAreFoundByWorkOrder() {
        MapTracksFacade tracks = new MapTracksFacade(app);
        tracks.save(Arrays.asList(point(21, 31.20), point(21, 31.21), point(22, 31.22)));
        eventually(() -> this.<List<MapTracks>>result(tracks::queryAll).size() == 3);

        List<MapTracks> route = result(s -> tracks.query(USER, 7L, 21, s));
        assertEquals(2, route.size());
        assertEquals(31.21, route.get(1).getLat(), 1e-9);
    }

    private static MapTracks point(long workOrderId, double lat) {
        MapTracks point = new MapTracks();
        point.setUserId(USER);
        point.setGroupId(7L);
        point.setWorkOrderId(workOrderId);
        point.setLon(121.5);
        point.setLat(lat);
        return point;
    }
}
