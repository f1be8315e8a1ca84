package app.device;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import cn.DorteMex.start.Backend;

/**
 * The pages' track ids: the app holds the ids it ships with, and the server's answer to the track
 * id request adds and changes ids on top of them.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackIdManagerTest {

    @Test
    public void theServersChangesAreAddedToTheIdsTheAppAlreadyHas() {
        AtomicInteger requests = new AtomicInteger();
        Backend.start().route("/cl-app-config-query/query/queryPageIdInfo", call -> BackendServer.ok(Map.of("diffData",
                Map.of("newVersion", 2, "add", List.of(Map.of("url", "/mine/orderlist", "sign", "orders-" + requests.incrementAndGet()))))));
        Backend.startToMainTabs();
        TrackIdManager manager = TrackIdManager.getInstance();
        // an id as the bundled trackIds.json gives it
        manager.trackIdMap.put("/mine/coupons", "coupons-1");
        int before = requests.get();
        manager.fetchTrackIds();
        long end = System.currentTimeMillis() + 20000;
        while (!(requests.get() > before && ("orders-" + requests.get()).equals(manager.getTrackId("/mine/orderlist")))
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("orders-" + requests.get(), manager.getTrackId("/mine/orderlist"));
        assertEquals("coupons-1", manager.getTrackId("/mine/coupons"));
    }
}
