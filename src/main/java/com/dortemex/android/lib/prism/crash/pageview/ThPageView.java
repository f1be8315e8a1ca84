package com.dortemex.android.lib.prism.crash.pageview;

import android.text.TextUtils;

import com.dortemex.android.lib.dt.core.log.ThDtLog;
import com.dortemex.android.lib.prism.crash.PrismReportHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Page-view log: counts the visits of each page while the "appPageViewLog" config is on, and
 * reports the counts in one batch (when the app goes to the background) through the
 * {@link PrismReportHandler}.
 */
public class ThPageView {

    private static final String TAG = "ThPageView";

    private static volatile PrismReportHandler sPrismReportHandler;
    private static volatile boolean sEnabled;
    private static final Map<String, PageRecord> sRecords = new HashMap<>();

    private ThPageView() {
    }

    private static class PageRecord {
        int visitCount;
        long lastStartTime;
    }

    public static void setPrismReportHandler(PrismReportHandler handler) {
        sPrismReportHandler = handler;
    }

    /**
     * The page-view config arrived (only called while its isOn is true); recording starts.
     */
    public static void onConfigReceived(JSONObject config, String appId, String appKey, String channel,
                                        String buildCode, String userId, String deviceId) {
        sEnabled = config != null && config.optBoolean("isOn", false);
        ThDtLog.d(TAG, "page view config received, on = " + sEnabled + ", appId = " + appId
                + ", channel = " + channel + ", buildCode = " + buildCode);
    }

    /**
     * The page name without query or fragment, so every visit of one page shares a counter.
     */
    public static String normalizePageName(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return pageName;
        }
        String name = pageName.trim();
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        return name;
    }

    public static void onPageViewRecorded(String pageName, int visitCount, long startTime) {
        if (!sEnabled || TextUtils.isEmpty(pageName)) {
            return;
        }
        synchronized (sRecords) {
            PageRecord record = sRecords.get(pageName);
            if (record == null) {
                record = new PageRecord();
                sRecords.put(pageName, record);
            }
            record.visitCount = visitCount;
            record.lastStartTime = startTime;
        }
    }

    /**
     * Reports every recorded page (its visit count and the seconds since its last visit began)
     * and clears the records; nothing happens without a handler.
     */
    public static void batchReport() {
        PrismReportHandler handler = sPrismReportHandler;
        if (handler == null) {
            return;
        }
        Map<String, PageRecord> records;
        synchronized (sRecords) {
            if (sRecords.isEmpty()) {
                return;
            }
            records = new HashMap<>(sRecords);
            sRecords.clear();
        }
        long now = System.currentTimeMillis();
        for (Map.Entry<String, PageRecord> entry : records.entrySet()) {
            PageRecord record = entry.getValue();
            long cost = record.lastStartTime > 0 ? Math.max(0, (now - record.lastStartTime) / 1000) : 0;
            handler.onPageView(entry.getKey(), record.visitCount, cost, false);
        }
    }
}
