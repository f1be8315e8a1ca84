/*
 * Records payment-cashier monitoring events in two ways. The track and post* methods build a map
 * of common device fields from WLRequestParams.initParams plus a metadata map, and append it to
 * the shared buffer WLRequestParams.data; postAccounts later swaps that buffer out and uploads the
 * batch as JSON. The recordCoreTracking* and h5*Tracking methods instead fill typed event-param
 * objects and hand them to CashierActions.cashierAction, which forwards them to the host's
 * TrackAction. Every static method that touches the buffer synchronizes on the class, so appends
 * never interleave with the swap. The public counters and T0 are plain shared state with no
 * locking.
 */
package com.dortemex.paysdk.monitor;

import android.text.TextUtils;

import com.dortemex.paysdk.app.PayInit;
import com.dortemex.paysdk.monitor.events.CoreNativeEventParams;
import com.dortemex.paysdk.monitor.events.CoreNativeSwitchPayWayEventParams;
import com.dortemex.paysdk.monitor.events.H5JsbridgeErrorParams;
import com.dortemex.paysdk.monitor.events.H5WebErrorEventParams;
import com.dortemex.paysdk.net.http2.HttpCallback;
import com.dortemex.paysdk.net.http2.PostUtil;
import com.dortemex.paysdk.utils.WLLog;
import com.dortemex.paysdk.utils.WLStrUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Response;

public final class AccountSender {


    /**
     * Holds the batch being uploaded by postAccounts. It is set to the old buffer before the
     * request, and the success callback clears it and sets it to null.
     */
    public static List<Map<String, Object>> pointer = null;

    public static void postAccountsWithSC(String eventAction, Map<String,Object> params){
    }


    /**
     * event_action values for the WebView and pay-flow records below. Each post* method uses one
     * of them both as event_action and as the type it passes on.
     */
    public static final String WEBVIEW_INTERNAL_ERROR = "cashier_webview_internal_error";
    public static final String WEBVIEW_HTTP_ERROR = "cashier_webview_http_error";
    public static final String SDK_PAY_PROCESS_RECORD = "cashier_payflow_record";
    public static final String WEBVIEW_JS_CALL_JAVA = "cashier_webview_js_call_java";
    public static final String WEBVIEW_ONPAGE_START = "cashier_webview_page_start";
    public static final String WEBVIEW_ONPAGE_FINISH = "cashier_webview_page_finish";
    public static final String WEBVIEW_RESOURCE_LOAD = "cashier_webview_resource_load";
    public static final String WEBVIEW_JAVA_CALL_JS = "cashier_webview_java_call_js";

    /**
     * Does nothing when type is null or empty or params is null. The level depends on type alone:
     * "cashier_event" gives "info" and anything else gives "error", so track("cashier_error", p)
     * yields level "error". Metadata copies the params fields as they are, so unset fields arrive
     * as MonitorParams defaults rather than being left out. event_action goes at the top level,
     * not into metadata.
     */
    public static synchronized void track(String type, MonitorParams params) {
        if (!TextUtils.isEmpty(type) && params != null) {
            Map<String, Object> map = WLRequestParams.initParams(PayInit.context);
            HashMap<String, Object> metadata = new HashMap<>();
            metadata.put("trackId", params.trackId);
            // A fixed SDK version string, repeated in every event builder in this class; if it
            // changes, change every copy.
            metadata.put("sdkVersion", "7.47.16");
            metadata.put("outBizNo", params.outBizNo);
            metadata.put("cashierRequestNo", params.cashierRequestNo);
            metadata.put("paymentInsId", params.paymentInsId);
            metadata.put("cashierUrl", params.cashierUrl);
            metadata.put("invokeUrl", params.invokeUrl);
            metadata.put("req", params.req);
            metadata.put("resp", params.resp);
            metadata.put("status", params.status);
            metadata.put("jsFuncName", params.jsFuncName);
            metadata.put("payChannel", params.payChannel);
            metadata.put("msg", params.msg);
            metadata.put("sourcePlatform", "cashier");
            map.put("event_action", params.event_action);
            map.put("event_type", type);
            map.put("metadata", metadata);
            map.put("level", TextUtils.equals(type, "cashier_event") ? "info" : "error");
            postAccountsWithSC(type,map);
            // Appends to whichever list WLRequestParams.data points at right now. After
            // postAccounts has swapped buffers, that is the fresh list, not the batch in flight.
            WLRequestParams.data.add(map);
        }
    }

