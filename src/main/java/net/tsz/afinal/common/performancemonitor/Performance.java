/*
 * Mutable record for one HTTP call, holding nanoTime stamps, stage durations in milliseconds, byte
 * counts and response details. PerformanceEventListener fills it in and reads it back when the
 * call is reported.
 */
package net.tsz.afinal.common.performancemonitor;

public class Performance {
    double dnsDuration;
    double connectDuration;
    double secureConnectionDuration;
    double requestSendDuration;
    double responseReceiveDuration;
    String requestErrorMessage = "";
    long tx;
    long rx;
    long callStart;
    long callEnd;
    long requestStart;
    long requestEnd;
    long responseStart;
    long responseEnd;
    long dnsStart;
    long dnsEnd;
    long connectStart;
    long connectEnd;
    long secureConnectStart;
    long secureConnectEnd;
    long connectionAcquired;
    long connectionReleased;
    int redirectCount;
    int httpCode;
    String contentType;
    String contentLength;
}
