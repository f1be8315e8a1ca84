/*
 * Forwards cashier workflow and error events as JSON to the host's TrackAction, and keeps the
 * shared start time T0 that durations are measured from. AccountSender's builders call dTime and
 * createInstantId while filling params, then call cashierAction. cashierAction adds order details
 * from PayInit to core events, tags events native or h5, and serializes them with GsonUtils.
 * Nothing is sent while PayInit.trackAction is null.
 */
package com.dortemex.paysdk.monitor;

import com.dortemex.paysdk.app.PayInit;
import com.dortemex.paysdk.monitor.events.CommonEventParams;
import com.dortemex.paysdk.monitor.events.CoreNativeEventParams;
import com.dortemex.paysdk.utils.GsonUtils;
import com.dortemex.paysdk.utils.WLDeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * track
 */
public final class CashierActions {

    private static long T0;

    public static long getT0() {
        return T0;
    }

    public static void setT0(long t0) {
        T0 = t0;
    }

    public enum ActionType {
        /**
         * Both core types send the same value, cashierWorkFlow; only the cashierType field set in
         * cashierAction tells them apart. cashierAction never matches NETPERFORMANCE, so nothing
         * is sent for it.
         */
        CORE_TRACKING("cashierWorkFlow"), WEB_ERROR("webError"), JSBRIDGE_ERROR("jsBridgeError"), NETPERFORMANCE("netPerformance"),H5_CORE_TRACKING("cashierWorkFlow");

        public String value;

        ActionType(String value) {
            this.value = value;
        }
    }

    public static long dTime() {
        // Milliseconds since T0; for example, T0 = 1000 and now = 1500 gives 500. Until setT0 is
        // called T0 is 0, so this returns the full epoch time.
        return System.currentTimeMillis() - T0;
    }

    /**
     * Creates a new SimpleDateFormat on each call because that class is not thread-safe.
     */
    public static String currentTime() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");//设置日期格式
        String time = df.format(new Date(System.currentTimeMillis()));
        return time;
    }

    /**
     * Joins a 14-digit local timestamp, o's hash code in decimal (with a minus sign if negative)
     * and the last eight characters of the device id. Throws if o is null or the device id is
     * shorter than eight characters.
     */
    public static String createInstantId(Object o) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = df.format(new Date());
        int objectHashCode = o.hashCode();
        String deviceId = WLDeviceInfo.getDeviceID(PayInit.context);
        String s = deviceId.substring(deviceId.length() - 8);
        return time + objectHashCode + s;
    }

    /**
     * @param actionType 事件埋点类型
     * @param params     参数
     */
    public static void cashierAction(ActionType actionType, CommonEventParams params) {
        // Core events receive the order type, type and source, plus a price label chosen by
        // whether the pay price is exactly zero.
        if (params instanceof CoreNativeEventParams) {
            params.setOrderType(PayInit.getInstance().getOrderType());
            params.setType(PayInit.getInstance().getType());
            params.setPayInfo(PayInit.getInstance().getPayPrice() == 0 ? "0元" : "非0元");
            params.setSource(PayInit.getInstance().getSource());
            if (null != PayInit.trackAction) {
                try {
                    if (actionType == ActionType.CORE_TRACKING) {
                    params.setCashierType("native");
                    PayInit.trackAction.doTrack(actionType.value, new JSONObject(GsonUtils.toJson(params)));
                }
                    if (actionType == ActionType.H5_CORE_TRACKING) {
                        params.setCashierType("h5");
                        PayInit.trackAction.doTrack(actionType.value, new JSONObject(GsonUtils.toJson(params)));
                    }
                } catch (JSONException e) {
                    // A failed JSON conversion only prints the stack trace, and the event is
                    // dropped.
                    e.printStackTrace();
                }
            }
        } else {
            //error
            params.setCashierType("h5");
            // All other params are tagged h5 before the null check, and are sent only for
            // WEB_ERROR or JSBRIDGE_ERROR.
            if (null != PayInit.trackAction) {
                try {
                    if (actionType == ActionType.WEB_ERROR) {
                        PayInit.trackAction.doTrack(actionType.value, new JSONObject(GsonUtils.toJson(params)));
                    } else if (actionType == ActionType.JSBRIDGE_ERROR) {
                        PayInit.trackAction.doTrack(actionType.value, new JSONObject(GsonUtils.toJson(params)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
