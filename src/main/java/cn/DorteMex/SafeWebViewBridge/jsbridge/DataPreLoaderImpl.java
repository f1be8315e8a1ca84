/*
 * Builds the two JSON payloads a hybrid page is preloaded with: a biz step carrying the host
 * Activity's launch extras and an env step carrying car, device, user, location and A/B test data.
 * getEnvData collects its parts through the public getters below. Each getter returns JSON text,
 * or an empty string, which means that key is left out. Both builders catch their exceptions and
 * return whatever object they had, so a caller may get an empty JSONObject instead of an error.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.abtest.ABData;
import cn.DorteMex.abtest.ABTestUtils;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.bridge.container.lifecycle.THWebview;
import cn.DorteMex.bridge.preload.HybridDataPreLoader;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.LocationForH5;
import cn.DorteMex.domain.User;
import cn.DorteMex.util.JsBridgeHandler;
import cn.dortemex.baseutility.util.GsonUtil;

import com.dortemex.android.models.ModelsManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataPreLoaderImpl implements HybridDataPreLoader {

    @Override
    public JSONObject getBizData(Context context, String key, long time, THWebview webview) {
        JSONObject data = new JSONObject();

        try {
            // The key must be JSON object text; otherwise this throws, the catch below runs, and
            // an object with no step or data is returned.
            JSONObject paramObj = new JSONObject(key);
            paramObj.optString("source");

            /*
             * 将 Activity 启动 Intent 中基本类型的 extras 传给 H5
             */
            JSONObject intentDataObj = new JSONObject();
            // A context that is not a FragmentActivity makes this cast throw ClassCastException,
            // which the same catch absorbs.
            FragmentActivity activity = (FragmentActivity) context;
            Intent intent = activity.getIntent();
            if (intent != null && intent.getExtras() != null && !intent.getExtras().isEmpty()) {
                JSONObject extObj = new JSONObject();
                for (String ks : intent.getExtras().keySet()) {
                    Object v = intent.getExtras().get(ks);
                    if (v == null) {
                        continue;
                    }
                    // Only String and these boxed primitive types are copied; bundles,
                    // parcelables, arrays and other values are skipped. Example: extras {id=5,
                    // tag="a", list=[...]} become ext {"id":5,"tag":"a"}.
                    if (v instanceof String || v instanceof Integer || v instanceof Float || v instanceof Double || v instanceof Long || v instanceof Boolean) {
                        extObj.put(ks, v);
                    }
                }
                intentDataObj.put("ext", extObj);
            }
            // Result shape: {"step":"biz","data":{"intent":{"ext":{...}}}}; with no extras, intent
            // is an empty object.
            JSONObject bizObj = new JSONObject();
            bizObj.put("intent", intentDataObj);

            data.put("step", "biz");
            data.put("data", bizObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public JSONObject getEnvData(Context context, String key, String url, THWebview webview) {
        JSONObject envData = new JSONObject();
        JSONObject dataObj = new JSONObject();
        try {
            // Each getter runs twice, once for the emptiness test and once for the value. A
            // non-empty string that is not a JSON object throws JSONException, which skips every
            // later key and leaves envData without step or data.
            if (!TextUtils.isEmpty(getDefaultCar(context))) {
                dataObj.put("car", new JSONObject(getDefaultCar(context)));
            }
            if (!TextUtils.isEmpty(getDeviceID(context, key, webview))) {
                dataObj.put("device", new JSONObject(getDeviceID(context, key, webview)));
            }
            if (!TextUtils.isEmpty(getUserInfo(context, key, webview))) {
                dataObj.put("user", new JSONObject(getUserInfo(context, key, webview)));
            }
            if (!TextUtils.isEmpty(getLocation(context))) {
                dataObj.put("location", new JSONObject(getLocation(context)));
            }

            List<ABData> allABDatas = ABTestUtils.getAllABDatas(context);
            if (allABDatas != null) {
                String time = String.valueOf(ABTestUtils.getABTime(context));
                JSONObject abTestTimeObj = new JSONObject();
                abTestTimeObj.put("time", time);
                // The A/B list is serialized with Gson and reparsed as a JSONArray so it nests as
                // real JSON beside the time string.
                abTestTimeObj.put("data", new JSONArray(GsonUtil.toJson(allABDatas)));
                dataObj.put("abTest", abTestTimeObj);
            }
            dataObj.toString(2);
            envData.put("step", "env");
            envData.put("data", dataObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return envData;
    }

    /**
     * Returns the current car, tidied and converted to a user vehicle model, as JSON; empty when
     * the context is not a FragmentActivity or no car is set.
     */
    public String getDefaultCar(Context context) {
        String envCarStr = "";
        if (context instanceof FragmentActivity) {
            PriviRaDetailModel model = ModelsManager.getInstance().getCurrentCar();
            if (model != null) {
                // 需要页面清洗的数据
                PriviRaDetailModel historyDetailModel = BridgeDataUtil.tidyCarModel(model);
                envCarStr = GsonUtil.toJson(JaldaTiaUtil.toUserVehicleModel(historyDetailModel));
            }
        }
        return envCarStr;
    }

    public String getDeviceID(Context context, String key, THWebview webview) {
        // The one-element array lets the anonymous callback store the result. The value returned
        // comes from the callback only if getDeviceInfo calls it before returning; otherwise the
        // empty string is returned.
        final String[] deviceIDData = {""};
        JsBridgeHandler.getInstance().getDeviceInfo(context, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                deviceIDData[0] = data;
            }
        });
        return deviceIDData[0];
    }

    public String getLocation(Context context) {
        if (context instanceof FragmentActivity) {
            try {
                // Any exception while reading or serializing is printed and becomes an empty
                // string, so getEnvData leaves out the location key; getUserInfo follows the same
                // rule.
                LocationForH5 locationForH5 = BridgeDataUtil.getLocation();
                return GsonUtil.toJson(locationForH5);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    @SuppressLint("CheckResult")
    public String getUserInfo(Context context, String key, THWebview webview) {
        if (context instanceof FragmentActivity) {
            try {
                User user = BridgeDataUtil.getUserInfo();
                return GsonUtil.toJson(user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
