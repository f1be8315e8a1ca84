/*
 * Collects timing and byte counts for one OkHttp call at a time into a Performance record kept in
 * a map keyed by the Call, then reports it when the call ends or fails. callStart must run first,
 * because every other callback returns early when the call has no entry. Each *End callback
 * measures its duration against the stamp its *Start partner stored. performanceTrack hands the
 * finished record to the stats listener and, if this listener was sampled in, builds a JSON object
 * for the track listener; the map entry is removed on every path that returns normally.
 */
package com.dortemex.paysdk.net.netperformance;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.Objects;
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
     * Entries are created only in callStart and removed in performanceTrack; callbacks for a Call
     * with no entry are ignored.
     */
    private Map<Call, Performance> mCallPerformanceMap = new ConcurrentHashMap<>();

    /**
     * 是否上报性能数据
     **/
    private boolean mIsTrack;
    /**
     * Sampling ratio, reported unchanged as currentSampleRatio; the factory already used it to
     * decide mIsTrack.
     */
    private float mNetworkMonitorRate;
    /**
     * Either listener may be null; both are null-checked before use.
     */
    private PerformanceEventListenerFactory.TrackListener mTrackListener;
    private PerformanceEventListenerFactory.RequestStatsListener mRequestStatsListener;

    public PerformanceEventListener(boolean isTrack, float networkMonitorRate,
            PerformanceEventListenerFactory.TrackListener trackListener,
            PerformanceEventListenerFactory.RequestStatsListener requestStatsListener) {
        super();
        this.mIsTrack = isTrack;
        this.mNetworkMonitorRate = networkMonitorRate;
        this.mTrackListener = trackListener;
        this.mRequestStatsListener = requestStatsListener;
    }

    @Override
    public void callEnd(Call call) {
        // An empty message makes the report fall back to any error stored by connectFailed.
        performanceTrack(call, "");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        // The message is never empty here, so a failed call is reported even when no HTTP code
        // arrived; an IOException whose message is exactly "Canceled" is instead dropped by
        // performanceTrack.
        performanceTrack(call,ioe!=null&&ioe.getMessage()!=null?ioe.getMessage():"callFailed IOException 为空");
    }

    @Override
    public void callStart(Call call) {
        // A fresh record per call; a second callStart for the same Call would replace the earlier
        // record.
        Performance performance = new Performance();
        performance.callStart = System.nanoTime();
        mCallPerformanceMap.put(call, performance);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        Performance performance = mCallPerformanceMap.get(call);
        if (null == performance) {
            return;
        }

        if (performance.httpCode == 0) {
            Objects.toString(call.request().url());
        }
        // Example: connectStart stamped at 1,000,000 ns and now at 4,500,000 ns gives 3.5 ms.
        performance.connectDuration = getDuration(performance.connectStart);
        performance.connectEnd = System.nanoTime();
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe) {
        Performance performance = mCallPerformanceMap.get(call);
        if (null == performance) {
            return;
        }

        if (performance.httpCode == 0) {
            Objects.toString(call.request().url());
        }

        // This message is kept only as a fallback; performanceTrack prefers a non-empty message
        // from callFailed.
        performance.requestErrorMessage = ioe!=null?ioe.getMessage():"connectFailed IOException为空";
        performance.connectDuration = getDuration(performance.connectStart);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        Performance performance = mCallPerformanceMap.get(call);
        if (null == performance) {
            return;
        }
        performance.connectStart = System.nanoTime();
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        Performance performance = mCallPerformanceMap.get(call);
        if (null == performance) {
            return;
        }
        performance.connectionAcquired = System.nanoTime();
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        Performance performance = mCallPerformanceMap.get(call);
        if (null == performance) {
            return;
        }
        performance.connectionReleased = System.nanoTime();
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        Performance performance = mCallPerformanceMap.get(call);
        if (null == performance) {
            return;
        }
        // Measured before dnsEnd is stamped, so the two read the clock separately.
        performance.dnsDuration = getDuration(performance.dnsStart);
        performance.dnsEnd = System.nanoTime();
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        Performance performance = mCallPerformanceMap.get(call);
        if (null == performance) {
            return;
        }
        performance.dnsStart = System.nanoTime();
    }

    @Override
    public void requestBodyStart(Call call) {

    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        Performance performance = mCallPerformanceMap.get(call);
        if (null == performance) {
            return;
        }
        // Recomputed from requestStart, so the duration covers both headers and body and replaces
        // the headers-only value.
        performance.requestSendDuration = getDuration(performance.requestStart);
        // Adds body bytes on top of the header size that requestHeadersEnd stored.
        performance.tx += byteCount;
        performance.requestEnd = System.nanoTime();
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        Performance performance = mCallPerformanceMap.get(call);
        if (null == performance) {
            return;
        }
        performance.requestSendDuration = getDuration(performance.requestStart);
        // Plain assignment resets tx for each request on the call, so after a follow-up request
        // only its headers and any later body bytes are counted.
        performance.tx = request.headers().byteCount();
        performance.requestEnd = System.nanoTime();
    }

    @Override
    public void requestHeadersStart(Call call) {
        Performance performance = mCallPerformanceMap.get(call);
        if (null == performance) {
            return;
        }
        performance.requestStart = System.nanoTime();
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        Performance performance = mCallPerformanceMap.get(call);
        if (null == performance) {
            return;
        }
        // responseBodyStart overwrites the stamp set by responseHeadersStart, so this duration
        // covers only the body.
        performance.responseReceiveDuration = getDuration(performance.responseStart);
        // Adds body bytes to the header size stored by responseHeadersEnd.
        performance.rx += byteCount;
        performance.responseEnd = System.nanoTime();
    }

    @Override
    public void responseBodyStart(Call call) {
        Performance performance = mCallPerformanceMap.get(call);
        if (null == performance) {
            return;
        }
        performance.responseStart = System.nanoTime();
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        Performance performance = mCallPerformanceMap.get(call);
        if (null == performance) {
            return;
        }
        performance.httpCode = response.code();
        // Reset to the header size of each response; the body bytes are added later in
        // responseBodyEnd.
        performance.rx = response.headers().byteCount();
        performance.contentType = response.headers().get("Content-Type");
        performance.contentLength = response.headers().get("Content-Length");
        // Only 301 and 302 are counted; for example, a 302 followed by a 200 leaves redirectCount
        // at 1.
        if (performance.httpCode == HttpURLConnection.HTTP_MOVED_PERM ||
                performance.httpCode == HttpURLConnection.HTTP_MOVED_TEMP) {
            performance.redirectCount = performance.redirectCount + 1;
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        Performance performance = mCallPerformanceMap.get(call);
        if (null == performance) {
            return;
        }
        performance.responseStart = System.nanoTime();
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        Performance performance = mCallPerformanceMap.get(call);
        if (null == performance) {
            return;
        }
        performance.secureConnectionDuration = getDuration(performance.secureConnectStart);
        performance.secureConnectEnd = System.nanoTime();
    }

    @Override
    public void secureConnectStart(Call call) {
        Performance performance = mCallPerformanceMap.get(call);
        if (null == performance) {
            return;
        }
        performance.secureConnectStart = System.nanoTime();
    }

    /**
     * Returns the live map itself, so changes made through it affect this listener.
     */
    public Map<Call, Performance> getCallMap() {
        return mCallPerformanceMap;
    }

    /**
     * Elapsed milliseconds from the given nanoTime stamp up to now.
     */
    private double getDuration(long start) {
        long nowMs = System.nanoTime();
        return getDuration(nowMs, start);
    }

    private double getDuration(long max, long min) {
        // Nanoseconds are divided by 1e6 to get milliseconds, then rounded half-up to three
        // decimals; for example, 2,345,678 ns becomes 2.345678 and then 2.346.
        double duration = (max - min) * 1.0 / 1E6;
        if (duration > 0) {
            BigDecimal bigDecimal = new BigDecimal(duration);
            return bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        // Any result that is not positive becomes 0, which includes an unset stamp of 0 minus
        // callStart.
        return 0;
    }

    public boolean isTrack() {
        return mIsTrack;
    }

    /**
     * Called from callEnd with "" and from callFailed with the exception text; it decides whether
     * the call is dropped, only counted, or also reported.
     */
    public void performanceTrack(Call call, String message) {
        try {
            // Canceled calls are discarded without stats or a report.
            if (TextUtils.equals("Canceled", message)) {
                call.hashCode();
                mCallPerformanceMap.remove(call);
                return;
            }

            Performance performance = mCallPerformanceMap.get(call);
            if (null == performance) {
                return;
            }

            Request request = call.request();

            // A call with no HTTP code and no error message returns here without reporting; its
            // map entry is removed.
            if (performance.httpCode == 0 && TextUtils.isEmpty(message)) {
                Objects.toString(request.url());
                call.hashCode();
                mCallPerformanceMap.remove(call);
                return;
            }
            call.hashCode();

            //计算总耗时
            double duration = getDuration(performance.callStart);
            // Calls whose total time exceeds 60,000 ms are dropped without stats or a report.
            if (duration < 0 || duration > 60 * 1000) {
                mCallPerformanceMap.remove(call);
                return;
            }
            // call.request() is the Call's original request, so the URL and host are those first
            // requested, even after redirects.
            performance.requestUrl = call.request().url().toString();
            performance.requestHost = call.request().url().host();

            // The stats listener gets every call that reaches this point, whether or not this
            // listener was sampled in.
            requestStatsCount(performance);

            // The sampling decision was fixed when the factory created this listener.
            if (!isTrack()) {
                mCallPerformanceMap.remove(call);
                return;
            }

            JSONObject properties = new JSONObject();
            properties.put(NetPerformanceConstants.category, "网络请求");
            properties.put(NetPerformanceConstants.duration, duration);

            // 接口请求地址
            properties.put(NetPerformanceConstants.requestUrl, performance.requestUrl);

            // 域名
            properties.put(NetPerformanceConstants.requestHost, performance.requestHost);

            // 发送字节数
            properties.put(NetPerformanceConstants.tx, performance.tx);

            // 接收字节数
            properties.put(NetPerformanceConstants.rx, performance.rx);

            // 内容类型
            properties.put(NetPerformanceConstants.contentType, !TextUtils.isEmpty(performance.contentType) ? performance.contentType : "");

            // 内容大小
            properties.put(NetPerformanceConstants.contentLength, !TextUtils.isEmpty(performance.contentLength) ? stringToInt(performance.contentLength) : 0);

            // httpCode
            properties.put(NetPerformanceConstants.httpCode, performance.httpCode);

            // A non-empty message from callFailed takes precedence over the one stored by
            // connectFailed.
            properties.put(NetPerformanceConstants.requestErrorMessage, TextUtils.isEmpty(message) ? performance.requestErrorMessage : message);
            // Going through String keeps the float's short decimal form; for example, 0.1f becomes
            // 0.1 instead of 0.10000000149011612.
            properties.put(NetPerformanceConstants.currentSampleRatio, Double.valueOf(String.valueOf(mNetworkMonitorRate)));

            properties.put(NetPerformanceConstants.dnsDuration, performance.dnsDuration);
            properties.put(NetPerformanceConstants.connectDuration, performance.connectDuration);
            properties.put(NetPerformanceConstants.secureConnectionDuration, performance.secureConnectionDuration);
            properties.put(NetPerformanceConstants.requestSendDuration, performance.requestSendDuration);
            properties.put(NetPerformanceConstants.responseReceiveDuration, performance.responseReceiveDuration);

            // Falls back to callStart when no DNS lookup happened, so the gap is measured from the
            // start of the call.
            long dnsTimeStamp = performance.dnsEnd == 0 ? performance.callStart : performance.dnsEnd;
            properties.put(NetPerformanceConstants.beforeConnectGap, getDuration(performance.connectStart, dnsTimeStamp));
            long connectTimeStamp = performance.connectEnd == 0 ? performance.callStart : performance.connectEnd;
            properties.put(NetPerformanceConstants.beforeReqGap, getDuration(performance.requestStart, connectTimeStamp));
            // requestEnd is the later of the header and body end stamps, because requestBodyEnd
            // overwrites it.
            properties.put(NetPerformanceConstants.beforeResGap, getDuration(performance.responseStart, performance.requestEnd));

            JSONObject detailEvents = new JSONObject();
            // Each detail value is an offset in milliseconds from callStart; events that never
            // fired come out as 0 because the difference is negative.
            detailEvents.put("dnsStart", getDuration(performance.dnsStart, performance.callStart));
            detailEvents.put("dnsEnd", getDuration(performance.dnsEnd, performance.callStart));

            detailEvents.put("connectStart", getDuration(performance.connectStart, performance.callStart));
            detailEvents.put("secureConnectStart", getDuration(performance.secureConnectStart, performance.callStart));
            detailEvents.put("secureConnectEnd", getDuration(performance.secureConnectEnd, performance.callStart));
            detailEvents.put("connectEnd", getDuration(performance.connectEnd, performance.callStart));

            detailEvents.put("connectionAcquired", getDuration(performance.connectionAcquired, performance.callStart));
            detailEvents.put("requestStart", getDuration(performance.requestStart, performance.callStart));
            detailEvents.put("requestEnd", getDuration(performance.requestEnd, performance.callStart));
            detailEvents.put("responseStart", getDuration(performance.responseStart, performance.callStart));
            detailEvents.put("responseEnd", getDuration(performance.responseEnd, performance.callStart));
            detailEvents.put("connectionReleased", getDuration(performance.connectionReleased, performance.callStart));

            // The nested object is stored as a JSON string rather than as an object.
            properties.put(NetPerformanceConstants.detailInfo, detailEvents.toString());
            properties.put(NetPerformanceConstants.redirectCount, performance.redirectCount);

            // With no track listener nothing is sent, but the entry is still removed below.
            if (null != mTrackListener) {
                mTrackListener.track(properties);
            }
            // Entries are removed after a report is sent or on the early-drop paths above.
            mCallPerformanceMap.remove(call);
        } catch (JSONException e) {
            // JSONObject.put throws for non-finite numbers; the exception is only printed, and the
            // report is not sent.
            e.printStackTrace();
        }
    }

    /**
     * Gives the listener the record itself, with requestUrl and requestHost already filled in.
     */
    private void requestStatsCount(Performance performance) {
        if (this.mRequestStatsListener != null) {
            this.mRequestStatsListener.setStats(performance);
        }
    }

    /**
     * Parses the Content-Length header; text that is not a valid int, such as "abc" or a value
     * beyond int range, gives 0.
     */
    private int stringToInt(String header) {
        try {
            return TextUtils.isEmpty(header) ? 0 : Integer.valueOf(header);
        } catch (Exception e) {
            return 0;
        }
    }
}