    /**
     * Uploads everything buffered so far. Returns early, with no request, when the buffer is null
     * or empty.
     */
    public synchronized static void postAccounts() {
        if (WLRequestParams.data == null || WLRequestParams.data.size() <= 0) {
            return;
        }
        //取出内存指向并且创建新的内存
        pointer = WLRequestParams.data;
        // The new list must be installed before the request starts. Events added during the upload
        // then land in it, not in the batch that is being sent and later cleared.
        WLRequestParams.data = new CopyOnWriteArrayList<Map<String, Object>>();

        WLLog.e("paysdk", "埋点数据 ：" + pointer);

        // WLRequestParams.build serializes the batch with Gson, giving one JSON array element per
        // event map.
        PostUtil.getInstance().post("https://collector.example/collect/event", WLRequestParams.build(pointer), new HttpCallback() {
            @Override
            public void onFailure(Call call, Exception e) {
                // The call is cancelled only when it has neither run nor already been cancelled.
                if (!call.isExecuted() && !call.isCanceled()) {
                    call.cancel();
                }
            }

            @Override
            public void onSuccess(Call call, Response response) {
                // Locks the same class monitor that the static synchronized methods hold, so
                // clearing pointer cannot overlap a postAccounts swap.
                synchronized (AccountSender.class) {
                    if (null != pointer && pointer.size() > 0) {
                        pointer.clear();
                        pointer = null;
                    }
                }
            }
        });
    }

    /**
     * Records a WebView internal error with a fixed event_type and level "error"; url is stored as
     * req and errorStr as msg. trackId falls back to an empty string when PayInit.TRACK_ID is
     * null, and the builders below do the same.
     */
    public static synchronized void postErrorForWebView(String url, String errorStr, String status) {
        Map<String, Object> map = WLRequestParams.initParams(PayInit.context);
        map.put("event_action", WEBVIEW_INTERNAL_ERROR);
        map.put("event_type", "cashier_error");
        HashMap<String, Object> metadata = new HashMap<>();
        metadata.put("msg", errorStr);
        metadata.put("req", url);
        metadata.put("status", status);
        metadata.put("sourcePlatform", "cashier");
        metadata.put("sdkVersion", "7.47.16");
        metadata.put("trackId", (PayInit.TRACK_ID == null ? "" : PayInit.TRACK_ID));
        map.put("metadata", metadata);
        map.put("level", "error");
        postAccountsWithSC(WEBVIEW_INTERNAL_ERROR,map);
        WLRequestParams.data.add(map);
    }

    /**
     * Same shape as postErrorForWebView; only the event_action differs.
     */
    public static synchronized void postHttpErrorForWebView(String url, String errorStr, String status) {
        Map<String, Object> map = WLRequestParams.initParams(PayInit.context);
        map.put("event_action", WEBVIEW_HTTP_ERROR);
        map.put("event_type", "cashier_error");
        HashMap<String, Object> metadata = new HashMap<>();
        metadata.put("msg", errorStr);
        metadata.put("req", url);
        metadata.put("status", status);
        metadata.put("sourcePlatform", "cashier");
        metadata.put("sdkVersion", "7.47.16");
        metadata.put("trackId", (PayInit.TRACK_ID == null ? "" : PayInit.TRACK_ID));
        map.put("metadata", metadata);
        map.put("level", "error");
        postAccountsWithSC(WEBVIEW_HTTP_ERROR,map);
        WLRequestParams.data.add(map);
    }

    /**
     * Records a pay-flow step at info level. Unlike the other builders, a null req, resp or status
     * leaves its key out of metadata instead of storing null. payChannel is stored even when it is
     * null.
     */
    public static synchronized void postInvokePay(String req, String resp, String payChannel, String status) {
        Map<String, Object> map = WLRequestParams.initParams(PayInit.context);
        map.put("event_action", SDK_PAY_PROCESS_RECORD);
        map.put("event_type", "cashier_event");
        HashMap<String, Object> metadata = new HashMap<>();
        if (resp != null) {
            metadata.put("resp", resp);
        }
        if (req != null) {
            metadata.put("req", req);
        }
        if (status != null) {
            metadata.put("status", status);
        }
        metadata.put("sourcePlatform", "cashier");
        metadata.put("sdkVersion", "7.47.16");
        metadata.put("payChannel", payChannel);
        metadata.put("trackId", (PayInit.TRACK_ID == null ? "" : PayInit.TRACK_ID));
        map.put("metadata", metadata);
        map.put("level", "info");
        postAccountsWithSC(SDK_PAY_PROCESS_RECORD,map);
        WLRequestParams.data.add(map);
    }

