/*
 * Names the JSON keys of the network request report that TrackingEventListener.performanceTrack
 * builds, one public static String per report field, so the writer and any reader of the report
 * can share one set of names.
 */
package app.track;

public class TrackKeys {

    /**
     * Each value is its own field name spelled the same way; the fields are not final, so
     * assigning a new value changes the key used by every report built after that.
     */
    public static String category = "category";
    public static String duration = "duration";
    public static String requestUrl = "requestUrl";
    public static String requestUrlPath = "requestUrlPath";
    public static String requestHost = "requestHost";
    public static String tx = "tx";
    public static String rx = "rx";
    public static String contentType = "contentType";
    public static String contentLength = "contentLength";
    public static String httpCode = "httpCode";
    public static String requestErrorMessage = "requestErrorMessage";
    public static String currentSampleRatio = "currentSampleRatio";
    public static String dnsDuration = "dnsDuration";
    public static String connectDuration = "connectDuration";
    public static String secureConnectionDuration = "secureConnectionDuration";
    public static String requestSendDuration = "requestSendDuration";
    public static String responseReceiveDuration = "responseReceiveDuration";
    public static String beforeDnsGap = "beforeDnsGap";
    public static String beforeConnectGap = "beforeConnectGap";
    public static String beforeReqGap = "beforeReqGap";
    public static String beforeResGap = "beforeResGap";
    public static String detailInfo = "detailInfo";
    public static String redirectCount = "redirectCount";
    public static String beforeCallEndGap = "beforeCallEndGap";

}
