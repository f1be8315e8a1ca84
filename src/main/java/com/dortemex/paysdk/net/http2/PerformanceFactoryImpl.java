/*
 * Configures network performance collection for the shared OkHttp client. Debug mode is off, the
 * device ID comes from WLDeviceInfo using PayInit.context, and the monitor rate is 1. Collected
 * stats are forwarded to the SDK's action tracker, and per-request Performance objects are
 * ignored.
 */
package com.dortemex.paysdk.net.http2;

import com.dortemex.paysdk.app.PayInit;
import com.dortemex.paysdk.monitor.CashierActions;
import com.dortemex.paysdk.net.netperformance.Performance;
import com.dortemex.paysdk.net.netperformance.PerformanceEventListenerFactory;
import com.dortemex.paysdk.utils.WLDeviceInfo;

import org.json.JSONObject;

/**
 * <pre>
 *   case: 性能数据 支持网络层采集信息获取
 *
 * </pre>
 */

public class PerformanceFactoryImpl extends PerformanceEventListenerFactory {

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public String getDeviceId() {
        String device_id = WLDeviceInfo.getDeviceID(PayInit.context);
        return device_id;
    }
    @Override
    public float getNetworkMonitorRate() {
        return 1;
    }

    @Override
    public TrackListener getTrackListener() {
        // Each call returns a new listener that sends the stats JSON to PayInit.trackAction under
        // the value of the NETPERFORMANCE action type.
        return new TrackListener() {
            @Override
            public void track(JSONObject stats) {
                PayInit.trackAction.doTrack(CashierActions.ActionType.NETPERFORMANCE.value, stats);
            }
        };
    }

    @Override
    public RequestStatsListener getRequestStatsListener() {
        return new RequestStatsListener() {
            @Override
            public void setStats(Performance stats) {
            }
        };
    }
}
