/*
 * Fetches attribution from the server and hands the result back to the activity handler.
 * scheduleAttribution arms a zero-delay timer on its own thread. When the timer fires, the request
 * is queued on a serial executor and posted with the app token. If that yields null or an
 * unsuccessful reply, it is posted again to the legacy GetDeepLink URL. A successful reply's media
 * string is copied into AttributionResponseData, its JSON url becomes a deeplink Uri, and the data
 * goes to processAttribution. Delivery is skipped once the weakly held activity handler has been
 * collected.
 */
package attribution;

import android.net.Uri;
import android.text.TextUtils;

import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.LogUtil2;

import app.api.ApiUrls;

import attribution.contract.ActivityHandler;
import attribution.contract.AttributionHandler;
import attribution.executor.DelayedExecutor;
import attribution.executor.DelayedTimer;
import attribution.executor.SerialExecutor;

import deeplinks.entity.AttributionResponseData;
import deeplinks.entity.ResponseData;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultAttributionHandler implements AttributionHandler {

    /**
     * Held weakly so this handler does not keep the activity handler alive. dispatchAttribution
     * checks for a cleared reference before delivering.
     */
    private WeakReference<ActivityHandler> activityHandlerRef;
    private DelayedExecutor executor;

    private static final String TASKER_NAME = "Attribution Tasker";
    private DelayedTimer timer;
    private String appToken;

    public DefaultAttributionHandler(ActivityHandler activityHandler) {
        executor = new SerialExecutor("AttributionHandler");
        timer = new DelayedTimer(new Runnable() {
            @Override
            public void run() {
                onTimerFired();
            }
        }, TASKER_NAME);
        // The token is copied once here, so a later setActivityHandler with another handler does
        // not change the request target.
        appToken = activityHandler.getAppToken();
        setActivityHandler(activityHandler);
    }

    private String buildRequestBody(ActivityHandler activityHandler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("modelType", activityHandler.getStore().modelType);
            jsonObject.put("osVersion", activityHandler.getStore().osVersion);
            jsonObject.put("requestId", activityHandler.getStore().requestId);
            jsonObject.put("resolutionRatio", activityHandler.getStore().resolutionRatio);
            jsonObject.put("imei", activityHandler.getStore().imei);
            // The oaid value comes from AppConfig.lastMessage, not from the store.
            jsonObject.put("oaid", AppConfig.lastMessage);
            // "model" sends the store's modelType again under a second key.
            jsonObject.put("model", activityHandler.getStore().modelType);
            return jsonObject.toString();
        } catch (JSONException e) {
            // On a JSON error the caller still sends the request, with an empty body.
            return "";
        }
    }

    private void dispatchAttribution(final AttributionResponseData data) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ActivityHandler activityHandler = activityHandlerRef.get();
                if (activityHandler == null) {
                    return;
                }
                deliverAttribution(activityHandler, data);
            }
        });
    }

    private void deliverAttribution(ActivityHandler activityHandler, AttributionResponseData data) {
        parseMediaUrl(data);
        activityHandler.processAttribution(data);
    }

    private void parseMediaUrl(AttributionResponseData data) {
        if (TextUtils.isEmpty(data.getMediaData())) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data.getMediaData());
            String url = jsonObject.optString("url", null);
            if (TextUtils.isEmpty(url)) {
                return;
            }
            data.deeplink = Uri.parse(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onTimerFired() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                sendAttributionRequest();
            }
        });
    }

    private void sendAttributionRequest() {
        String body = buildRequestBody(activityHandlerRef.get());
        ResponseData responseData = AttributionApi.requestAttribution(body, appToken);
        LogUtil2.debug("sendAttributionRequestI:  " + String.valueOf(responseData));
        // A null reply from an I/O error, or an unsuccessful one, falls back to the legacy
        // endpoint. If that also fails, nothing is delivered.
        if (responseData == null || !responseData.isSuccessful()) {
            sendLegacyAttributionRequest();
            return;
        }
        AttributionResponseData data = new AttributionResponseData();
        data.setMediaData(responseData.getMediaData());
        dispatchAttribution(data);
    }

    private void sendLegacyAttributionRequest() {
        String body = buildRequestBody(activityHandlerRef.get());
        ResponseData responseData = AttributionApi.requestLegacyAttribution(body, ApiUrls.apiHost + "/Action/GetDeepLink");
        LogUtil2.debug("sendAttributionRequestIOld:  " + String.valueOf(responseData));
        if (responseData == null || !responseData.isSuccessful()) {
            return;
        }
        AttributionResponseData data = new AttributionResponseData();
        data.setMediaData(responseData.getMediaData());
        dispatchAttribution(data);
    }

    @Override
    public void setActivityHandler(ActivityHandler activityHandler) {
        activityHandlerRef = new WeakReference<>(activityHandler);
    }

    @Override
    public void scheduleAttribution() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // A delay of 0 runs the request as soon as the timer thread is free. scheduleAfter
                // first cancels any run not yet started, so repeated calls collapse into one
                // pending request.
                timer.scheduleAfter(0);
            }
        });
    }
}
