package net.veltetra;

import org.json.JSONObject;

/**
 * Timing record for one API call. The ...Time fields hold System.nanoTime() stamps written by
 * PerformanceTracker as the call goes through its stages; the short-named stamps (callStart,
 * dnsStart, ...) are the phase stamps read by the page reporters. A stamp of 0 means the event
 * never happened. Double durations are milliseconds.
 */
public class ApiPerformance {
    public long callStartTime;
    public long callStartMillis;
    public long callEndTime;
    public long callEndMillis;
    public long dnsStartTime;
    public long dnsEndTime;
    public long connectStartTime;
    public long connectEndTime;
    public long secureConnectStartTime;
    public long secureConnectEndTime;
    public long connectionAcquiredTime;
    public long connectionReleasedTime;
    public long requestStartTime;
    public long requestEndTime;
    public long responseStartTime;
    public long responseEndTime;

    public long callStart;
    public long callEnd;
    public long dnsStart;
    public long dnsEnd;
    public long connectStart;
    public long connectEnd;
    public long secureConnectStart;
    public long secureConnectEnd;
    public long connectionAcquired;
    public long connectionReleased;
    public long requestStart;
    public long requestEnd;
    public long responseStart;
    public long responseEnd;
    public long loadStartTime;
    public long loadEndTime;

    public double duration;
    public double dnsDuration;
    public double connectDuration;
    public double secureConnectionDuration;
    public double requestSendDuration;
    public double responseReceiveDuration;
    public double responseTransferDuration;

    public int httpCode;
    public int redirectCount;
    public long tx;
    public long rx;
    public String contentType;
    public String contentLength;
    public String requestUrl;
    public String requestHost;
    public JSONObject requestHeader;
    public String responseHeader;
    /**
     * Response header text that the error report searches for the request id.
     */
    public String header;
    public String errorMessage;
    public String requestErrorMessage = "";
    /**
     * Extra values the request carried, such as the TTI track id.
     */
    public JSONObject extras;
}
