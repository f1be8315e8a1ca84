package cn.DorteMex.ui;

import android.text.TextUtils;
import android.util.Log;

import com.dortemex.android.lib.prism.report.PrismEventReporter;

import java.util.Map;

import org.json.JSONObject;

/**
 * Dt 监控上报入口：代码异常、接口错误、数据缺失和关键节点都经 {@link PrismEventReporter} 上报。
 * 上报本身的失败只打日志，不影响业务。
 * <p>
 * s / r / n / q 是调用方沿用的短名，等同于 reportException；j 上报关键节点，g 按错误类型上报。
 */
public class DTReportAPI {

    private static final String TAG = "DTReportAPI";

    /**
     * 接口数据缺失的检查项，见 {@link MainApiDataCheckEnum}。
     */
    public enum DataMissType {
        /** code 不是 10000 */
        CODE_NOT_10000,
        /** data 为空 */
        DATA_NULL,
        /** data 中的列表为空 */
        DATA_LIST_EMPTY,
        /** success 为 false */
        SUCCESS_FALSE
    }

    private DTReportAPI() {
    }

    /**
     * 上报捕获到的异常。
     *
     * @param throwable 异常
     * @param extra     附加信息，可为 null
     */
    public static void reportException(Throwable throwable, String extra) {
        if (throwable == null) {
            return;
        }
        try {
            PrismEventReporter.reportCodeError(throwable.getClass().getName() + ":" + throwable.getMessage(),
                    getErrorStack(throwable), extra == null ? "" : extra);
        } catch (Throwable t) {
            Log.e(TAG, "reportException error: " + t.getMessage());
        }
    }

    public static void reportException(Throwable throwable) {
        reportException(throwable, null);
    }

    public static void reportError(Throwable throwable, Map<String, String> extra) {
        reportException(throwable, extra == null ? null : new JSONObject(extra).toString());
    }

    public static void reportError(Throwable throwable) {
        reportException(throwable, null);
    }

    /**
     * 上报业务错误（没有异常对象时）。
     *
     * @param name    错误名称或请求地址
     * @param message 错误信息
     */
    public static void reportError(String name, String message) {
        reportError(name, message, "");
    }

    public static void reportError(String name, String message, String extra) {
        try {
            PrismEventReporter.reportCodeError(name + ":" + message, "", extra == null ? "" : extra);
        } catch (Throwable t) {
            Log.e(TAG, "reportError error: " + t.getMessage());
        }
    }

    public static void reportError(String name, String step, String routerName, String router, long loadTime) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("routerName", routerName);
            extra.put("router", router);
            extra.put("loadTime", loadTime);
        } catch (Exception e) {
            Log.e(TAG, "reportError error: " + e.getMessage());
        }
        reportError(name, step, extra.toString());
    }

    /**
     * 打印并上报异常。
     */
    public static void logException(Throwable throwable, String extra) {
        if (throwable != null) {
            Log.w(TAG, extra == null ? "" : extra, throwable);
        }
        reportException(throwable, extra);
    }

    public static void report(Throwable throwable, String extra) {
        reportException(throwable, extra);
    }

    public static void reportThrowable(Throwable throwable, String extra) {
        reportException(throwable, extra);
    }

    /**
     * 上报一条说明文字（不是异常时）。
     */
    public static void reportMessage(String message) {
        reportError(TAG, message, "");
    }

    public static void reportLog(String tag, String message, String extra) {
        reportError(tag, message, extra);
    }

    public static void reportEvent(String eventName, String message, String extra) {
        reportError(eventName, message, extra);
    }

    /**
     * 上报接口返回的错误。
     */
    public static void reportApiError(String requestUrl, String message, String stack, String extra) {
        try {
            PrismEventReporter.reportRequestError(requestUrl, message, stack, "", extra);
        } catch (Throwable t) {
            Log.e(TAG, "reportApiError error: " + t.getMessage());
        }
    }

    /**
     * 上报接口数据缺失。
     */
    public static void reportDataMissing(String requestUrl, String message, String userInfo, String extraInfo) {
        try {
            PrismEventReporter.reportDataMissing(requestUrl, message, userInfo, "", extraInfo);
        } catch (Throwable t) {
            Log.e(TAG, "reportDataMissing error: " + t.getMessage());
        }
    }

    public static String getErrorStack(Throwable throwable) {
        return throwable == null ? "" : Log.getStackTraceString(throwable);
    }

    public static void s(Throwable throwable, String extra) {
        reportException(throwable, extra);
    }

    public static void r(Throwable throwable, String extra) {
        reportException(throwable, extra);
    }

    public static void r(Throwable throwable) {
        reportException(throwable, null);
    }

    public static void n(Throwable throwable, String extra) {
        reportException(throwable, extra);
    }

    public static void q(Throwable throwable, String extra) {
        reportException(throwable, extra);
    }

    /**
     * 上报关键节点异常：节点名、结果/错误描述、数据来源。
     */
    public static void j(String nodeName, String result, String dataSource) {
        reportError(nodeName, result, dataSource);
    }

    /**
     * 按错误类型上报，tag 与 extra 作为附加信息。
     */
    public static void g(String errorType, JSONObject tag, JSONObject extra) {
        JSONObject all = new JSONObject();
        try {
            all.put("tag", tag);
            all.put("extra", extra);
        } catch (Exception e) {
            Log.e(TAG, "g error: " + e.getMessage());
        }
        String message = extra != null ? extra.optString("errMessage") : "";
        reportError(errorType, TextUtils.isEmpty(message) ? errorType : message, all.toString());
    }
}
