/*
 * Holds the shared event buffer and builds event payloads. Common per-event fields come from
 * initParams, which reads network state and PayInit settings. build turns a batch into a Gson JSON
 * array. The buffer is a copy-on-write list, so serializing one batch sees a fixed snapshot even
 * while other threads append.
 */
package com.dortemex.paysdk.monitor;

import android.content.Context;

import com.google.gson.Gson;
import com.dortemex.paysdk.app.PayInit;
import com.dortemex.paysdk.utils.WLNetworkUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * WLRequestParams上送参数
 */
public final class WLRequestParams {

    /**
     * AccountSender.postAccounts replaces this whole list, so callers must read the field each
     * time instead of keeping a reference.
     */
    public static List<Map<String, Object>> data = new CopyOnWriteArrayList<>();

    public WLRequestParams() {
    }

    public synchronized void add(Map<String, Object> params) {
        data.add(params);
    }

    public static synchronized String build(List<Map<String, Object>> params) {
        String jsonData = new Gson().toJson(params);
        return jsonData;
    }


    /**
     * uuid and sid both come from PayInit.uuid, while deviceID comes from the separate
     * PayInit.UUID field.
     */
    public static Map<String, Object> initParams(Context context) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("network", WLNetworkUtil.getNetInfo(context));
        map.put("app_id", "adr");
        map.put("url", PayInit.cashier_base_url);
        map.put("uuid", PayInit.uuid);
        map.put("deviceID", PayInit.UUID);
        map.put("sid", PayInit.uuid);
        map.put("app_version", PayInit.AppVersion);
        map.put("app_name", PayInit.AppName);
        return map;
    }

}