    /**
     * Records a JS-to-native call: payResult is stored as req, along with the function name and
     * channel, under a fixed msg.
     */
    public synchronized static void postJsInvokeNative(String payResult, String jsFuncName, String payChannel) {
        Map<String, Object> map = WLRequestParams.initParams(PayInit.context);
        map.put("event_action", WEBVIEW_JS_CALL_JAVA);
        map.put("event_type", "cashier_event");
        HashMap<String, Object> metadata = new HashMap<>();
        metadata.put("msg", "js call java方法");
        metadata.put("req", payResult);
        metadata.put("jsFuncName", jsFuncName);
        metadata.put("sourcePlatform", "cashier");
        metadata.put("sdkVersion", "7.47.16");
        metadata.put("payChannel", payChannel);
        metadata.put("trackId", (PayInit.TRACK_ID == null ? "" : PayInit.TRACK_ID));
        map.put("metadata", metadata);
        map.put("level", "info");
        postAccountsWithSC(WEBVIEW_JS_CALL_JAVA,map);
        WLRequestParams.data.add(map);
    }

    /**
     * The page-start and page-finish records carry only the common fields and a fixed msg.
     */
    public synchronized static void postLoadStart() {
        Map<String, Object> map = WLRequestParams.initParams(PayInit.context);
        map.put("event_action", WEBVIEW_ONPAGE_START);
        map.put("event_type", "cashier_event");
        HashMap<String, Object> metadata = new HashMap<>();
        metadata.put("msg", "onPageStart触发，页面开始加载");
        metadata.put("sdkVersion", "7.47.16");
        metadata.put("sourcePlatform", "cashier");
        metadata.put("trackId", (PayInit.TRACK_ID == null ? "" : PayInit.TRACK_ID));
        map.put("metadata", metadata);
        map.put("level", "info");
        postAccountsWithSC(WEBVIEW_ONPAGE_START,map);
        WLRequestParams.data.add(map);
    }

    public synchronized static void postLoadOver() {
        Map<String, Object> map = WLRequestParams.initParams(PayInit.context);
        map.put("event_action", WEBVIEW_ONPAGE_FINISH);
        map.put("event_type", "cashier_event");
        HashMap<String, Object> metadata = new HashMap<>();
        metadata.put("sourcePlatform", "cashier");
        metadata.put("sdkVersion", "7.47.16");
        metadata.put("trackId", (PayInit.TRACK_ID == null ? "" : PayInit.TRACK_ID));
        metadata.put("msg", "onPageFinish触发，页面结束加载");
        map.put("metadata", metadata);
        map.put("level", "info");
        postAccountsWithSC(WEBVIEW_ONPAGE_FINISH,map);
        WLRequestParams.data.add(map);
    }


    /**
     * Records each loaded resource URL as req.
     */
    public synchronized static void postLoadResource(String urlStr) {
        Map<String, Object> map = WLRequestParams.initParams(PayInit.context);
        map.put("event_action", WEBVIEW_RESOURCE_LOAD);
        map.put("event_type", "cashier_event");
        HashMap<String, Object> metadata = new HashMap<>();
        metadata.put("sourcePlatform", "cashier");
        metadata.put("sdkVersion", "7.47.16");
        metadata.put("trackId", (PayInit.TRACK_ID == null ? "" : PayInit.TRACK_ID));
        metadata.put("req", urlStr);
        map.put("metadata", metadata);
        map.put("level", "info");
        postAccountsWithSC(WEBVIEW_RESOURCE_LOAD,map);
        WLRequestParams.data.add(map);
    }

    /**
     * Mirrors postJsInvokeNative with its own event_action and fixed metadata msg; req, jsFuncName
     * and payChannel are stored as given.
     */
    public synchronized static void postNativeInvokeJs(String req, String jsFuncName, String payChannel, String msg) {
        Map<String, Object> map = WLRequestParams.initParams(PayInit.context);
        map.put("event_action", WEBVIEW_JAVA_CALL_JS);
        map.put("event_type", "cashier_event");
        HashMap<String, Object> metadata = new HashMap<>();
        metadata.put("msg", "java call js方法");
        metadata.put("req", req);
        metadata.put("jsFuncName", jsFuncName);
        metadata.put("sourcePlatform", "cashier");
        metadata.put("sdkVersion", "7.47.16");
        metadata.put("payChannel", payChannel);
        metadata.put("trackId", (PayInit.TRACK_ID == null ? "" : PayInit.TRACK_ID));
        map.put("metadata", metadata);
        map.put("level", "info");
        postAccountsWithSC(WEBVIEW_JAVA_CALL_JS,map);
        WLRequestParams.data.add(map);

    }

