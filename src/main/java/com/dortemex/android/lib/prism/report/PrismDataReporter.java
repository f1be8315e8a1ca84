package com.dortemex.android.lib.prism.report;

import com.dortemex.android.lib.prism.crash.OnExceptionReportSuccess;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Prism 监控数据上报。
 * <p>
 * sendMonitor 把事件、属性、标签与 trace 组装成一条上报数据（event_id 取 monitorId，为空时生成）。
 * 上报标识（appId / appKey / 上报地址）来自 {@link #setPrismHostProvider(PrismHostProvider)} 注入的宿主。
 * </p>
 * <p>
 * 本工程还没有 Prism 的上报通道（dt.core.network 的请求类不在构建中），所以组装好的数据只写入日志，
 * 不会发往服务端，也不会回调 {@link OnExceptionReportSuccess}（没有上报成功）。
 * </p>
 */
public final class PrismDataReporter {

    private static final String TAG = "PrismDataReporter";
    /** 服务端成功返回码 */
    private static final int SUCCESS_CODE = 10000;

    private static final PrismDataReporter INSTANCE = new PrismDataReporter();

    private static volatile PrismHostProvider provider;

    private PrismDataReporter() {
    }

    public static PrismDataReporter getInstance() {
        return INSTANCE;
    }

    public static void setPrismHostProvider(PrismHostProvider hostProvider) {
        provider = hostProvider;
    }

    public String getPrismAppId() {
        PrismHostProvider p = provider;
        return p == null ? "" : PrismStringUtil.getStrNotNull(p.getPrismAppId());
    }

    public String getPrismAppKey() {
        PrismHostProvider p = provider;
        return p == null ? "" : PrismStringUtil.getStrNotNull(p.getPrismAppKey());
    }

    public String getServerUrl() {
        PrismHostProvider p = provider;
        return p == null ? "" : PrismStringUtil.getStrNotNull(p.getServerUrl());
    }

    /**
     * @return 服务端返回 code 为 10000 时为 true
     */
    public static boolean isSuccessResponse(JSONObject response) {
        return response != null && response.optInt("code") == SUCCESS_CODE;
    }

    public void sendMonitor(JSONObject event, JSONObject attributes, String monitorId, String[] tags,
                            String traceId, String spanId, long timestamp) {
        sendMonitor(event, attributes, monitorId, tags, traceId, spanId, timestamp, null);
    }

    /**
     * @param event      事件（type / sub_type / source / duration / level）
     * @param attributes 事件属性
     * @param monitorId  事件 ID，为空时生成
     * @param tags       标签
     * @param traceId    链路 ID，可为空
     * @param spanId     链路节点 ID，可为空
     * @param timestamp  事件时间（毫秒）
     * @param onSuccess  上报成功回调，可为 null；只在服务端确认收到后调用
     */
    public void sendMonitor(JSONObject event, JSONObject attributes, String monitorId, String[] tags,
                            String traceId, String spanId, long timestamp, OnExceptionReportSuccess onSuccess) {
        try {
            String eventId = monitorId == null || monitorId.isEmpty() ? UUID.randomUUID().toString() : monitorId;

            JSONObject reportEvent = event == null ? new JSONObject() : new JSONObject(event.toString());
            reportEvent.put("event_id", eventId);
            JSONArray tagArray = new JSONArray();
            if (tags != null) {
                for (String tag : tags) {
                    tagArray.put(PrismStringUtil.getStrNotNull(tag));
                }
            }
            reportEvent.put("tags", tagArray);

            JSONObject resource = new JSONObject();
            resource.put("prism.app_id", getPrismAppId());
            resource.put("prism.app_key", getPrismAppKey());

            JSONObject trace = new JSONObject();
            trace.put("trace_id", PrismStringUtil.getStrNotNull(traceId));
            trace.put("span_id", PrismStringUtil.getStrNotNull(spanId));

            JSONObject payload = new JSONObject();
            payload.put("timestamp", timestamp);
            payload.put("reportTime", System.currentTimeMillis());
            payload.put("event", reportEvent);
            payload.put("attributes", attributes == null ? new JSONObject() : attributes);
            payload.put("resource", resource);
            payload.put("trace", trace);

            // No upload channel is in the build: the payload is logged, not sent, and onSuccess
            // is not called.
            PrismMonitorLog.v(TAG, "not sent (no upload channel): " + payload);
        } catch (Exception e) {
            PrismMonitorLog.e(TAG, "sendMonitor error: " + e.getMessage());
        }
    }
}
