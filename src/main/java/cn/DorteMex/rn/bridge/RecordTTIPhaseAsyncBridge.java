package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.tti.RNPageTTIPhase;
import cn.DorteMex.tti.TTIPerformanceMonitor;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;

/**
 * @业务场景：记录RN页面的TTI阶段时间点
 * 参数 ttiTrackId 页面跟踪ID；step 阶段名（见 RNPageTTIPhase）；time 时间点(ms)，不传时取当前时间
 * JS name not given in the tree; derived from the class name.
 */
public class RecordTTIPhaseAsyncBridge implements NativeAsyncBridgeInterface {
    @Override
    public void call(Activity mActivity, ReadableMap paramsMap, Callback successCallback, Callback errorCallback) {
        String ttiTrackId = paramsMap.hasKey(TTIPerformanceMonitor.TTI_TRACK_ID) ? paramsMap.getString(TTIPerformanceMonitor.TTI_TRACK_ID) : null;
        String step = paramsMap.hasKey("step") ? paramsMap.getString("step") : null;
        RNPageTTIPhase ttiPhase = TextUtils.isEmpty(ttiTrackId) ? null : TTIPerformanceMonitor.getInstance().getRNPageTTIPhase(ttiTrackId);
        if (ttiPhase == null || TextUtils.isEmpty(step)) {
            return;
        }
        if (paramsMap.hasKey("time")) {
            ttiPhase.stepTTIPhase(step, (long) paramsMap.getDouble("time"));
        } else {
            ttiPhase.stepTTIPhase(step);
        }
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "recordTTIPhaseAsync";
    }
}
