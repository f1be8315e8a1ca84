/*
 * Names the JSON keys used in the tracking payload that PerformanceTracker.performanceTrack
 * builds, one static string per field.
 */
package net.veltetra;

public class TrackKeys {
    public static String category = "category";

    /**
     * Whole call time in ms, three decimals.
     */
    public static String duration = "duration";

    public static String requestUrl = "requestUrl";

    public static String requestUrlPath = "requestUrlPath";

    public static String requestHost = "requestHost";

    /**
     * Request header bytes plus request body bytes.
     */
    public static String tx = "tx";

    /**
     * Response header bytes plus response body bytes.
     */
    public static String rx = "rx";

    public static String contentType = "contentType";

    public static String contentLength = "contentLength";

    /**
     * 0 when the call failed before response headers arrived.
     */
    public static String httpCode = "httpCode";

    public static String requestErrorMessage = "requestErrorMessage";

    /**
     * The tracker's sampling ratio, written as a double.
     */
    public static String currentSampleRatio = "currentSampleRatio";

    public static String dnsDuration = "dnsDuration";

    public static String connectDuration = "connectDuration";

    public static String secureConnectionDuration = "secureConnectionDuration";


    public static String requestSendDuration = "requestSendDuration";

    public static String responseReceiveDuration = "responseReceiveDuration";

    //深度探测时间
    //请求构建总时间到DNS前的时间
    public static String beforeDnsGap = "beforeDnsGap";

////////////////////////////////////////OKHTTP时长探测/////////////////////////////////////////////////////////////

    //dns到CONN的时间
    public static String beforeConnectGap = "beforeConnectGap";

    //连接完成到开始发送请求的时间
    public static String beforeReqGap = "beforeReqGap";

    //请求发送完成到开始接收响应的时间
    public static String beforeResGap = "beforeResGap";

    /**
     * A JSON string holding each event's millisecond offset from call start.
     */
    public static String detailInfo = "detailInfo";

    /**
     * Number of 301 and 302 responses seen during the call.
     */
    public static String redirectCount = "redirectCount";

    //响应体读完到请求结束的时间
    public static String beforeCallEndGap = "beforeCallEndGap";

    public static String responseHeader = "responseHeader";
}
