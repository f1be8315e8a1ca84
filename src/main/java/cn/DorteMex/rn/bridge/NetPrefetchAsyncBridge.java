package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.rn.prefetch.PrefetchApiNetRequestEntity;
import cn.DorteMex.rn.prefetch.PrefetchWorkerPool;
import cn.DorteMex.ui.DTReportAPI;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;
import com.dortemex.rn.error.ExceptionMessage;
import com.dortemex.rn.error.RNErrorMessageUtils;
import com.dortemex.rn.error.RNErrorType;
import com.google.gson.Gson;

/**
 * @方法名：netPrefetch
 * @业务场景：网络接口预请求，结果缓存在 PrefetchWorkerPool 中，供页面请求时命中
 * @方法参数：对象类型（PrefetchApiNetRequestEntity 的字段）
 * {
 * "biz": "业务包名",
 * "url": "接口地址",
 * "params": "请求参数 JSON",
 * "queryParamKey": "prefetchKey",
 * "queryParamValue": "{\"prefetchKey\":\"...\"}",
 * "expireTime": 30,
 * "requireUser": true, "requireCar": true, "requireLocation": true
 * }
 */
public class NetPrefetchAsyncBridge implements NativeAsyncBridgeInterface {
    @Override
    public void call(Activity mActivity, ReadableMap paramsMap, Callback successCallback, Callback errorCallback) {
        try {
            PrefetchApiNetRequestEntity prefetchApiNetRequest = new Gson().fromJson(
                    new Gson().toJson(paramsMap.toHashMap()), PrefetchApiNetRequestEntity.class);
            if (prefetchApiNetRequest == null || TextUtils.isEmpty(prefetchApiNetRequest.url)) {
                if (errorCallback != null) {
                    errorCallback.invoke("url is empty");
                }
                return;
            }
            new PrefetchWorkerPool().prefetchApiNet(prefetchApiNetRequest, null, null);
            if (successCallback != null) {
                successCallback.invoke();
            }
        } catch (Exception exception) {
            DTReportAPI.reportError(exception, null);
            RNErrorMessageUtils.sendMessage(new ExceptionMessage(RNErrorType.BRIDGE_EXCEPTION, exception));
        }
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "netPrefetch";
    }
}
