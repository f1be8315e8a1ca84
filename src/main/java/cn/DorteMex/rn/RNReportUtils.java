package cn.DorteMex.rn;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.SensorsReporter;

import com.dortemex.rn.bundle.RNPackageInfo;
import com.dortemex.rn.monitor.PerformancePageInfo;

import org.json.JSONObject;

/**
 * RN 流程、错误、性能上报
 */
public class RNReportUtils {

    private static final String EVENT_RN_FLOW = "rn_flow";
    private static final String EVENT_RN_ERROR = "rn_error";
    private static final String EVENT_RN_PERFORMANCE = "rn_performance";
    private static final String EVENT_RN_LOAD_PACKAGE = "rn_load_package";

    /**
     * 上报到DT（错误名、堆栈、信息）
     */
    public static void reportDT(String name, String stack, String message) {
        DTReportAPI.reportError(name, message, stack);
    }

    /**
     * RN错误上报
     */
    public static void reportError(String errorDesc, Exception e) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("errorType", errorDesc == null ? "" : errorDesc);
            properties.put("errorMessage", e == null || e.getMessage() == null ? "" : e.getMessage());
            properties.put("errorStack", e == null ? "" : DTReportAPI.getErrorStack(e));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        SensorsReporter.getInstance().track(EVENT_RN_ERROR, properties);
    }

    /**
     * RN流程上报
     */
    public static void reportFlow(String step, String info) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("step", step == null ? "" : step);
            properties.put("info", info == null ? "" : info);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        SensorsReporter.getInstance().track(EVENT_RN_FLOW, properties);
    }

    /**
     * RN流程上报，带重试次数
     */
    public static void reportFlow(String step, String info, String retryTime) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("step", step == null ? "" : step);
            properties.put("info", info == null ? "" : info);
            properties.put("retryTime", retryTime == null ? "" : retryTime);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        SensorsReporter.getInstance().track(EVENT_RN_FLOW, properties);
    }

    /**
     * RN流程上报，带包名和版本
     */
    public static void reportFlow(String step, String biz, String version, String info) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("step", step == null ? "" : step);
            properties.put("biz", biz == null ? "" : biz);
            properties.put("version", version == null ? "" : version);
            properties.put("info", info == null ? "" : info);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        SensorsReporter.getInstance().track(EVENT_RN_FLOW, properties);
    }

    /**
     * RN流程异常上报：同时记录流程和错误
     */
    public static void reportFlowWithErrorMessage(String step, String errorStep, String detail) {
        reportFlow(step, errorStep + "|" + detail);
        reportDT(step, errorStep, detail);
    }

    /**
     * 业务包加载上报
     */
    public static void reportLoadPackage(String biz, String version, String newVersion, String type) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("biz", biz == null ? "" : biz);
            properties.put("version", version == null ? "" : version);
            properties.put("newVersion", newVersion == null ? "" : newVersion);
            properties.put("type", type == null ? "" : type);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        SensorsReporter.getInstance().track(EVENT_RN_LOAD_PACKAGE, properties);
    }

    /**
     * RN性能上报
     */
    public static void reportPerformance(String eventName, long time, String info) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("eventName", eventName == null ? "" : eventName);
            properties.put("time", time);
            properties.put("info", info == null ? "" : info);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        SensorsReporter.getInstance().track(EVENT_RN_PERFORMANCE, properties);
    }

    /**
     * RN性能上报，带包信息
     */
    public static void reportPerformanceForPackage(String eventName, long time, RNPackageInfo packageInfo) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("eventName", eventName == null ? "" : eventName);
            properties.put("time", time);
            if (packageInfo != null) {
                properties.put("biz", packageInfo.getKey() == null ? "" : packageInfo.getKey());
                properties.put("version", packageInfo.getVersion() == null ? "" : packageInfo.getVersion());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        SensorsReporter.getInstance().track(EVENT_RN_PERFORMANCE, properties);
    }

    /**
     * RN页面性能上报，带页面及包信息
     */
    public static void reportPerformanceForPage(String eventName, long time, PerformancePageInfo pageInfo) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("eventName", eventName == null ? "" : eventName);
            properties.put("time", time);
            if (pageInfo != null) {
                properties.put("pageUrl", pageInfo.getPageUrl() == null ? "" : pageInfo.getPageUrl());
                RNPackageInfo packageInfo = pageInfo.getPackageInfo();
                if (packageInfo != null) {
                    properties.put("biz", packageInfo.getKey() == null ? "" : packageInfo.getKey());
                    properties.put("version", packageInfo.getVersion() == null ? "" : packageInfo.getVersion());
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        SensorsReporter.getInstance().track(EVENT_RN_PERFORMANCE, properties);
    }
}
