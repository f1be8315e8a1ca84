/*
 * Sends the server's awareness labels to the HMS location content provider at most once per daily
 * window. syncLabels checks the push-notice switch and the channel. It then compares the last
 * successful request with the most recent 8:30 boundary and fetches labels tagged with the device
 * brand. On success it stores the request time and passes the labels as JSON to sendLabelsToHms,
 * which calls the provider's location_fence_settings method with a bundle. saveLabels is a direct
 * entry to that same send step.
 */
package cn.DorteMex.awareness;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import cn.DorteMex.Activity.Address.BundleFactory;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ChannelHelper;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.TextUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;

import app.util2.GsonUtils2;

import app.address.RetrofitServiceHelper;

import schedulers.RxSchedulers;

public class LabelSync {

    public static final String TAG = "NoticeFence_thLabel";
    public static final String PROVIDER_AUTHORITY = "com.huawei.hms.contentprovider";
    public static final String FEATURES_PACKAGE = "com.huawei.hms.location.features";
    public static final String FEATURES_URI = "content://" + PROVIDER_AUTHORITY + "/" + FEATURES_PACKAGE;
    public static final String AUTHORITY_URI = "content://" + PROVIDER_AUTHORITY;
    public static final String BUNDLE_KEY = "hms_cp_bundle_key";
    public static final String CALLING_PACKAGE = "calling_package";
    public static final String APP_ID = "app_id";
    public static final String MT_LABELS = "mt_labels";
    public static final String SETTING_TYPE = "setting_type";
    public static final String LOCATION_FENCE_SETTINGS = "location_fence_settings";
    public static final String LABELS_LAST_REQUEST_TIME = "hw_labels_last_request_time";

    public static void syncLabels(Context context) {
        if (context == null || !AppState.enablePushNotice) {
            return;
        }
        //限定渠道
        int channel = ChannelHelper.getChannel();
        // Only channels 2 and 5 sync; every other channel returns without a request.
        if (channel == 2 || channel == 5) {
            long now = System.currentTimeMillis();
            long lastRequestTime = SpUtil.getLong(LABELS_LAST_REQUEST_TIME, 0L);

            // The window starts at 08:30:00.000 local time today, or yesterday if now is earlier.
            // Example: at Tue 07:00 the boundary is Mon 08:30, so a stored Mon 09:00 request means
            // skip. At Tue 08:31 the boundary moves to Tue 08:30, so the same record is too old
            // and a fetch runs.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(now);
            calendar.set(Calendar.HOUR_OF_DAY, 8);
            calendar.set(Calendar.MINUTE, 30);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            if (now < calendar.getTimeInMillis()) {
                calendar.add(Calendar.DAY_OF_YEAR, -1);
            }

            // The stored time defaults to 0, so the first call on a device always passes this
            // check.
            if (lastRequestTime >= calendar.getTimeInMillis()) {
                return;
            }

            Map<String, Object> map = new HashMap<>();
            RetrofitServiceHelper.createServiceWith(map,"deviceVendor",Build.BRAND,13,AwarenessService.class)
                    .queryLabelList(GsonUtils2.toRequestBody(map))
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.io())
                    .subscribe(new BaseObserver<Response<AwarenessLabel>>() {
                        @Override
                        public void onResponse(boolean success, Response<AwarenessLabel> response) {
                            if (response != null && response.isSuccessful() && response.getData() != null) {
                                // The stored time is `now` from before the request, and it is
                                // written only on a successful response with data. A failed or
                                // empty response leaves the window open, so the next call retries.
                                SpUtil.putLong(LABELS_LAST_REQUEST_TIME, now);

                                List<AwarenessLabel.Label> labels = response.getData().getLabels();
                                // An empty list serializes to "[]", so the provider never receives
                                // the JSON literal null for a missing list.
                                if (labels == null) {
                                    labels = new ArrayList<>();
                                }
                                String labelsJson = new Gson().toJson(labels);
                                sendLabelsToHms(context, labelsJson);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    public static void sendLabelsToHms(Context context, String labelsJson) {
        // The bundle identifies the caller to the HMS provider by the bundle key, features URI and
        // calling package; the parameters below are added on top.
        Bundle bundle = BundleFactory.create(
                BUNDLE_KEY,
                FEATURES_URI,
                CALLING_PACKAGE,
                "cn.DorteMex.android");

        // 传参
        bundle.putString(APP_ID, "YOUR_HMS_APP_ID"); // HMS提供的App id。
        bundle.putInt(SETTING_TYPE, 2);
        bundle.putString(MT_LABELS, TextUtil.nullToEmpty(labelsJson)); // 自定义标签
        try {
            Uri uri = Uri.parse(AUTHORITY_URI);
            // On a device without this provider authority, ContentResolver.call throws
            // IllegalArgumentException. That is caught below and reported, so the sync fails
            // without crashing the caller.
            Bundle results = context.getContentResolver().call(uri,
                    LOCATION_FENCE_SETTINGS,
                    null,
                    bundle);

            if (results != null) {
                results.getInt("statusCode", -1);
            }

        } catch(NullPointerException e) {
            DTReportAPI.reportException(e, null);
        } catch (IllegalArgumentException e) {
            e.getMessage();
            DTReportAPI.reportException(e, null);
        }
    }

    public static void saveLabels(Context applicationContext, String labelsJson) {
        // Skips the channel, time-window and switch checks in syncLabels and sends the given JSON
        // straight away.
        sendLabelsToHms(applicationContext, labelsJson);
    }
}
