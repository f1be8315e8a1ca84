/*
 * Times each OkHttp call and reports the result. callStart creates a Performance record in a map
 * keyed by the Call, and the connection, request and response hooks then stamp System.nanoTime()
 * points, phase durations and byte counts into it. Each hook ignores a call that has no record.
 * callEnd and callFailed both route to b, which filters the record and passes it to the stats
 * listener. If this listener was created with tracking on, b also flattens the record into a JSON
 * object for the track listener, then removes it from the map.
 */
package com.dortemex.netperformance;

import com.dortemex.paysdk.net.netperformance.Performance;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
     * 请求队列
     */
    private Map<Call, Performance> performances = new ConcurrentHashMap<>();
    /**
     * 触发统计
     */
    private boolean track;
    /**
     * 采样率
     */
    private float networkMonitorRate;

    /**
     * Either listener may be null and is checked before use. The stats listener gets every record
     * that passes b's filters, sampled or not; the track listener gets JSON only when track is
     * true.
     */
    private PerformanceEventListenerFactory.TrackListener trackListener;
    private PerformanceEventListenerFactory.RequestStatsListener statsListener;

    /**
     * Built by PerformanceEventListenerFactory.create, which makes the sampling decision once for
     * each call.
     */
    PerformanceEventListener(boolean track, float networkMonitorRate,
                             PerformanceEventListenerFactory.TrackListener trackListener,
                             PerformanceEventListenerFactory.RequestStatsListener statsListener) {
        this.track = track;
        this.networkMonitorRate = networkMonitorRate;
        this.trackListener = trackListener;
        this.statsListener = statsListener;
    }

    /**
     * Returns the live map itself, so callers see, and can change, records while calls are in
     * flight.
     */
    public Map<Call, Performance> getPerformances() {
        return performances;
    }

    public boolean isTrack() {
        return track;
    }

    /**
     * 请求开始发送
     */
    @Override
    public void requestHeadersStart(Call call) {
        Performance performance = performances.get(call);
        if (performance == null) {
            return;
        }
        // requestStart marks the start of sending; requestHeadersEnd and requestBodyEnd measure
        // requestSendDuration from it.
        performance.requestStart = System.nanoTime();
    }

    /**
     * 开始接收响应
     */
    @Override
    public void responseHeadersStart(Call call) {
        Performance performance = performances.get(call);
        if (performance == null) {
            return;
        }
        performance.responseStart = System.nanoTime();
    }

    /**
     * 开始接收响应
     */
    @Override
    public void responseBodyStart(Call call) {
        Performance performance = performances.get(call);
        if (performance == null) {
            return;
        }
        // Overwrites the stamp from responseHeadersStart, so when a body is read,
        // responseReceiveDuration and beforeResGap are measured from the start of the body.
        performance.responseStart = System.nanoTime();
    }

    /**
     * https安全连接开始
     */
    @Override
    public void secureConnectStart(Call call) {
        Performance performance = performances.get(call);
        if (performance == null) {
            return;
        }
        performance.secureConnectStart = System.nanoTime();
    }

    /**
     * dns解析开始
     */
    @Override
    public void dnsStart(Call call, String domainName) {
        Performance performance = performances.get(call);
        if (performance == null) {
            return;
        }
        performance.dnsStart = System.nanoTime();
    }

    /**
     * 请求开始
     */
    @Override
    public void callStart(Call call) {
        // The only place a record is created. Events for a call that has no record, whether before
        // callStart or after b removed it, are dropped by every other hook.
        Performance performance = new Performance();
        performance.callStart = System.nanoTime();
        performances.put(call, performance);
    }

    /**
     * dns解析完毕
     */
    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {

        Performance performance = performances.get(call);
        if (performance == null) {
            return;
        }
        // The duration is taken before dnsEnd is stamped. For example, dnsStart at 2,000,000 ns
        // with the clock now at 14,500,000 ns gives 12.5 ms.
        performance.dnsDuration = elapsedMillis(performance.dnsStart);
        performance.dnsEnd = System.nanoTime();
    }

    /**
     * connectionReleased回调
     */
    @Override
    public void connectionReleased(Call call, Connection connection) {
        Performance performance = performances.get(call);
        if (performance == null) {
            return;
        }
        performance.connectionReleased = System.nanoTime();
    }

    /**
     * secureConnectEnd回调，建立https
     */
    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        Performance performance = performances.get(call);
        if (performance == null) {
            return;
        }
        // Measured from secureConnectStart; secureConnectEnd is kept for the offsets in
        // detailInfo.
        performance.secureConnectionDuration = elapsedMillis(performance.secureConnectStart);
        performance.secureConnectEnd = System.nanoTime();
    }

    /**
     * 接收到服务端返回数据
     */
    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        Performance performance = performances.get(call);
        if (performance == null) {
            return;
        }
        performance.responseReceiveDuration = elapsedMillis(performance.responseStart);
        // Adds the body bytes to the header bytes that responseHeadersEnd stored. For example, 320
        // header bytes plus a 4,096-byte body give rx 4,416.
        performance.rx += byteCount;
        performance.responseEnd = System.nanoTime();
    }

    /**
     * 建立连接连接开始
     */
    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        Performance performance = performances.get(call);
        if (performance == null) {
            return;
        }
        performance.connectStart = System.nanoTime();
    }

    /**
     * Final step for a call, reached from callEnd with an empty tag and from callFailed with the
     * error text. A record is dropped without any report when it was canceled, when it has no
     * status and no error, or when its duration is out of range. Otherwise the stats listener
     * receives it and, if sampled, so does the track listener as JSON.
     */
    public void b(Call call, String tag) {
        try {
            // A tag of exactly "Canceled" discards the record unreported.
            if (TextUtils.equals("Canceled", tag)) {
                String stringBuilderlog = " cancel resp " + tag + " call " + call.hashCode();
                performances.remove(call);
                return;
            }
            Performance performance = performances.get(call);

            if (performance == null) {
                return;
            }

            Request request = call.request();

            // No status code and no error tag means nothing usable to report; the record is removed.
            if (performance.httpCode == 0 && TextUtils.isEmpty(tag)) {
                String stringBuilderlog = " response = 0 " + request.url()
                        + " " + tag + " call " + call.hashCode() + " listener " + hashCode();
                performances.remove(call);
                return;
            }

            String stringBuilderlog = " in track rsp = "
                    + performance.httpCode + " " + tag + " " + call.hashCode();
            // Total time from callStart to now. Records below 0 or above 60,000 ms are dropped, so
            // a 75,000 ms call is never reported.
            double duration = elapsedMillis(performance.callStart);

            if (duration < 0 || duration > 60 * 1000) {
                performances.remove(call);
                return;
            }

            // URL and host are filled in before notifyStats, so the stats listener sees them even
            // when the call is not sampled.
            performance.requestUrl = call.request().url().toString();
            performance.requestHost = call.request().url().host();

            notifyStats(performance);
            // notifyStats has already run, so an unsampled call still reaches the stats listener;
            // only the JSON report is skipped.
            if (!track) {
                performances.remove(call);
                return;
            }

            JSONObject json = new JSONObject();

            json.put(NetPerformanceConstants.category, "网络请求");
            json.put(NetPerformanceConstants.duration, duration);

            json.put(NetPerformanceConstants.requestUrl, performance.requestUrl);
            json.put(NetPerformanceConstants.requestHost, performance.requestHost);

            json.put(NetPerformanceConstants.tx, performance.tx);
            json.put(NetPerformanceConstants.rx, performance.rx);

            json.put(NetPerformanceConstants.contentType, !TextUtils.isEmpty(performance.contentType) ? performance.contentType : "");
            // Missing or non-numeric Content-Length is reported as 0.
            json.put(NetPerformanceConstants.contentLength, !TextUtils.isEmpty(performance.contentLength) ? parseInt(performance.contentLength) : 0);

            json.put(NetPerformanceConstants.httpCode, performance.httpCode);
            // A non-empty tag from callFailed wins; with an empty tag from callEnd, any message
            // saved by connectFailed is used.
            json.put(NetPerformanceConstants.requestErrorMessage, TextUtils.isEmpty(tag) ? performance.requestErrorMessage : tag);
            // Going through the float's decimal string keeps, for example, 0.1f as 0.1 instead of
            // 0.10000000149011612.
            json.put(NetPerformanceConstants.currentSampleRatio, Double.valueOf(String.valueOf(networkMonitorRate)));

            json.put(NetPerformanceConstants.dnsDuration, performance.dnsDuration);
            json.put(NetPerformanceConstants.connectDuration, performance.connectDuration);
            json.put(NetPerformanceConstants.secureConnectionDuration, performance.secureConnectionDuration);
            json.put(NetPerformanceConstants.requestSendDuration, performance.requestSendDuration);
            json.put(NetPerformanceConstants.responseReceiveDuration, performance.responseReceiveDuration);

            // When no DNS or connect phase was stamped, left at 0 as with a pooled connection that
            // is reused, the gap is measured from callStart instead.
            json.put(NetPerformanceConstants.beforeConnectGap, durationMillis(performance.connectStart, (performance.dnsEnd == 0 ? performance.callStart : performance.dnsEnd)));
            json.put(NetPerformanceConstants.beforeReqGap, durationMillis(performance.requestStart, (performance.connectEnd == 0 ? performance.callStart : performance.connectEnd)));
            json.put(NetPerformanceConstants.beforeResGap, durationMillis(performance.responseStart, performance.requestEnd));

            JSONObject jsonInfo = new JSONObject();

            // Each offset is measured from callStart. A stamp still at 0 gives a negative
            // difference, which durationMillis reports as 0.
            jsonInfo.put("dnsStart", durationMillis(performance.dnsStart, performance.callStart));
            jsonInfo.put("dnsEnd", durationMillis(performance.dnsEnd, performance.callStart));
            jsonInfo.put("connectStart", durationMillis(performance.connectStart, performance.callStart));
            jsonInfo.put("secureConnectStart", durationMillis(performance.secureConnectStart, performance.callStart));
            jsonInfo.put("secureConnectEnd", durationMillis(performance.secureConnectEnd, performance.callStart));
            jsonInfo.put("connectEnd", durationMillis(performance.connectEnd, performance.callStart));
            jsonInfo.put("connectionAcquired", durationMillis(performance.connectionAcquired, performance.callStart));
            jsonInfo.put("requestStart", durationMillis(performance.requestStart, performance.callStart));
            jsonInfo.put("requestEnd", durationMillis(performance.requestEnd, performance.callStart));
            jsonInfo.put("responseStart", durationMillis(performance.responseStart, performance.callStart));
            jsonInfo.put("responseEnd", durationMillis(performance.responseEnd, performance.callStart));
            jsonInfo.put("connectionReleased", durationMillis(performance.connectionReleased, performance.callStart));

            json.put(NetPerformanceConstants.detailInfo, jsonInfo.toString());
            json.put(NetPerformanceConstants.redirectCount, performance.redirectCount);
            if (trackListener != null) {
                trackListener.track(json);
            }
            // The record is removed only after it has been reported.
            performances.remove(call);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestBodyStart(Call call) {
    }

    /**
     * 连接建立完毕
     */
    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        Performance performance = performances.get(call);
        if (performance == null) {
            return;
        }
        if (performance.httpCode == 0) {
            String stringBuilderlog = " connect code 0 " + call.request().url();
        }

        // connectEnd is stamped after the duration is taken; beforeReqGap and detailInfo read it.
        performance.connectDuration = elapsedMillis(performance.connectStart);
        performance.connectEnd = System.nanoTime();
    }

    /**
     * 连接建立失败
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe) {
        Performance performance = performances.get(call);
        if (performance == null) {
            return;
        }

        if (performance.httpCode == 0) {
            String stringBuilderlog = " connect fail 0 " + call.request().url();
        }

        // Uses fallback text when the exception is null. connectEnd is not stamped here, so unless
        // a later connect succeeds, beforeReqGap falls back to callStart.
        performance.requestErrorMessage = ioe != null ? ioe.getMessage() : "connectFailed IOException为空";
        performance.connectDuration = elapsedMillis(performance.connectStart);
    }

    /**
     * connectionAcquired
     */
    @Override
    public void connectionAcquired(Call call, Connection connection) {
        Performance performance = performances.get(call);
        if (performance == null) {
            return;
        }
        // Stamp used only for the connectionAcquired offset in detailInfo.
        performance.connectionAcquired = System.nanoTime();
    }

    /**
     * 请求发送
     */
    @Override
    public void requestHeadersEnd(Call call, Request request) {
        Performance performance = performances.get(call);
        if (performance == null) {
            return;
        }
        performance.requestSendDuration = elapsedMillis(performance.requestStart);
        // Sets tx to the header size, replacing any earlier value; requestBodyEnd then adds the
        // body bytes.
        performance.tx = request.headers().byteCount();
        performance.requestEnd = System.nanoTime();
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        Performance performance = performances.get(call);
        if (performance == null) {
            return;
        }
        // Re-measures from requestStart so that the send duration and requestEnd cover headers and
        // body. For example, 250 header bytes plus a 1,024-byte body give tx 1,274.
        performance.requestSendDuration = elapsedMillis(performance.requestStart);
        performance.tx += byteCount;
        performance.requestEnd = System.nanoTime();
    }

    /**
     * 请求响应
     */
    @Override
    public void responseHeadersEnd(Call call, Response response) {
        Performance performance = performances.get(call);
        if (performance == null) {
            return;
        }
        // A non-zero code here is what lets b report a call that ends with an empty tag. rx is
        // reset to the header size, and the body bytes are added later.
        performance.httpCode = response.code();
        performance.rx = response.headers().byteCount();
        performance.contentType = response.headers().get("Content-Type");
        // Header values are null when absent; b reports them as "" and 0.
        performance.contentLength = response.headers().get("Content-Length");
        // Each redirect hop bumps the count.
        if (performance.httpCode == 301 || performance.httpCode == 302) {
            performance.redirectCount = performance.redirectCount + 1;
        }
    }

    /**
     * 请求结束
     */
    @Override
    public void callEnd(Call call) {
        // The empty tag means b takes any error message from connectFailed.
        b(call, "");
    }

    /**
     * 请求失败
     */
    @Override
    public void callFailed(Call call, IOException ioe) {
        // Falls back to fixed text when the exception or its message is null. A message equal to
        // "Canceled" makes b drop the record.
        b(call, ioe != null && ioe.getMessage() != null ? ioe.getMessage() : "callFailed IOException 为空");
    }

    private void notifyStats(Performance performance) {
        if (statsListener != null) {
            statsListener.setStats(performance);
        }
    }

    /**
     * Milliseconds from a nanoTime start stamp to now, with the same rounding and the same zero
     * floor.
     */
    private double elapsedMillis(long startMillis) {
        return durationMillis(System.nanoTime(), startMillis);
    }

    // 两个 System.nanoTime() 时间点之差，换算为毫秒并保留三位小数
    private double durationMillis(long durationMillis, long startMillis) {
        // The first argument is the end stamp in nanoseconds. Results of zero or less become 0;
        // otherwise the value is rounded half up to three decimals, so 4,250,600 ns gives 4.2506
        // ms and is reported as 4.251.
        double duration = durationMillis - startMillis;
        double millis = (duration * 1.0d) / 1000000;
        if (millis > 0) {
            return new BigDecimal(millis).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        return 0;
    }

    /**
     * Empty input returns 0, and a NumberFormatException from non-numeric or out-of-range text is
     * caught and returns 0. For example, "1024" gives 1024 and "abc" gives 0.
     */
    private int parseInt(String contentLength) {
        try {
            if (TextUtils.isEmpty(contentLength)) {
                return 0;
            }
            return Integer.valueOf(contentLength);
        } catch (Exception e) {
            return 0;
        }
    }
}
