/*
 * Collects timing, byte and status data for OkHttp calls from the event callbacks and, when a call
 * ends or fails, turns it into a report. callStart creates a RequestStats entry in callMap keyed
 * by the call; each later callback looks that entry up and does nothing if it is missing, so only
 * calls that passed through callStart are measured. Phase handlers store System.nanoTime stamps
 * and derive millisecond durations through getDuration. callEnd and callFailed both lead into
 * performanceTrack, which hands the raw stats to the stats listener, then applies cancel, duration
 * and sampling checks before building a JSON report for the track listener and removing the entry.
 */
package app.track;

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

public final class TrackingEventListener extends EventListener {

    /**
     * Concurrent map shared by every callback and by performanceTrack; since the factory creates a
     * listener for each call, it normally holds just that call's entry.
     */
    private Map<Call, RequestStats> callMap = new ConcurrentHashMap<>();
    /**
     * Sampling decision made by the factory when the listener is created; when false, stats still
     * reach the stats listener but no JSON report is built.
     */
    private boolean tracking;
    /**
     * Only reported, as currentSampleRatio; the sampling itself was already decided through
     * tracking.
     */
    private float sampleRate;
    private TrackingListenerFactory.TrackListener trackListener;
    private TrackingListenerFactory.StatsListener statsListener;
    /**
     * Upper limit in milliseconds on a call's total duration; longer calls get no report.
     */
    private long maxDuration;

    TrackingEventListener(boolean tracking, float sampleRate, TrackingListenerFactory.TrackListener trackListener, TrackingListenerFactory.StatsListener statsListener, long maxDuration) {
        this.tracking = tracking;
        this.sampleRate = sampleRate;
        this.trackListener = trackListener;
        this.statsListener = statsListener;
        this.maxDuration = maxDuration;
    }

    /**
     * The stats listener is optional; when null the raw stats are not forwarded anywhere.
     */
    private void notifyStats(RequestStats requestStats) {
        if (statsListener != null) {
            statsListener.setStats(requestStats);
        }
    }

