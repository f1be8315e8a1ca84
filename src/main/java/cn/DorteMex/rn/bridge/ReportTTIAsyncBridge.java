package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.tti.RNPageTTIPhase;
import cn.DorteMex.tti.TTIPerformanceMonitor;
import cn.DorteMex.ui.DTReportAPI;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;

import org.json.JSONObject;

import app.perf.PageInfo;

/**
 * @回调参数类型：字符串（TTI 耗时结果）
 * @业务场景：RN页面渲染完成后触发 TTI 检测上报；参数 ttiTrackId 关联页面的 RNPageTTIPhase，
 * 页面地址和打开时间取自该阶段记录
 * JS name not given in the tree; derived from the class name.
 */
public class ReportTTIAsyncBridge implements NativeAsyncBridgeInterface {
    @Override
    public void call(Activity mActivity, ReadableMap paramsMap, Callback successCallback, Callback errorCallback) {
        String ttiTrackId = paramsMap.hasKey(TTIPerformanceMonitor.TTI_TRACK_ID) ? paramsMap.getString(TTIPerformanceMonitor.TTI_TRACK_ID) : null;
        RNPageTTIPhase ttiPhase = TextUtils.isEmpty(ttiTrackId) ? null : TTIPerformanceMonitor.getInstance().getRNPageTTIPhase(ttiTrackId);
        if (mActivity == null || ttiPhase == null) {
            return;
        }
        try {
            JSONObject tagInfo = new JSONObject();
            tagInfo.put(TTIPerformanceMonitor.TTI_TRACK_ID, ttiTrackId);
            PageInfo pageInfo = new PageInfo(ttiPhase.getUrl(), ttiPhase.getTime(RNPageTTIPhase.openPageTime));
            TTIPerformanceMonitor.getInstance().triggerTTiAnalysisForRn(mActivity, pageInfo, tagInfo, data -> {
                if (successCallback != null) {
                    successCallback.invoke(data);
                }
            });
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
        }
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "reportTTIAsync";
    }
}
