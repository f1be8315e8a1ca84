/*
 * Mutable per-call record that PerformanceEventListener fills from OkHttp callbacks: long fields
 * hold System.nanoTime stamps and double fields hold durations in milliseconds rounded to three
 * decimals. A timestamp left at 0 means that event never fired for the call.
 */
package com.dortemex.paysdk.net.netperformance;

public class Performance {

    public long callStart;
    public long callEnd;

    public double dnsDuration;
    public long dnsStart;
    public long dnsEnd;

    public double connectDuration;
    public long connectStart;
    public long connectEnd;

    public double secureConnectionDuration;
    public long secureConnectStart;
    public long secureConnectEnd;

    public long connectionAcquired;
    public long connectionReleased;

    public double requestSendDuration;
    public long requestStart;
    public long requestEnd;

    public double responseReceiveDuration;
    public long responseStart;
    public long responseEnd;

    public long tx;

    public long rx;

    public String contentType;

    public String contentLength;

    /**
     * Stays 0 until response headers arrive; performanceTrack drops a call whose code is still 0
     * and that has no error message.
     */
    public int httpCode;

    public String requestUrl;

    public String requestHost;

    public String requestErrorMessage = "";

    public int redirectCount;

}
