/*
 * Sends prefetch monitor callbacks to event tracking and error reporting. onPreRequest tracks each
 * step with the config's router, its serialized form and its source, plus the time since app
 * start. It also reports main-request match failures and shows a toast for them in debug builds.
 * onEvent and onDuration forward QuickJS events and timing data.
 */
package cn.DorteMex.prefetch;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.prefetch.PrefetchMonitor;

import cn.DorteMex.prefetch.monitor.PreRequestMonitorBean;
import cn.DorteMex.tti.TTIPerformanceMonitor;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;

import cn.dortemex.baseutility.util.JsonUtil;

import app.core.support.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class PreRequestMonitor implements PrefetchMonitor {

    @Override
    public void onPreRequest(PreRequestMonitorBean bean) {
        if (bean == null) {
            return;
        }
        // Without a config, the event is tagged NATIVE with an empty router and url. The url
        // variable here carries the config serialized to JSON, not a request URL.
        String type = PreRequestSource.NATIVE.getSource();
        String router = "";
        String url = "";
        if (bean.getPrefetchConfig() != null) {
            url = JsonUtil.toJson(bean.getPrefetchConfig());
            router = bean.getPrefetchConfig().getRouter();
            type = bean.getPrefetchConfig().getPreRequestSource();
        }
        // Milliseconds since TTIPerformanceMonitor.mAppStartupTime, or 0 when that time was never
        // set. For example, startup 1000 and now 4500 gives 3500.
        long launcherLoadTime = 0;
        if (TTIPerformanceMonitor.mAppStartupTime > 0) {
            launcherLoadTime = System.currentTimeMillis() - TTIPerformanceMonitor.mAppStartupTime;
        }
        EventTracker.getInstance().trackPreRequestWithLoadTime(bean.getStep(), router, url, bean.getMessage(), launcherLoadTime);
        EventTracker.getInstance().trackRnRequestWithLoadTime(bean.getStep(), router, url, bean.getMessage(), type,launcherLoadTime);
        if (TextUtils.equals(bean.getStep(), "主请求匹配失败") || TextUtils.equals(bean.getStep(), "主请求匹配失败参数详情")) {
            // routerName starts as the serialized config, becomes the urlPath when a config
            // exists, and is replaced by the message for the detail step.
            String routerName = url;
            if (bean.getPrefetchConfig() != null) {
                routerName = bean.getPrefetchConfig().getUrlPath();
            }
            if (TextUtils.equals(bean.getStep(), "主请求匹配失败参数详情")) {
                routerName = bean.getMessage();
            }
            // 上报预请求匹配失败
            DTReportAPI.reportError("RN预请求", bean.getStep(), routerName, router, launcherLoadTime);
            // 匹配失败时弹出提示
            if (AppContextHolder.isDebug() && TextUtils.equals(bean.getStep(), "主请求匹配失败")) {
                // Posting to the main looper lets the toast appear even when this callback runs on
                // another thread. It fires only in debug builds and only for the plain failure
                // step, not the detail step.
                new Handler(Looper.getMainLooper()).post(PreRequestMonitor::showMatchFailureToast);
            }
        }
    }

    private static void showMatchFailureToast() {
        Toast.makeText(AppContextHolder.getContext(), "预请求-主请求匹配失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEvent(String identity, String eventName, String content) {
        EventTracker.getInstance().trackRnRequest(identity, eventName, "", content, PreRequestSource.QUICKJS.getSource());
    }

    @Override
    public void onDuration(String pageUrl, String category, long duration) {
        reportPerformance(category, duration, pageUrl);
    }

    /**
     * Sends one performance_monitor event tagged with moduleType JS预请求. On a JSONException the
     * error is reported and the event is dropped.
     */
    public final void reportPerformance(String category, long duration, String pageUrl) {
        try {
            JSONObject map = new JSONObject();
            map.put("category", category);
            map.put("duration", duration);
            map.put("pageUrl", pageUrl);
            map.put("moduleType", "JS预请求");
            EventTracker.getInstance().trackEvent("performance_monitor", map);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }
}
