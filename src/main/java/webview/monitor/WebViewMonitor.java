/*
 * Acts as the monitoring facade, lazily created as a singleton that supplies the platform hooks:
 * event upload, logging, sample rate, session id, WebView config and package version. Its concrete
 * report methods delegate to MonitorReporter's static methods. Those methods in turn call
 * getInstance for uploadEvent, getSessionId and getSampleRate, so both classes depend on the same
 * instance.
 */
package webview.monitor;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.callback.EwManager;

import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.ew.track.PerformanceMonitorBean;

import com.tencent.smtt.sdk.WebView;

import java.util.List;

import org.json.JSONObject;

public abstract class WebViewMonitor {

    /**
     * This field is public and can be set directly; once it is non-null, getInstance returns it
     * without consulting EwManager.
     */
    public static WebViewMonitor instance;

    /**
     * 获取WebViewMonitor实例
     */
    public static WebViewMonitor getInstance() {
        // Double-checked creation: the fast path returns an existing instance without locking, and
        // the lock keeps concurrent first calls from each asking EwManager.getUserInfo. If that
        // returns null, this returns null and the next call tries again.
        if (instance != null) {
            return instance;
        }
        synchronized (WebViewMonitor.class) {
            if (instance == null) {
                instance = EwManager.getInstance().getUserInfo();
            }
        }
        return instance;
    }

    public abstract void logEvent(String eventName, Bundle params);

    public abstract void logMessage(@NonNull String tag, String logMessage, String data);

    public abstract void uploadEvent(String eventName, JSONObject params);

    public abstract void reportException(Exception exception);

    /**
     * Read by MonitorReporter.isEnable as a fraction of 10000 hash buckets. For example, 0.05
     * keeps about five percent of sampled workflow events, and 0 keeps only the always-reported
     * ones.
     */
    public abstract float getSampleRate();

    /**
     * Used both to salt the sampling hash in isEnable and, through its last eight characters, to
     * build load-time instance ids.
     */
    public abstract String getSessionId();

    /**
     * 上报JSBridge错误
     */
    public void reportJsBridgeError(String reason, String funcName, String funcParam,
                                    String errorMessage, String webUrl) {
        MonitorReporter.reportJsBridgeError(reason, funcName, funcParam, errorMessage, webUrl);
    }

    /**
     * 上报资源加载失败的错误
     *
     * @param dataSource   发生错误的数据来源
     * @param errorMessage 错误信息
     * @param resourceUrl  出现错误的资源的url
     */
    public void reportWebResourceError(String dataSource, String errorMessage, String resourceUrl) {
        MonitorReporter.reportWebResourceError(dataSource, errorMessage, resourceUrl);
    }

    /**
     * 上报EW工作流程
     *
     * @param step          步骤
     * @param result        是否成功
     * @param content       内容
     * @param errorMessage  失败原因
     * @param duration      耗时
     * @param h5ZipUrl      H5包下载地址
     * @param loadResList   加载的资源列表
     * @param category      日志分类
     * @param publicVersion  公共包版本号
     * @param bizPackageInfo 业务包包名_业务包版本号
     */
    public void reportEwWorkFlow(String step, String result, String content, String errorMessage,
                                 double duration, String h5ZipUrl, String loadResList,
                                 String category, String publicVersion, String bizPackageInfo) {
        // Unlike the JS bridge and resource error reports, this one goes through the isEnable gate
        // in MonitorReporter.
        MonitorReporter.reportEwWorkFlow(step, result, content, errorMessage, duration, h5ZipUrl,
                loadResList, category, publicVersion, bizPackageInfo);
    }

    public void reportPerformance(PerformanceMonitorBean trackBean) {
        MonitorReporter.reportPerformance(trackBean);
    }

    public void reportLoadTime(String url, long time, String pageName, WebViewPlusConfigEntity entity,
                               boolean isH5ReslsDefault, String h5ZipUrl, String type,
                               List<String> resList, String active, String webviewType, String webViewInstant,
                               String webViewUA) {
        MonitorReporter.reportLoadTime(url, time, pageName, entity, isH5ReslsDefault, h5ZipUrl, type,
                resList, active, webviewType, webViewInstant, webViewUA);
    }

    public abstract void applyWebViewConfig(WebView mWebView, boolean isPlus);

    public abstract String getPackageVersion();

}
