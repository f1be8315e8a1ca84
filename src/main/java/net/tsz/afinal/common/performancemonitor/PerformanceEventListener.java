/*
 * Times OkHttp calls stage by stage and reports each finished call as a performance_monitor event
 * through EventTracker. callStart creates a Performance for the call and stores it in a concurrent
 * map. Each later callback looks that record up, returns if it is missing, and writes a nanoTime
 * stamp or a stage duration into it. callEnd or callFailed then builds the JSON payload in
 * performanceTrack and removes the entry. Callbacks stop early whenever the global sample ratio is
 * zero.
 */
package net.tsz.afinal.common.performancemonitor;

import android.text.TextUtils;

import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.TuHuStateManager;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class PerformanceEventListener extends EventListener {

    /**
     * Start time of the latest callStart on this instance; it serves only as the base of the
     * elapsed times in logWithTime.
     */
    private long callStart;
    /**
     * Keyed by Call, so one listener can hold several calls. An entry lives from callStart until
     * performanceTrack reports or drops it.
     */
    private Map<Call, Performance> callPerformanceMap = new ConcurrentHashMap<>();

    PerformanceEventListener() {
    }

    /**
     * 统计判断当前采样概率情况
     */
    private boolean isDoNotNeedRecord(Call call) {
        // Ignores the call itself. Sampling per call happens in the factory; this check only stops
        // all recording when the ratio is set to zero.
        return TuHuStateManager.sampleRatio == 0F;
    }

    private void logWithTime(String message) {
        long nowNanos = System.nanoTime();
        String log = "HttpPerformance: [" + TimeUnit.NANOSECONDS.toMillis(nowNanos - callStart) + " ms] " + message;
    }


    @Override
    public void callStart(Call call) {
        if (isDoNotNeedRecord(call)) return;
        logWithTime("callStart: " + call.request());
        callStart = System.nanoTime();
        Performance performance = new Performance();
        // Reference point for the call's total duration and for every offset in detailInfo.
        performance.callStart = System.nanoTime();
        // put replaces any earlier record for the same Call.
        callPerformanceMap.put(call, performance);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        if (isDoNotNeedRecord(call)) return;
        logWithTime("callFailed: " + ioe);
        // A null exception still produces a non-empty message, so the report's error field is
        // filled.
        performanceTrack(call, ioe != null ? ioe.getMessage() : "callFailed IOException 为空");
    }

    @Override
    public void callEnd(Call call) {
        if (isDoNotNeedRecord(call)) return;
        logWithTime("callEnd");
        // Passing an empty message lets performanceTrack fall back to any error stored earlier by
        // connectFailed.
        performanceTrack(call, "");
    }

    private void performanceTrack(Call call, String requestErrorMsg) {
        if (isDoNotNeedRecord(call)) return;
        try {
            // Canceled calls are discarded without a report.
            if (TextUtils.equals("Canceled", requestErrorMsg)) {
                callPerformanceMap.remove(call);
                return;
            }
            Performance performance = callPerformanceMap.get(call);
            // Returns when callStart never stored a record, for example because the ratio was zero
            // then, or when the entry was already removed.
            if (performance == null) return;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("category", "网络请求");
            // Total time from callStart to now in milliseconds. Calls over one minute (60000 ms)
            // are dropped without a report.
            double duration = getDuration(performance.callStart);
            if (duration < 0 || duration > TimeUnit.MINUTES.toMillis(1)) {
                callPerformanceMap.remove(call);
                return;
            }
            jsonObject.put("duration", duration);
            jsonObject.put("requestUrl", call.request().url().toString());
            jsonObject.put("requestHost", call.request().url().host());
            jsonObject.put("tx", performance.tx);
            jsonObject.put("rx", performance.rx);
            jsonObject.put("contentType", !TextUtils.isEmpty(performance.contentType) ? performance.contentType : "");
            // Content-Length arrives as a header string, and stringToInt turns a missing or
            // unparsable value into 0.
            jsonObject.put("contentLength", !TextUtils.isEmpty(performance.contentLength) ? stringToInt(performance.contentLength) : 0);
            jsonObject.put("httpCode", performance.httpCode);
            jsonObject.put("requestErrorMessage", TextUtils.isEmpty(requestErrorMsg) ? performance.requestErrorMessage : requestErrorMsg);
            // sampleRatio passes through its string form before being stored as a double.
            jsonObject.put("currentSampleRatio", Double.valueOf(String.valueOf(TuHuStateManager.sampleRatio)));
            jsonObject.put("dnsDuration", performance.dnsDuration);
            jsonObject.put("connectDuration", performance.connectDuration);
            jsonObject.put("secureConnectionDuration", performance.secureConnectionDuration);
            jsonObject.put("requestSendDuration", performance.requestSendDuration);
            jsonObject.put("responseReceiveDuration", performance.responseReceiveDuration);
            // If dnsEnd is still 0, no DNS stage was recorded, so the gap before connecting is
            // measured from callStart instead. connectEnd plays the same role for the gap before
            // the request.
            jsonObject.put("beforeConnectGap", getDuration(performance.connectStart, performance.dnsEnd == 0 ? performance.callStart : performance.dnsEnd));
            jsonObject.put("beforeReqGap", getDuration(performance.requestStart, performance.connectEnd == 0 ? performance.callStart : performance.connectEnd));
            // responseStart is overwritten by responseBodyStart, so when a body was read this gap
            // runs from the end of the request to the start of the body.
            jsonObject.put("beforeResGap", getDuration(performance.responseStart, performance.requestEnd));

            JSONObject detailInfo = new JSONObject();
            // Each stage is an offset from callStart. A stage that never fired still holds 0, and
            // 0 minus callStart is negative, which getDuration reports as 0.
            detailInfo.put("dnsStart", getDuration(performance.dnsStart, performance.callStart));
            detailInfo.put("dnsEnd", getDuration(performance.dnsEnd, performance.callStart));
            detailInfo.put("connectStart", getDuration(performance.connectStart, performance.callStart));
            detailInfo.put("secureConnectStart", getDuration(performance.secureConnectStart, performance.callStart));
            detailInfo.put("secureConnectEnd", getDuration(performance.secureConnectEnd, performance.callStart));
            detailInfo.put("connectEnd", getDuration(performance.connectEnd, performance.callStart));
            detailInfo.put("connectionAcquired", getDuration(performance.connectionAcquired, performance.callStart));
            detailInfo.put("requestStart", getDuration(performance.requestStart, performance.callStart));
            detailInfo.put("requestEnd", getDuration(performance.requestEnd, performance.callStart));
            detailInfo.put("responseStart", getDuration(performance.responseStart, performance.callStart));
            detailInfo.put("responseEnd", getDuration(performance.responseEnd, performance.callStart));
            detailInfo.put("connectionReleased", getDuration(performance.connectionReleased, performance.callStart));
            // detailInfo is stored as a JSON string, not as a nested object.
            jsonObject.put("detailInfo", detailInfo.toString());
            jsonObject.put("redirectCount", performance.redirectCount);
            EventTracker.getInstance().track("performance_monitor", jsonObject);
            callPerformanceMap.remove(call);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        if (isDoNotNeedRecord(call)) return;
        logWithTime("dnsStart: " + domainName);
        Performance performance = callPerformanceMap.get(call);
        if (performance == null) return;
        performance.dnsStart = System.nanoTime();
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        if (isDoNotNeedRecord(call)) return;
        logWithTime("dnsEnd: " + inetAddressList);
        Performance performance = callPerformanceMap.get(call);
        if (performance == null) return;
        // Measured from dnsStart to now, before dnsEnd is stamped.
        performance.dnsDuration = getDuration(performance.dnsStart);
        performance.dnsEnd = System.nanoTime();
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        if (isDoNotNeedRecord(call)) return;
        logWithTime("connectStart: " + inetSocketAddress + " " + proxy);
        Performance performance = callPerformanceMap.get(call);
        if (performance == null) return;
        performance.connectStart = System.nanoTime();
    }

    @Override
    public void secureConnectStart(Call call) {
        if (isDoNotNeedRecord(call)) return;
        logWithTime("secureConnectStart");
        Performance performance = callPerformanceMap.get(call);
        if (performance == null) return;
        performance.secureConnectStart = System.nanoTime();
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        if (isDoNotNeedRecord(call)) return;
        logWithTime("secureConnectEnd");
        Performance performance = callPerformanceMap.get(call);
        if (performance == null) return;
        performance.secureConnectionDuration = getDuration(performance.secureConnectStart);
        performance.secureConnectEnd = System.nanoTime();
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        if (isDoNotNeedRecord(call)) return;
        logWithTime("connectEnd: " + protocol);
        Performance performance = callPerformanceMap.get(call);
        if (performance == null) return;
        performance.connectDuration = getDuration(performance.connectStart);
        performance.connectEnd = System.nanoTime();

    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe) {
        if (isDoNotNeedRecord(call)) return;
        logWithTime("connectFailed: " + protocol + " " + ioe);
        Performance performance = callPerformanceMap.get(call);
        if (performance == null) return;
        // performanceTrack reports this stored error when the final callback passes an empty
        // message, as callEnd does.
        performance.requestErrorMessage = ioe != null ? ioe.getMessage() : "connectFailed IOException为空";
        // connectEnd is not stamped on failure, so beforeReqGap falls back to callStart unless a
        // later attempt connects.
        performance.connectDuration = getDuration(performance.connectStart);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        logWithTime("connectionAcquired: " + connection);
        if (isDoNotNeedRecord(call)) return;
        Performance performance = callPerformanceMap.get(call);
        if (performance == null) return;
        performance.connectionAcquired = System.nanoTime();
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        if (isDoNotNeedRecord(call)) return;
        logWithTime("connectionReleased");
        Performance performance = callPerformanceMap.get(call);
        if (performance == null) return;
        performance.connectionReleased = System.nanoTime();

    }

    @Override
    public void requestHeadersStart(Call call) {
        if (isDoNotNeedRecord(call)) return;
        logWithTime("requestHeadersStart");
        Performance performance = callPerformanceMap.get(call);
        if (performance == null) return;
        performance.requestStart = System.nanoTime();
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        if (isDoNotNeedRecord(call)) return;
        logWithTime("requestHeadersEnd");
        Performance performance = callPerformanceMap.get(call);
        if (performance == null) return;
        performance.requestSendDuration = getDuration(performance.requestStart);
        // tx starts with the request header bytes, and requestBodyEnd adds the body bytes on top.
        performance.tx = request.headers().byteCount();
        performance.requestEnd = System.nanoTime();
    }

    @Override
    public void requestBodyStart(Call call) {
        if (isDoNotNeedRecord(call)) return;
        logWithTime("requestBodyStart");
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        if (isDoNotNeedRecord(call)) return;
        logWithTime("requestBodyEnd: byteCount=" + byteCount);
        Performance performance = callPerformanceMap.get(call);
        if (performance == null) return;
        // A body send overwrites the header-only duration and requestEnd, so both then cover
        // headers and body, measured from requestHeadersStart.
        performance.requestSendDuration = getDuration(performance.requestStart);
        performance.tx += byteCount;
        performance.requestEnd = System.nanoTime();
    }

    @Override
    public void responseHeadersStart(Call call) {
        if (isDoNotNeedRecord(call)) return;
        Performance performance = callPerformanceMap.get(call);
        if (performance == null) return;
        performance.responseStart = System.nanoTime();
        logWithTime("responseHeadersStart");
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        if (isDoNotNeedRecord(call)) return;
        logWithTime("responseHeadersEnd: " + response);
        Performance performance = callPerformanceMap.get(call);
        if (performance == null) return;
        performance.httpCode = response.code();
        // rx starts with the response header bytes, and responseBodyEnd adds the body bytes.
        performance.rx = response.headers().byteCount();
        performance.contentType = response.headers().get("Content-Type");
        performance.contentLength = response.headers().get("Content-Length");
        // Counts each 301 or 302 response header seen on this call; other redirect codes are not
        // counted.
        if (performance.httpCode == 301 || performance.httpCode == 302) {
            performance.redirectCount++;
        }

    }

    @Override
    public void responseBodyStart(Call call) {
        if (isDoNotNeedRecord(call)) return;
        Performance performance = callPerformanceMap.get(call);
        if (performance == null) return;
        // Replaces the stamp from responseHeadersStart, so responseReceiveDuration covers only the
        // body.
        performance.responseStart = System.nanoTime();
        logWithTime("responseBodyStart");
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        if (isDoNotNeedRecord(call)) return;
        Performance performance = callPerformanceMap.get(call);
        if (performance == null) return;
        performance.responseReceiveDuration = getDuration(performance.responseStart);
        performance.rx += byteCount;
        performance.responseEnd = System.nanoTime();
    }

    /**
     * Converts a nanoTime difference to milliseconds, rounded half-up to three decimals; a zero or
     * negative difference gives 0. Example: 1,234,567 ns is 1.234567 ms, which rounds to 1.235.
     */
    private double getDuration(long endNanoTime, long startNanoTime) {
        double nanoDuration = endNanoTime - startNanoTime;
        double duration = nanoDuration * 1.0 / 1000000;
        if (duration > 0) {
            return new BigDecimal(duration).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        return 0;
    }

    /**
     * Duration from startNanoTime to the current moment.
     */
    private double getDuration(long startNanoTime) {
        return getDuration(System.nanoTime(), startNanoTime);
    }


    private int stringToInt(String text) {
        try {
            if (TextUtils.isEmpty(text)) return 0;
            // Any parse failure, such as a value beyond int range, returns 0.
            return Integer.valueOf(text).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    private long getNanoTime(Performance performance, long nanoTime) {
        if (performance.httpCode == 301 || performance.httpCode == 302) {
            return nanoTime;
        } else {
            return System.nanoTime();
        }
    }

}