    @Override
    public void callStart(Call call) {
        RequestStats requestStats = new RequestStats();
        // Reference stamp for the total duration and for every offset written into detailInfo.
        requestStats.callStartTime = System.nanoTime();
        callMap.put(call, requestStats);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        RequestStats requestStats = callMap.get(call);
        if (requestStats == null) return;
        // Measured from requestHeadersStart; when a body follows, requestBodyEnd overwrites it, so
        // the value then covers headers plus body.
        requestStats.requestSendDuration = getDuration(requestStats.requestStartTime);
        // Assigned, not added: tx restarts at the header size and requestBodyEnd adds the body
        // bytes on top.
        requestStats.txBytes = request.headers().byteCount();
        requestStats.requestEndTime = System.nanoTime();
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        RequestStats requestStats = callMap.get(call);
        if (requestStats == null) return;
        // Measured from responseStartTime, set in responseHeadersStart, so it spans response
        // headers and body.
        requestStats.responseReceiveDuration = getDuration(requestStats.responseStartTime);
        // Added to the header byte count that responseHeadersEnd assigned for this response.
        requestStats.rxBytes += byteCount;
        requestStats.responseEndTime = System.nanoTime();
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        RequestStats requestStats = callMap.get(call);
        if (requestStats == null) return;
        requestStats.httpCode = response.code();
        // Assignment resets rx to this response's header size, discarding bytes counted for any
        // earlier response of the same call.
        requestStats.rxBytes = response.headers().byteCount();
        requestStats.contentType = response.headers().get("Content-Type");
        // Kept as raw header text; it is parsed with stringToInt only when the report is built.
        requestStats.contentLength = response.headers().get("Content-Length");

        // Only 301 and 302 are counted; other redirect codes such as 307 or 308 leave
        // redirectCount unchanged.
        if (requestStats.httpCode == 301 || requestStats.httpCode == 302) {
            requestStats.redirectCount++;
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        RequestStats requestStats = callMap.get(call);
        if (requestStats == null) return;
        requestStats.responseStartTime = System.nanoTime();
    }

    @Override
    public void responseBodyStart(Call call) {
        RequestStats requestStats = callMap.get(call);
        if (requestStats == null) return;
        if (requestStats.responseStartTime != 0L) {
            requestStats.responseStartTime = System.nanoTime();
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        RequestStats requestStats = callMap.get(call);
        if (requestStats == null) return;
        requestStats.connectStartTime = System.nanoTime();
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        RequestStats requestStats = callMap.get(call);
        if (requestStats == null) return;
        requestStats.connectionAcquiredTime = System.nanoTime();
    }

    @Override
    public void secureConnectStart(Call call) {
        RequestStats requestStats = callMap.get(call);
        if (requestStats == null) return;
        requestStats.secureConnectStartTime = System.nanoTime();
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        RequestStats requestStats = callMap.get(call);
        if (requestStats == null) return;
        // Also stores the end stamp so detailInfo can place the handshake finish relative to
        // callStart.
        requestStats.secureConnectDuration = getDuration(requestStats.secureConnectStartTime);
        requestStats.secureConnectEndTime = System.nanoTime();
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe) {
        RequestStats requestStats = callMap.get(call);
        if (requestStats == null) return;
        if (requestStats.httpCode == 0) {
            String connectFail = " connect fail 0 " + call.request().url();
        }
        // Kept so that a later callEnd, which passes an empty message, still reports why a
        // connection attempt failed; a non-empty callFailed message replaces it.
        requestStats.errorMessage = ioe != null ? ioe.getMessage() : "connectFailed IOException为空";
        // Measured even on failure; a later successful connectEnd for the same call overwrites it.
        requestStats.connectDuration = getDuration(requestStats.connectStartTime);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        RequestStats requestStats = callMap.get(call);
        if (requestStats == null) return;
        requestStats.dnsStartTime = System.nanoTime();
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        RequestStats requestStats = callMap.get(call);
        if (requestStats == null) return;
        requestStats.dnsDuration = getDuration(requestStats.dnsStartTime);
        // A non-zero dnsEndTime marks DNS as done and becomes the start of beforeConnectGap.
        requestStats.dnsEndTime = System.nanoTime();
    }

    @Override
    public void callEnd(Call call) {
        // Empty message means no failure text, so performanceTrack keeps any errorMessage already
        // stored.
        performanceTrack(call, "");
    }

    @Override
    public void requestBodyStart(Call call) {
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        RequestStats requestStats = callMap.get(call);
        if (requestStats == null) return;
        if (requestStats.httpCode == 0) {
            String connectFail = " connect code 0 " + call.request().url();
        }
        requestStats.connectDuration = getDuration(requestStats.connectStartTime);
        // A non-zero connectEndTime becomes the start of beforeReqGap.
        requestStats.connectEndTime = System.nanoTime();
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        RequestStats requestStats = callMap.get(call);
        if (requestStats == null) return;
        requestStats.connectionReleasedTime = System.nanoTime();
    }

    @Override
    public void requestHeadersStart(Call call) {
        RequestStats requestStats = callMap.get(call);
        if (requestStats == null) return;
        requestStats.requestStartTime = System.nanoTime();
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        // The exception message becomes the report's error message; performanceTrack treats a
        // message of exactly "Canceled" as a cancelled call.
        performanceTrack(call, ioe != null ? ioe.getMessage() : "callFailed IOException 为空");
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        RequestStats requestStats = callMap.get(call);
        if (requestStats == null) return;
        requestStats.requestSendDuration = getDuration(requestStats.requestStartTime);
        requestStats.txBytes += byteCount;
        requestStats.requestEndTime = System.nanoTime();
    }

    // Nanosecond difference in milliseconds, rounded to 3 decimals; non-positive values become 0
    private double getDuration(long end, long start) {
        // Example: start 1,000,000 ns and end 2,234,567 ns give 1.234567 ms, rounded to 1.235; an
        // end stamp of 0 from a phase that never ran gives a negative difference, so the result is
        // 0.
        double v = (end - start) * 1.0 / 1000000;
        v = v > 0 ? v : 0;
        return new BigDecimal(v).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private double getDuration(long start) {
        // Ends at the current nanoTime, for handlers closing a phase that began at start.
        return this.getDuration(System.nanoTime(), start);
    }

    /**
     * "512" gives 512; null, empty, "abc" or a number beyond int range all give 0.
     */
    private int stringToInt(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns the map itself, so callers see entries that callbacks are still filling in.
     */
    public Map<Call, RequestStats> getCallMap() {
        return callMap;
    }

    public boolean isTrack() {
        return tracking;
    }

    /**
     * Reached from both callEnd and callFailed; message is empty for a normal end.
     */
    public void performanceTrack(Call call, String message) {
        try {
            RequestStats stats = callMap.get(call);
            Request request = call.request();
            if (stats == null) return;
            stats.callEndTime = System.nanoTime();
            stats.duration = getDuration(stats.callEndTime, stats.callStartTime);
            stats.url = request.url().toString();
            stats.host = request.url().host();
            // An empty message keeps whatever errorMessage connectFailed stored earlier.
            stats.errorMessage = TextUtils.isEmpty(message) ? stats.errorMessage : message;
            // Raw stats are sent before any check, so the stats listener also sees cancelled,
            // over-long and unsampled calls.
            notifyStats(stats);
            // Cancelled calls are removed after the stats notification and never get a JSON
            // report.
            if (TextUtils.equals("Canceled", message)) {
                callMap.remove(call);
                return;
            }
            // A call with no HTTP status and no failure message stops here, before the duration
            // and sampling checks, with no report.
            if (stats.httpCode == 0 && TextUtils.isEmpty(message)) {
                String logMsg = " response = 0 " + request.url() + " " + message + " call " + call.hashCode() + " listener " + this.hashCode();
                return;
            }

            // Both values are in milliseconds: with the factory default of 60000, a call lasting
            // 61 seconds is dropped.
            if (stats.duration < 0 || stats.duration > maxDuration) {
                callMap.remove(call);
                return;
            }

            // Unsampled calls are removed here; only sampled calls reach the JSON step.
            if (!tracking) {
                callMap.remove(call);
                return;
            }

            JSONObject data = new JSONObject();
            // Fixed category label shared by every report this listener builds.
            data.put(TrackKeys.category, "网络请求");
            data.put(TrackKeys.duration, stats.duration);

            data.put(TrackKeys.requestUrl, stats.url);
            // The path value is the URL cut at the first "?", so a URL ending in /items?page=2 is
            // reported as ending in /items; a URL without a query is used whole.
            if(TextUtils.isEmpty(stats.url) || !stats.url.contains("?")){
                data.put(TrackKeys.requestUrlPath, stats.url);
            }else{
                data.put(TrackKeys.requestUrlPath, stats.url.substring(0, stats.url.indexOf("?")));
            }

            data.put(TrackKeys.requestHost, stats.host);
            data.put(TrackKeys.tx, stats.txBytes);
            data.put(TrackKeys.rx, stats.rxBytes);
            data.put(TrackKeys.contentType, !TextUtils.isEmpty(stats.contentType) ? stats.contentType : "");
            // A missing or non-numeric Content-Length is reported as 0.
            data.put(TrackKeys.contentLength, !TextUtils.isEmpty(stats.contentLength) ? stringToInt(stats.contentLength) : 0);
            data.put(TrackKeys.httpCode, stats.httpCode);
            data.put(TrackKeys.requestErrorMessage, stats.errorMessage);
            // Going through String keeps the float's short decimal form: 0.1f becomes 0.1 rather
            // than 0.10000000149011612.
            data.put(TrackKeys.currentSampleRatio, Double.valueOf(String.valueOf(sampleRate)));

            data.put(TrackKeys.dnsDuration, stats.dnsDuration);
            data.put(TrackKeys.connectDuration, stats.connectDuration);
            data.put(TrackKeys.secureConnectionDuration, stats.secureConnectDuration);
            data.put(TrackKeys.requestSendDuration, stats.requestSendDuration);
            data.put(TrackKeys.responseReceiveDuration, stats.responseReceiveDuration);

            // Gaps are idle time between phases; a phase that never ran has stamp 0, so its gap
            // comes out negative and is clamped to 0.
            data.put(TrackKeys.beforeDnsGap, getDuration(stats.dnsStartTime, stats.callStartTime));
            // Without DNS (dnsEndTime 0) the gap is taken from callStart instead, e.g. a connect
            // starting 3 ms after callStart reports 3.0.
            data.put(TrackKeys.beforeConnectGap, getDuration(stats.connectStartTime, stats.dnsEndTime == 0L ? stats.callStartTime : stats.dnsEndTime));
            // Falls back to callStart the same way when no connect finished for this call.
            data.put(TrackKeys.beforeReqGap, getDuration(stats.requestStartTime, stats.connectEndTime == 0L ? stats.callStartTime : stats.connectEndTime));
            data.put(TrackKeys.beforeResGap, getDuration(stats.responseStartTime, stats.requestEndTime));
            // When no response body ended, both stamps are callEndTime and the gap is 0.
            data.put(TrackKeys.beforeCallEndGap, getDuration(stats.callEndTime, stats.responseEndTime == 0L ? stats.callEndTime : stats.responseEndTime));
            data.put(TrackKeys.redirectCount, stats.redirectCount);

            // Each entry is that event's offset in milliseconds after callStart; events that never
            // fired show 0 because the negative offset is clamped.
            JSONObject beanInfo = new JSONObject();
            beanInfo.put("dnsStart", getDuration(stats.dnsStartTime, stats.callStartTime));
            beanInfo.put("dnsEnd", getDuration(stats.dnsEndTime, stats.callStartTime));
            beanInfo.put("connectStart", getDuration(stats.connectStartTime, stats.callStartTime));
            beanInfo.put("secureConnectStart", getDuration(stats.secureConnectStartTime, stats.callStartTime));
            beanInfo.put("secureConnectEnd", getDuration(stats.secureConnectEndTime, stats.callStartTime));
            beanInfo.put("connectEnd", getDuration(stats.connectEndTime, stats.callStartTime));
            beanInfo.put("connectionAcquired", getDuration(stats.connectionAcquiredTime, stats.callStartTime));
            beanInfo.put("requestStart", getDuration(stats.requestStartTime, stats.callStartTime));
            beanInfo.put("requestEnd", getDuration(stats.requestEndTime, stats.callStartTime));
            beanInfo.put("responseStart", getDuration(stats.responseStartTime, stats.callStartTime));
            beanInfo.put("responseEnd", getDuration(stats.responseEndTime, stats.callStartTime));
            beanInfo.put("connectionReleased", getDuration(stats.connectionReleasedTime, stats.callStartTime));
            // Stored as a JSON string rather than a nested object, so readers must parse it a
            // second time.
            data.put(TrackKeys.detailInfo, beanInfo.toString());



            // The track listener is optional; the entry is removed whether or not one is set.
            if (trackListener != null) {
                trackListener.track(data);
            }
            callMap.remove(call);
        } catch (JSONException e) {
            // A JSON error is only printed; no report is sent for that call.
            e.printStackTrace();
        }
    }
}
