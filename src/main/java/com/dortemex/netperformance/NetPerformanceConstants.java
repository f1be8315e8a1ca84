/*
 * JSON keys for the per-request network record that PerformanceEventListener builds and hands to
 * its track listener.
 */
package com.dortemex.netperformance;

/**
 * 网络性能监控常量
 */
public class NetPerformanceConstants {

    /**
     * The listener stores one fixed label for network requests under this key.
     */
    public static String category = "category";
    /**
     * 总耗时
     */
    public static String duration = "duration";
    /**
     * Full URL of the call's request; requestHost holds only its host.
     */
    public static String requestUrl = "requestUrl";
    public static String requestHost = "requestHost";
    /**
     * 上传字节数
     */
    public static String tx = "tx";
    /**
     * 下载字节数
     */
    public static String rx = "rx";

    public static String contentType = "contentType";
    public static String contentLength = "contentLength";
    /**
     * Status code from the last response headers received, or 0 when none arrived.
     */
    public static String httpCode = "httpCode";
    /**
     * Holds the failure tag from callFailed, or else the connect-failure message.
     */
    public static String requestErrorMessage = "requestErrorMessage";
    /**
     * Sampling rate the listener was created with.
     */
    public static String currentSampleRatio = "currentSampleRatio";
    /**
     * dns 耗时
     */
    public static String dnsDuration = "dnsDuration";
    /**
     * http connect 耗时
     */
    public static String connectDuration = "connectDuration";
    /**
     * secureConnection 耗时: https建立耗时
     */
    public static String secureConnectionDuration = "secureConnectionDuration";
    /**
     * 请求发送耗时：上传整个请求耗时
     */
    public static String requestSendDuration = "requestSendDuration";
    /**
     * 响应接收耗时：获取服务端数据耗时
     */
    public static String responseReceiveDuration = "responseReceiveDuration";
    /**
     * dns和connect之间时间间隔
     */
    public static String beforeConnectGap = "beforeConnectGap";
    /**
     * connect和request之间时间间隔
     */
    public static String beforeReqGap = "beforeReqGap";
    /**
     * request和response之间时间间隔
     */
    public static String beforeResGap = "beforeResGap";
    /**
     * Nested JSON string giving each phase's millisecond offset from the call's start.
     */
    public static String detailInfo = "detailInfo";
    /**
     * Number of 301 and 302 responses seen during the call.
     */
    public static String redirectCount = "redirectCount";
}