    /**
     * Maps a channel code to a display label by exact, case-sensitive match. Codes that isNotBlank
     * rejects and codes not listed both get the same fallback label. The five wallet codes at the
     * end of the switch all share one label.
     */
    public static String description(String channelId) {
        if (WLStrUtil.isNotBlank(channelId)) {
            switch (channelId) {
                case "ALIPAY_APP":
                    return "支付宝";
                case "WX_APP":
                    return "微信";
                case "CHINAPAY_WAP":
                    return "银联 H5";
                case "UNION_APP":
                    return "银联 App";
                case "RONGSHU_POINTS":
                    return "花积分";
                case "ALIPAY_HUABEI":
                    return "花呗";
                case "DC_TOKEN":
                    return "数字人民币";
                case "ACCOUNT_CARD":
                    return "示例E卡";
                case "NOMONEY_PAY":
                    return "0元订单";
                case "LOAN_CREDIT":
                    return "额度支付";
                case "SMARTISANPAY":
                case "SAMSUNGPAY":
                case "MEIZUPAI":
                case "LEPAY":
                case "HUAWEIPAY":
                    return "云闪付钱包";
                default:
                    break;
            }
        }
        return "未知支付渠道";
    }

    /**
     * Resets thirteen of the fourteen step counters to zero; pageCreateTimes is not changed.
     */
    public static void resetExcuteCounts() {
        checkSwithTimes = 0;
        reqRenderTimes = 0;
        renderCashierStart = 0;
        renderCashierEnd = 0;
        renderCashierStartH5 = 0;
        renderCashierEndH5 = 0;
        immediatePay = 0;
        finishPay = 0;
        exitCashier = 0;
        payTimesH5Start = 0;
        payTimesH5End = 0;
        renderTimesH5Start = 0;
        renderTimesH5End = 0;

    }

    /**
     * Public step counters that callers read and change directly. Nothing in this class increments
     * them, and no lock guards them.
     */
    public static int checkSwithTimes = 0;
    public static int reqRenderTimes = 0;
    public static int renderCashierStart = 0;
    public static int renderCashierEnd = 0;
    public static int renderCashierStartH5 = 0;
    public static int renderCashierEndH5 = 0;
    public static int immediatePay = 0;
    public static int finishPay = 0;
    public static int exitCashier = 0;
    public static int payTimesH5Start = 0;
    public static int payTimesH5End = 0;
    public static int renderTimesH5Start = 0;
    public static int renderTimesH5End = 0;
    public static int pageCreateTimes = 0;


    /**
     * Builds a pay-way switch event. result holds render_cashier_start, isDefault holds
     * isSelected, and a non-blank payway is replaced by its label from description, so "WX_APP" is
     * sent as that code's label rather than the code. The order id is set only when s is
     * non-blank. The instance id and duration come from CashierActions; duration is milliseconds
     * since T0.
     */
    public static void recordCoreTracking(CashierActions.ActionType actionType, int executeCount, Object o, String step, String render_cashier_start, String s, String payChannel, boolean isSelected, String payway) {
        CoreNativeSwitchPayWayEventParams eventParams = new CoreNativeSwitchPayWayEventParams();
        eventParams.setStep(step);
        eventParams.setExecuteStepCount(String.valueOf(executeCount));
        eventParams.setInstanceId(CashierActions.createInstantId(o));
        eventParams.setDuration(CashierActions.dTime());
        eventParams.setResult(render_cashier_start);
        eventParams.setIsDefault(isSelected);
        if (WLStrUtil.isNotBlank(payway)){
            eventParams.setPayTypestr(description(payway));
        }
        if (WLStrUtil.isNotBlank(s)) {
            eventParams.setOrderid(s);
        }
        CashierActions.cashierAction(actionType, eventParams);
    }

    /**
     * Same as the six-argument form below, with payChannel also stored as the exit-cashier way.
     */
    public static void recordCoreTracking(CashierActions.ActionType actionType, int executeCount, Object o, String step, String render_cashier_start, String s, String payChannel) {
        CoreNativeEventParams eventParams = new CoreNativeEventParams();
        eventParams.setStep(step);
        eventParams.setExecuteStepCount(String.valueOf(executeCount));
        eventParams.setInstanceId(CashierActions.createInstantId(o));
        eventParams.setDuration(CashierActions.dTime());
        eventParams.setResult(render_cashier_start);
        eventParams.setExitCashierWay(payChannel);
        if (WLStrUtil.isNotBlank(s)) {
            eventParams.setOrderid(s);
        }
        CashierActions.cashierAction(actionType, eventParams);
    }

