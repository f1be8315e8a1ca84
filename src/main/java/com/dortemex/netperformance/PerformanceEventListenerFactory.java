/*
 * Gives OkHttp a new PerformanceEventListener for every call, fixing that call's sampling decision
 * and listeners when it is created. Subclasses supply the sample rate, the debug flag, the device
 * id and the two listeners.
 */
package com.dortemex.netperformance;

import com.dortemex.paysdk.net.netperformance.Performance;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import okhttp3.Call;
import okhttp3.EventListener;

import org.json.JSONObject;

public abstract class PerformanceEventListenerFactory implements EventListener.Factory {

    @Override
    public @NonNull
    EventListener create(@NonNull Call call) {
        // isTrack is evaluated here once for each call, so calls on the same device can be sampled
        // differently.
        return new PerformanceEventListener(isTrack(), getNetworkMonitorRate(), getTrackListener(), getRequestStatsListener());
    }

    /**
     * 是否采样
     */
    public boolean isTrack() {

        // The device id, or "" when empty, is joined to the current milliseconds, hashed and
        // reduced to 0 to 9999. The call is sampled when that value is below rate × 10000: with
        // rate 0.05 the cut is 500, about 5% of calls. Debug mode samples every call.
        String uuid = getDeviceId();
        String newUid = (TextUtils.isEmpty(uuid) ? "" : uuid) + System.currentTimeMillis();
        return isDebugMode() || Math.abs(newUid.hashCode()) % 10000 < (getNetworkMonitorRate() * 10000);
    }

    /**
     * 获取采样率
     */
    public abstract float getNetworkMonitorRate();

    /**
     * 是否DebugMode
     */
    public abstract boolean isDebugMode();

    /**
     * 获取设备id
     */
    public abstract String getDeviceId();

    /**
     * 获取数据埋点监听
     */
    public abstract TrackListener getTrackListener();

    /**
     * 获取请求统计监听
     */
    public abstract RequestStatsListener getRequestStatsListener();

    public interface TrackListener {
        void track(JSONObject jsonObject);
    }

    public interface RequestStatsListener {
        void setStats(Performance performance);
    }
}
