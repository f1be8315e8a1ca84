/*
 * Holds the JSON property keys that PerformanceEventListener.performanceTrack uses when it builds
 * the report object handed to the track listener; each value is the same text as the field's name.
 */
package com.dortemex.paysdk.net.netperformance;

/**
 * Only the key strings live here; the values stored under them are computed in
 * PerformanceEventListener.performanceTrack.
 */
public class NetPerformanceConstants {

    /**
     * 分类
     */
    public static String category = "category";

    /**
     * 接口耗时（毫秒）
     */
    public static String duration = "duration";

    /**
     * 接口请求地址
     */
    public static String requestUrl = "requestUrl";

    /**
     * 域名
     */
    public static String requestHost = "requestHost";

    /**
     * 发送字节数
     */
    public static String tx = "tx";

    /**
     * 接收字节数
     */
    public static String rx = "rx";

    /**
     * 内容类型
     */
    public static String contentType = "contentType";

    /**
     * 内容大小
     */
    public static String contentLength = "contentLength";

    /**
     * httpCode
     */
    public static String httpCode = "httpCode";

    /**
     * 请求错误信息
     */
    public static String requestErrorMessage = "requestErrorMessage";

    /**
     * 当前采样比率
     */
    public static String currentSampleRatio = "currentSampleRatio";

    /**
     * DNS 解析耗时（毫秒）
     */
    public static String dnsDuration = "dnsDuration";

    /**
     * 连接耗时（毫秒）
     */
    public static String connectDuration = "connectDuration";

    /**
     * 安全连接耗时（毫秒）
     */
    public static String secureConnectionDuration = "secureConnectionDuration";

    /**
     * 请求发送耗时（毫秒）
     */
    public static String requestSendDuration = "requestSendDuration";

    /**
     * 响应接收耗时（毫秒）
     */
    public static String responseReceiveDuration = "responseReceiveDuration";

    /**
     * 分别代表DNS解析结束->连接开始、连接建立->请求头开始发送、请求发送结束->响应开始之间的间隔（毫秒）
     */
    public static String beforeConnectGap = "beforeConnectGap";

    /**
     * Computed as requestStart minus connectEnd, or minus callStart when no connection was opened
     * for the call.
     */
    public static String beforeReqGap = "beforeReqGap";

    /**
     * Computed as responseStart minus requestEnd, with no fallback; a gap that is not positive is
     * reported as 0.
     */
    public static String beforeResGap = "beforeResGap";

    /**
     * 具体事件耗时内容
     */
    public static String detailInfo = "detailInfo";

    /**
     * 重定向次数
     */
    public static String redirectCount = "redirectCount";


}