    /**
     * Builds a core workflow event with step, count, instance id, time elapsed since T0, result
     * and an optional order id. Whether it counts as native or H5 is decided later in
     * cashierAction, from actionType.
     */
    public static void recordCoreTracking(CashierActions.ActionType actionType, int executeCount, Object o, String step, String render_cashier_start, String s) {
        CoreNativeEventParams eventParams = new CoreNativeEventParams();
        eventParams.setStep(step);
        eventParams.setExecuteStepCount(String.valueOf(executeCount));
        eventParams.setInstanceId(CashierActions.createInstantId(o));
        eventParams.setDuration(CashierActions.dTime());
        eventParams.setResult(render_cashier_start);
        if (WLStrUtil.isNotBlank(s)) {
            eventParams.setOrderid(s);
        }
        CashierActions.cashierAction(actionType, eventParams);
    }

    /**
     * Sets the same fields as the six-argument recordCoreTracking. The H5 tagging comes only from
     * the actionType the caller passes.
     */
    public static void recordCoreTrackingH5(CashierActions.ActionType actionType, int executeCount, Object o, String step, String render_cashier_start, String s) {
        CoreNativeEventParams eventParams = new CoreNativeEventParams();
        eventParams.setStep(step);
        eventParams.setExecuteStepCount(String.valueOf(executeCount));
        eventParams.setInstanceId(CashierActions.createInstantId(o));
        eventParams.setDuration(CashierActions.dTime());
        eventParams.setResult(render_cashier_start);
        if (WLStrUtil.isNotBlank(s)) {
            eventParams.setOrderid(s);
        }
        CashierActions.cashierAction(actionType, eventParams);
    }

    /**
     * Uses t0 itself as the duration instead of measuring from the shared T0, so the value is sent
     * exactly as passed; for example, t0 = 250 sends duration 250.
     */
    public static void recordCoreTrackingH5(CashierActions.ActionType actionType, int executeCount, Object o, String step, String render_cashier_start, String s, long t0) {
        CoreNativeEventParams eventParams = new CoreNativeEventParams();
        eventParams.setStep(step);
        eventParams.setExecuteStepCount(String.valueOf(executeCount));
        eventParams.setInstanceId(CashierActions.createInstantId(o));
        eventParams.setDuration(t0);
        eventParams.setResult(render_cashier_start);
        if (WLStrUtil.isNotBlank(s)) {
            eventParams.setOrderid(s);
        }
        CashierActions.cashierAction(actionType, eventParams);
    }

    /**
     * Fills a JS-bridge error event. Whether it is sent depends on cashierAction's checks of the
     * params class and the actionType.
     */
    public static void h5JsBridgeErrorTracking(CashierActions.ActionType actionType, int executeCount, String funcName, String funcParams, String msg, String webUrl, String reason) {
        H5JsbridgeErrorParams eventParams = new H5JsbridgeErrorParams();
        eventParams.setExecuteStepCount(String.valueOf(executeCount));
        eventParams.setErrorMessage(msg);
        eventParams.setReason(reason);
        eventParams.setWebUrl(webUrl);
        eventParams.setFuncName(funcName);
        eventParams.setFuncParam(funcParams);
        eventParams.setDuration(CashierActions.dTime());
        CashierActions.cashierAction(actionType, eventParams);
    }

    public static void h5WebViewErrorTracking(CashierActions.ActionType actionType, int executeCount, String errorResUrl, String resource, String msg, String errorCode) {
        H5WebErrorEventParams eventErrorParams = new H5WebErrorEventParams();
        eventErrorParams.setExecuteStepCount(String.valueOf(executeCount));
        // resource is sent as the event content.
        eventErrorParams.setContent(resource);
        eventErrorParams.setErrorMessage(msg);
        // errorResUrl is stored as resourceUrl and errorCode as reason.
        eventErrorParams.setResourceUrl(errorResUrl);
        eventErrorParams.setReason(errorCode);
        eventErrorParams.setDuration(CashierActions.dTime());

        CashierActions.cashierAction(actionType, eventErrorParams);

    }

    /**
     * T0 lives in CashierActions. These delegates let callers set and read the one shared start
     * time that dTime measures from.
     */
    public static void setT0(long t0) {
        CashierActions.setT0(t0);
    }

    public static long getT0() {
        return CashierActions.getT0();
    }
}
