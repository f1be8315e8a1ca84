/*
 * Measures the phases of each OkHttp call from its event callbacks and turns them into a timing
 * record. callStart puts an ApiPerformance into callMap. Each later callback looks that entry up
 * and stamps System.nanoTime values or phase durations onto it, and callEnd or callFailed hands it
 * to performanceTrack. performanceTrack first passes the record to the stats listener, then drops
 * canceled, response-less, over-long or unsampled calls. For the rest it builds a JSON object of
 * durations, gaps and per-event offsets for the track listener, with all times in milliseconds to
 * three decimals via getDuration.
 */
package net.veltetra;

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
import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class PerformanceTracker extends EventListener {

    /**
     * Keyed by Call so callbacks for different calls find their own record; an entry exists from
     * callStart until performanceTrack removes it.
     */
    public Map<Call, ApiPerformance> callMap = new ConcurrentHashMap<>();
    public PerformanceTrackerFactory.TrackListener trackListener;
    public PerformanceTrackerFactory.RequestStatsListener requestStatsListener;
    /**
     * Only copied into the payload as currentSampleRatio; the sampling decision itself arrives
     * already made in track.
     */
    public float networkMonitorRate;
    /**
     * Upper bound in milliseconds for a reported call; with the factory default of 60000, a 75 s
     * call is dropped.
     */
    public long maxDuration;
    /**
     * Fixed when the factory creates this listener; when false, performanceTrack still feeds the
     * stats listener but builds no JSON payload.
     */
    public boolean track;

    public PerformanceTracker(boolean isTrack, float networkMonitorRate, PerformanceTrackerFactory.TrackListener trackListener, PerformanceTrackerFactory.RequestStatsListener requestStatsListener, long maxDuration) {
        this.track = isTrack;
        this.networkMonitorRate = networkMonitorRate;
        this.trackListener = trackListener;
        this.requestStatsListener = requestStatsListener;
        this.maxDuration = maxDuration;
    }

    /**
     * Called for every finished call that had a record, before any filtering, so the stats
     * listener also sees canceled, unsampled and over-long calls.
     */
    public final void reportPerformance(ApiPerformance apiPerformance) {
        PerformanceTrackerFactory.RequestStatsListener statsListener = requestStatsListener;
        if (statsListener != null) {
            statsListener.onRequestStats(apiPerformance);
        }
    }

    @Override
    public void callEnd(Call call) {
        // An empty message makes performanceTrack keep any error already recorded, such as one
        // from connectFailed.
        performanceTrack(call, "");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        // A null exception message counts as empty in TextUtils.isEmpty, so an earlier recorded
        // error message stays in that case.
        performanceTrack(call, ioe != null ? ioe.getMessage() : "callFailed IOException 为空");
    }

    @Override
    public void callStart(Call call) {
        // Every other callback returns early when this entry is absent, so events for a call not
        // started here are ignored.
        ApiPerformance apiPerformance = new ApiPerformance();
        //nanoTime 用于计算各阶段时长，currentTimeMillis 记录开始时刻
        apiPerformance.callStartTime = System.nanoTime();
        apiPerformance.callStartMillis = System.currentTimeMillis();
        callMap.put(call, apiPerformance);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        ApiPerformance apiPerformance = callMap.get(call);
        if (apiPerformance == null) {
            return;
        }
        if (apiPerformance.httpCode == 0) {
            Objects.toString(call.request().url());
        }
        // connectEndTime, stored next, anchors beforeReqGap and the connectEnd offset.
        apiPerformance.connectDuration = getDuration(apiPerformance.connectStartTime);
        apiPerformance.connectEndTime = System.nanoTime();
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe) {
        ApiPerformance apiPerformance = callMap.get(call);
        if (apiPerformance == null) {
            return;
        }
        if (apiPerformance.httpCode == 0) {
            Objects.toString(call.request().url());
        }
        // Kept as the reported error when the call later ends with an empty message;
        // connectDuration still measures the failed attempt.
        apiPerformance.requestErrorMessage = ioe != null ? ioe.getMessage() : "connectFailed IOException为空";
        apiPerformance.connectDuration = getDuration(apiPerformance.connectStartTime);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        ApiPerformance apiPerformance = callMap.get(call);
        if (apiPerformance == null) {
            return;
        }
        // OkHttp fires no connect events on a reused pooled connection, leaving this at 0, so the
        // connect offsets clamp to 0.
        apiPerformance.connectStartTime = System.nanoTime();
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        ApiPerformance apiPerformance = callMap.get(call);
        if (apiPerformance == null) {
            return;
        }
        // Only read as the connectionAcquired offset in the detail JSON.
        apiPerformance.connectionAcquiredTime = System.nanoTime();
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        ApiPerformance apiPerformance = callMap.get(call);
        if (apiPerformance == null) {
            return;
        }
        apiPerformance.connectionReleasedTime = System.nanoTime();
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        ApiPerformance apiPerformance = callMap.get(call);
        if (apiPerformance == null) {
            return;
        }
        // dnsEndTime, set next, lets beforeConnectGap start at the end of DNS instead of at call
        // start.
        apiPerformance.dnsDuration = getDuration(apiPerformance.dnsStartTime);
        apiPerformance.dnsEndTime = System.nanoTime();
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        ApiPerformance apiPerformance = callMap.get(call);
        if (apiPerformance == null) {
            return;
        }
        // Stays 0 when no lookup happens, so the dnsStart offset and beforeDnsGap clamp to 0.
        apiPerformance.dnsStartTime = System.nanoTime();
    }

    public Map<Call, ApiPerformance> getCallMap() {
        return callMap;
    }

    /**
     * Elapsed milliseconds from timeStamp until now, rounded and clamped like the two-argument
     * form.
     */
    public final double getDuration(long timeStamp) {
        return getDuration(System.nanoTime(), timeStamp);
    }

    public boolean isTrack() {
        return track;
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        ApiPerformance apiPerformance = callMap.get(call);
        if (apiPerformance == null) {
            return;
        }
        // Measured from requestStartTime, so this overwrites the header-only value with the time
        // for headers plus body.
        apiPerformance.requestSendDuration = getDuration(apiPerformance.requestStartTime);
        // Adds to the header byte count set in requestHeadersEnd, which OkHttp calls first; for
        // example, 300 header bytes and a 1200-byte body give tx 1500.
        apiPerformance.tx += byteCount;
        apiPerformance.requestEndTime = System.nanoTime();
    }

    @Override
    public void requestBodyStart(Call call) {

    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        ApiPerformance apiPerformance = callMap.get(call);
        if (apiPerformance == null) {
            return;
        }
        // Header-only send time; requestBodyEnd replaces it when the request has a body.
        apiPerformance.requestSendDuration = getDuration(apiPerformance.requestStartTime);
        // Plain assignment resets tx to header bytes, so the body count added later is not counted
        // twice.
        apiPerformance.tx = request.headers().byteCount();
        apiPerformance.requestEndTime = System.nanoTime();
        // Each header name appears once, with the value Headers.get returns for it, which is the
        // last one when a name repeats.
        try {
            Headers requestHeader = request.headers();
            JSONObject jsonHeader = new JSONObject();
            for (String key : requestHeader.names()) {
                jsonHeader.put(key, requestHeader.get(key));
            }
            apiPerformance.requestHeader = jsonHeader;
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void requestHeadersStart(Call call) {
        ApiPerformance apiPerformance = callMap.get(call);
        if (apiPerformance == null) {
            return;
        }
        // Start point for requestSendDuration and the requestStart offset.
        apiPerformance.requestStartTime = System.nanoTime();
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        ApiPerformance apiPerformance = callMap.get(call);
        if (apiPerformance == null) {
            return;
        }
        // Measured from responseStartTime, so it covers header and body receipt unless
        // responseBodyStart moved that start.
        apiPerformance.responseReceiveDuration = getDuration(apiPerformance.responseStartTime);
        // rx already holds the response header bytes from responseHeadersEnd; the body bytes are
        // added here.
        apiPerformance.rx += byteCount;
        apiPerformance.responseEndTime = System.nanoTime();
    }

    @Override
    public void responseBodyStart(Call call) {
        ApiPerformance apiPerformance = callMap.get(call);
        if (apiPerformance == null) {
            return;
        }
        if (apiPerformance.responseStartTime != 0) {
            //已记录响应开始时间时，改用响应体开始的时间
            apiPerformance.responseStartTime = System.nanoTime();
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        ApiPerformance apiPerformance = callMap.get(call);
        if (apiPerformance == null) {
            return;
        }
        // httpCode stays 0 until response headers arrive; performanceTrack treats 0 with no error
        // as a call to skip.
        apiPerformance.httpCode = response.code();
        apiPerformance.rx = response.headers().byteCount();
        apiPerformance.contentType = response.headers().get("Content-Type");
        apiPerformance.contentLength = response.headers().get("Content-Length");
        // Counts only 301 and 302 responses seen by this listener; other 3xx codes are not
        // counted.
        if (apiPerformance.httpCode == HttpURLConnection.HTTP_MOVED_PERM || apiPerformance.httpCode == HttpURLConnection.HTTP_MOVED_TEMP) {
            apiPerformance.redirectCount++;
        }
        if (response.headers() != null) {
            String headerText = response.headers().toString();
            if (!TextUtils.isEmpty(headerText)) {
                // Headers.toString puts one "name: value" per line, so two headers become "a: 1;
                // b: 2; ".
                apiPerformance.responseHeader = headerText.replace("\n", "; ");
            }
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        ApiPerformance apiPerformance = callMap.get(call);
        if (apiPerformance == null) {
            return;
        }
        // Start point for responseReceiveDuration, beforeResGap and the responseStart offset.
        apiPerformance.responseStartTime = System.nanoTime();
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        ApiPerformance apiPerformance = callMap.get(call);
        if (apiPerformance == null) {
            return;
        }
        // Plain HTTP calls never reach here, so both secure stamps stay 0 and their offsets clamp
        // to 0.
        apiPerformance.secureConnectionDuration = getDuration(apiPerformance.secureConnectStartTime);
        apiPerformance.secureConnectEndTime = System.nanoTime();
    }

    @Override
    public void secureConnectStart(Call call) {
        ApiPerformance apiPerformance = callMap.get(call);
        if (apiPerformance == null) {
            return;
        }
        apiPerformance.secureConnectStartTime = System.nanoTime();
    }

    /**
     * callErr is empty on success or the failure message; the record is reported and then either
     * dropped or sent as JSON.
     */
    public void performanceTrack(Call call, String callErr) {
        try {
            ApiPerformance apiPerformance = callMap.get(call);
            Request request = call.request();
            if (apiPerformance == null) {
                return;
            }
            apiPerformance.callEndTime = System.nanoTime();
            apiPerformance.callEndMillis = System.currentTimeMillis();
            // Whole call time in ms; for example, a start of 1,000,000,000 ns and an end of
            // 1,250,400,000 ns give 250.4.
            apiPerformance.duration = getDuration(apiPerformance.callEndTime, apiPerformance.callStartTime);
            apiPerformance.requestUrl = request.url().toString();
            apiPerformance.requestHost = request.url().host();
            // A non-empty message from the ending callback wins; otherwise an earlier one, such as
            // connectFailed's, stays.
            apiPerformance.requestErrorMessage = TextUtils.isEmpty(callErr) ? apiPerformance.requestErrorMessage : callErr;
            reportPerformance(apiPerformance);
            // Matches the literal "Canceled" message; such calls are removed without a payload.
            if (TextUtils.equals("Canceled", callErr)) {
                call.hashCode();
                callMap.remove(call);
                return;
            }
            // No status and no error means no response headers were recorded; returns before
            // building a payload.
            if (apiPerformance.httpCode == 0 && TextUtils.isEmpty(callErr)) {
                Objects.toString(request.url());
                call.hashCode();
                return;
            }
            call.hashCode();
            // Negative or too-long durations are discarded, for example 60000.5 ms with the
            // default limit.
            if (apiPerformance.duration < 0 || apiPerformance.duration > maxDuration) {
                callMap.remove(call);
                return;
            }
            // Unsampled calls end here, after the stats report.
            if (!track) {
                callMap.remove(call);
                return;
            }
            JSONObject data = new JSONObject();
            data.put(TrackKeys.category, "网络请求");
            data.put(TrackKeys.duration, apiPerformance.duration);
            data.put(TrackKeys.requestUrl, apiPerformance.requestUrl);
            // Strips the query so calls to one endpoint group together; a URL ending in
            // "/list?page=2" is reported as ending in "/list".
            if (!TextUtils.isEmpty(apiPerformance.requestUrl) && apiPerformance.requestUrl.contains("?")) {
                data.put(TrackKeys.requestUrlPath, apiPerformance.requestUrl.substring(0, apiPerformance.requestUrl.indexOf("?")));
            } else {
                data.put(TrackKeys.requestUrlPath, apiPerformance.requestUrl);
            }
            data.put(TrackKeys.requestHost, apiPerformance.requestHost);
            data.put(TrackKeys.tx, apiPerformance.tx);
            data.put(TrackKeys.rx, apiPerformance.rx);
            data.put(TrackKeys.contentType, !TextUtils.isEmpty(apiPerformance.contentType) ? apiPerformance.contentType : "");
            // A missing or non-numeric Content-Length reports 0, as with chunked responses.
            data.put(TrackKeys.contentLength, !TextUtils.isEmpty(apiPerformance.contentLength) ? stringToInt(apiPerformance.contentLength) : 0);
            data.put(TrackKeys.httpCode, apiPerformance.httpCode);
            data.put(TrackKeys.requestErrorMessage, apiPerformance.requestErrorMessage);
            // Going through the float's decimal string records 0.1f as 0.1 rather than
            // 0.10000000149011612.
            data.put(TrackKeys.currentSampleRatio, Double.valueOf(String.valueOf(networkMonitorRate)));
            data.put(TrackKeys.dnsDuration, apiPerformance.dnsDuration);
            data.put(TrackKeys.connectDuration, apiPerformance.connectDuration);
            data.put(TrackKeys.secureConnectionDuration, apiPerformance.secureConnectionDuration);
            data.put(TrackKeys.requestSendDuration, apiPerformance.requestSendDuration);
            data.put(TrackKeys.responseReceiveDuration, apiPerformance.responseReceiveDuration);
            // Gaps measure idle time between phases; when the earlier phase's stamp is 0, call
            // start is used instead, so beforeConnectGap without DNS runs from callStartTime.
            data.put(TrackKeys.beforeDnsGap, getDuration(apiPerformance.dnsStartTime, apiPerformance.callStartTime));
            data.put(TrackKeys.beforeConnectGap, getDuration(apiPerformance.connectStartTime, apiPerformance.dnsEndTime == 0 ? apiPerformance.callStartTime : apiPerformance.dnsEndTime));
            data.put(TrackKeys.beforeReqGap, getDuration(apiPerformance.requestStartTime, apiPerformance.connectEndTime == 0 ? apiPerformance.callStartTime : apiPerformance.connectEndTime));
            data.put(TrackKeys.beforeResGap, getDuration(apiPerformance.responseStartTime, apiPerformance.requestEndTime));
            // With no response body end recorded, this compares callEndTime with itself and yields
            // 0.
            data.put(TrackKeys.beforeCallEndGap, getDuration(apiPerformance.callEndTime, apiPerformance.responseEndTime == 0 ? apiPerformance.callEndTime : apiPerformance.responseEndTime));
            data.put(TrackKeys.redirectCount, apiPerformance.redirectCount);
            JSONObject actionJson = new JSONObject();
            // Each entry is that event's offset in ms from call start; an event that never fired
            // has stamp 0, giving a negative span and so 0.
            actionJson.put("dnsStart", getDuration(apiPerformance.dnsStartTime, apiPerformance.callStartTime));
            actionJson.put("dnsEnd", getDuration(apiPerformance.dnsEndTime, apiPerformance.callStartTime));
            actionJson.put("connectStart", getDuration(apiPerformance.connectStartTime, apiPerformance.callStartTime));
            actionJson.put("secureConnectStart", getDuration(apiPerformance.secureConnectStartTime, apiPerformance.callStartTime));
            actionJson.put("secureConnectEnd", getDuration(apiPerformance.secureConnectEndTime, apiPerformance.callStartTime));
            actionJson.put("connectEnd", getDuration(apiPerformance.connectEndTime, apiPerformance.callStartTime));
            actionJson.put("connectionAcquired", getDuration(apiPerformance.connectionAcquiredTime, apiPerformance.callStartTime));
            actionJson.put("requestStart", getDuration(apiPerformance.requestStartTime, apiPerformance.callStartTime));
            actionJson.put("requestEnd", getDuration(apiPerformance.requestEndTime, apiPerformance.callStartTime));
            actionJson.put("responseStart", getDuration(apiPerformance.responseStartTime, apiPerformance.callStartTime));
            actionJson.put("responseEnd", getDuration(apiPerformance.responseEndTime, apiPerformance.callStartTime));
            actionJson.put("connectionReleased", getDuration(apiPerformance.connectionReleasedTime, apiPerformance.callStartTime));
            // Stored as a JSON string rather than a nested object.
            data.put(TrackKeys.detailInfo, actionJson.toString());
            if (trackListener != null) {
                trackListener.track(data);
            }
            callMap.remove(call);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 for empty, null or non-numeric text, and for values outside int range, since
     * parseInt throws on those.
     */
    public final int stringToInt(String source) {
        try {
            if (TextUtils.isEmpty(source)) {
                return 0;
            }
            return Integer.parseInt(source);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Converts a nanosecond span to ms rounded half up to three decimals (setScale mode 4 is
     * ROUND_HALF_UP); non-positive spans become 0, so 1,234,567 ns gives 1.235 and -5 ns gives 0.
     */
    public final double getDuration(long end, long start) {
        double output;
        output = (end - start) * 1.0 / 1e6;

        if (output > 0) {
            BigDecimal b = new BigDecimal(output);
            output = b.setScale(3, 4).doubleValue();
        } else {
            output = 0;
        }
        return output;
    }


}
