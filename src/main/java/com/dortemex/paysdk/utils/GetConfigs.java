/*
 * Fetches cashier settings from the server and caches them in shared preferences. getConfigs
 * builds a JSON body, sends it through the GoRequest builder, and parses the reply in the success
 * callback. Only a reply whose code is SUCCESS updates the cached timeout, monitor and downgrade
 * values, which are stored through SharedPreferencesMgr under the constants below.
 */
package com.dortemex.paysdk.utils;

import cn.DorteMex.util.StringUtils;

import cn.dortemex.gohttp.callback.ResultCallback;
import cn.dortemex.gohttp.exception.GoHttpException;
import cn.dortemex.gohttp.request.GoRequest;
import cn.dortemex.gohttp.request.GoRequestParams;

import com.dortemex.paysdk.net.adapter.CommonRequestAdapter;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each constant is used twice: as the key inside the reply's res object and as the preference key
 * the value is stored under, so renaming one changes both.
 */
public final class GetConfigs {
    /**
     * 超时时间
     */
    public static final String WEBVIEW_ERROR_PAGE_TIME_OUT = "time_out";
    /**
     * 监控
     */
    public static final String MONITOR_OPEN = "open_monitor";
    /**
     * 服务端降级
     */
    public static final String DOWNGRADING_STRATEGY = "downgrade";


    private static final String GET_CONFIGS = "/cashier/v2/getConfig";


    public static void getConfigs() {
        // The body carries only terminalType and version; GsonUtils.toJson turns the map into a
        // string such as {"terminalType":"paysdk_c","version":"3.5.7"}, with key order left to the
        // HashMap.
        HashMap params = StringUtils.hashMapOf(
                "terminalType", "paysdk_c",
                "version", "3.5.7"

        );
        final GoRequestParams goRequestParams = new GoRequestParams();
        goRequestParams.json = GsonUtils.toJson(params);
        GoRequest.create(CommonRequestAdapter.class)
                .method(0)

                .params(goRequestParams)
                .callback(
                        new ResultCallback<String>() {
                            @Override
                            public void onSuccess(Call call, Response response, String results) {

                                try {
                                    JSONObject jsonObject = new JSONObject(results);
                                    // getString throws JSONException when code is absent, so such
                                    // a reply goes to the catch below instead of being skipped.
                                    if ("SUCCESS".equals(jsonObject.getString("code"))) {

                                        JSONObject res = jsonObject.getJSONObject("res");
                                        // Values are written one at a time: if open_monitor is
                                        // missing, time_out is already stored, getBoolean throws,
                                        // and the catch then sets downgrade to false, leaving a
                                        // partial update.
                                        SharedPreferencesMgr.setLong(GetConfigs.WEBVIEW_ERROR_PAGE_TIME_OUT,
                                                res.getLong(WEBVIEW_ERROR_PAGE_TIME_OUT));

                                        SharedPreferencesMgr.setBoolean(GetConfigs.MONITOR_OPEN,
                                                res.getBoolean(MONITOR_OPEN));
                                        SharedPreferencesMgr.setBoolean(GetConfigs.DOWNGRADING_STRATEGY,
                                                res.getBoolean(DOWNGRADING_STRATEGY));
                                        WLLog.e("paysdk",
                                                "cashier/v2/getConfig is\uff1a" + results);
                                        // Reads each value back with a fallback (15000, true,
                                        // false) and logs it next to the raw reply.
                                        WLLog.e("paysdk",
                                                "cashier/v2/getConfig is\uff1a" + SharedPreferencesMgr.getLong(GetConfigs.WEBVIEW_ERROR_PAGE_TIME_OUT,
                                                        15000L));
                                        WLLog.e("paysdk",
                                                "cashier/v2/getConfig is\uff1a" + SharedPreferencesMgr.getBoolean(GetConfigs.MONITOR_OPEN,
                                                        true));
                                        WLLog.e("paysdk",
                                                "cashier/v2/getConfig is\uff1a" + SharedPreferencesMgr.getBoolean(GetConfigs.DOWNGRADING_STRATEGY,
                                                        false));

                                    }
                                } catch (JSONException e) {
                                    // Any parse error, whether the body is not JSON or a key is
                                    // missing, resets the downgrade flag to false; timeout and
                                    // monitor keep whatever they hold at that point.
                                    e.printStackTrace();
                                    SharedPreferencesMgr.setBoolean(GetConfigs.DOWNGRADING_STRATEGY,
                                            false);
                                }

                            }

                            @Override
                            public void onFailure(GoHttpException ex) {

                            }
                        })
                .execute();
    }


}
