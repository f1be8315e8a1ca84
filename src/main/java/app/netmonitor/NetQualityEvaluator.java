/*
 * Turns one probe's outcome into a ProbeResult. A failure or any status other than 200 gives L1
 * with valid=false, while successful responses are graded by DelayThresholds with valid=true.
 * describeTransport reduces NetworkCapabilities to "none", "wifi" or "cell".
 */
package app.netmonitor;

import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.netmonitor.NetQualityLevel;

import java.net.HttpURLConnection;

/**
 * 网络质量评估工具：按请求结果与延迟阈值分级，「成功但很慢」不会被判为 L3。
 */
public final class NetQualityEvaluator {

    /**
     * @param statusCode HTTP 状态码，0 表示未收到响应
     * @param delayMs    本次探测往返耗时（毫秒）
     * @param failed     请求过程中是否发生异常
     * @param networkType 网络类型标识
     */
    @NonNull
    public static ProbeResult evaluate(@NonNull NetMonitorConfig config,
                                int statusCode,
                                long delayMs,
                                boolean failed,
                                @NonNull String networkType) {
        if (failed) {
            // 失败即 L1
            return new ProbeResult(NetQualityLevel.L1, delayMs, false, networkType);
        }
        // A status of 0, meaning no response, also lands here as L1.
        if (statusCode != HttpURLConnection.HTTP_OK) {
            // 非 200 统一按 L1 处理
            return new ProbeResult(NetQualityLevel.L1, delayMs, false, networkType);
        }
        DelayThresholds thresholds = config.delayThresholds;
        // 未超 L3 上限 → L3；未超 L2 上限 → L2；其余成功请求均计 L1。
        if (delayMs <= thresholds.l3DelayMs) {
            return new ProbeResult(NetQualityLevel.L3, delayMs, true, networkType);
        }
        if (delayMs <= thresholds.l2DelayMs) {
            return new ProbeResult(NetQualityLevel.L2, delayMs, true, networkType);
        }
        if (delayMs <= thresholds.l1DelayMs) {
            return new ProbeResult(NetQualityLevel.L1, delayMs, true, networkType);
        }

        // Beyond l1DelayMs the level is still L1 and valid stays true; 900 ms with the defaults
        // lands here.
        return new ProbeResult(NetQualityLevel.L1, delayMs, true, networkType);
    }

    @NonNull
    public static String describeTransport(@Nullable NetworkCapabilities caps) {
        if (caps == null) {
            return "none";
        }
        if (!caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return "none";
        }
        // Any transport other than Wi-Fi on a network with internet capability, such as ethernet,
        // is reported as "cell".
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? "wifi" : "cell";
    }
}
