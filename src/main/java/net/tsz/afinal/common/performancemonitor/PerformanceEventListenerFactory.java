/*
 * Decides per call whether OkHttp gets a fresh PerformanceEventListener or the no-op
 * EventListener.NONE, so only sampled calls are timed and reported.
 */
package net.tsz.afinal.common.performancemonitor;

import android.text.TextUtils;

import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.UuidUtil;

import com.core.android.CoreApplication;

import okhttp3.Call;
import okhttp3.EventListener;

public class PerformanceEventListenerFactory implements EventListener.Factory {

    @Override
    public EventListener create(Call call) {
        if (isTrack()) {
            return new PerformanceEventListener();
        } else {
            return EventListener.NONE;
        }
    }


    // Samples calls by hashing the device uuid with the current time against the sample ratio
    public boolean isTrack() {
        String sampleKey = UuidUtil.getInstance().getDeviceId();
        if (TextUtils.isEmpty(sampleKey)) {
            sampleKey = "";
        }
        sampleKey = sampleKey + System.currentTimeMillis();
        int hash = sampleKey.hashCode();
        hash = Math.abs(hash);
        // The ratio scales to a threshold out of 10000. With 0.05 the threshold is 500, so a call
        // is tracked when hash % 10000 falls in 0..499, about 5% of calls.
        return hash % 10000 < (10000 * TuHuStateManager.sampleRatio);
    }
}
