package app.track;

/**
 * Timings and sizes of one HTTP call, filled by TrackingEventListener from the OkHttp events and
 * handed to the StatsListener. Times are System.nanoTime() values; durations are milliseconds.
 */
public class RequestStats {
    public long callStartTime;
    public long callEndTime;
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

    public double duration;
    public double dnsDuration;
    public double connectDuration;
    public double secureConnectDuration;
    public double requestSendDuration;
    public double responseReceiveDuration;

    public long txBytes;
    public long rxBytes;
    public int httpCode;
    public int redirectCount;
    public String contentType;
    public String contentLength;
    public String errorMessage;
    public String url;
    public String host;
}
