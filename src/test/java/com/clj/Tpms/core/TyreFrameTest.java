package com.clj.Tpms.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.clj.Tpms.bean.TyreInfo;
import com.clj.Tpms.protocol.TpmsProtocolUtil;
import com.clj.fastble.callback.BleNotifyCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tyre-pressure sensor's notification bytes become one tyre reading for the IoT screens. */
@RunWith(RobolectricTestRunner.class)
public class TyreFrameTest {

    // Tyre frame: command 0x63, position 2, sensor id 12 34 56, raw pressure 100 (x 0.025 bar),
    // temperature 80 - 50, flag 0x80 = sensor failure.
    private static final byte[] TYRE = {0x63, 0x02, 0x12, 0x34, 0x56, 0x00, 0x64, 0x50, (byte) 0x80};

    private final LinkedBlockingQueue<ArrayList<TyreInfo>> received = new LinkedBlockingQueue<>();

    private BleNotifyCallback connect() {
        CommunicateManager manager = CommunicateManager.getInstance();
        manager.setTireDataCallBack((ok, tires) -> received.add(tires));
        return manager.attachGattCallback(null);
    }

    @Test
    public void aFrameSplitAcrossTwoNotificationsGivesOneReading() throws Exception {
        BleNotifyCallback notify = connect();
        byte[] frame = TpmsProtocolUtil.encodeFrame(TYRE);
        notify.a(Arrays.copyOfRange(frame, 0, 5));
        notify.a(Arrays.copyOfRange(frame, 5, frame.length));

        List<TyreInfo> tires = received.poll(5, TimeUnit.SECONDS);
        assertEquals(1, tires.size());
        TyreInfo tyre = tires.get(0);
        assertEquals("123456", tyre.getTire_id());
        assertEquals("2.50", tyre.getPressure());
        assertEquals("30", tyre.getTemperature());
        assertEquals(1, tyre.getFailure_time_48());
    }

    @Test
    public void aFrameWithABadChecksumIsDropped() throws Exception {
        BleNotifyCallback notify = connect();
        byte[] frame = TpmsProtocolUtil.encodeFrame(TYRE);
        frame[frame.length - 1]++;
        notify.a(frame);
        assertTrue(received.poll(500, TimeUnit.MILLISECONDS) == null);
    }
}
