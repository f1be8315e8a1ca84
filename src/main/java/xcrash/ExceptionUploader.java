package xcrash;

import android.os.Build;
import android.text.TextUtils;

import com.dortemex.android.lib.dt.core.ContextHolders;
import com.dortemex.android.lib.dt.core.DtVersion;
import com.dortemex.android.lib.dt.core.log.ThDtLog;
import com.dortemex.android.lib.dt.core.network.HttpCallback;
import com.dortemex.android.lib.dt.core.network.HttpMethod;
import com.dortemex.android.lib.dt.core.network.HttpTaskManager;
import com.dortemex.android.lib.dt.core.network.RequestHelper;
import com.dortemex.android.lib.dt.core.util.ContextUtils;
import com.dortemex.android.lib.dt.core.util.DeviceUtils;
import com.dortemex.android.lib.dt.core.util.ToolsUtils;
import com.dortemex.android.lib.dt.core.util.TraceSessionManager;
import com.dortemex.android.lib.dt.crash.CrashTypeEnum;
import com.dortemex.android.lib.dt.crash.RNSourceMapList;
import com.dortemex.android.lib.dt.crash.ThCrash;
import com.dortemex.android.lib.dt.crash.network.ThCrashApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uploads the crashes, ANRs and custom exceptions that the app reports itself (not read from an
 * xCrash file), in the body form of the crash files' report: exception, app and device info, a
 * sign over them and the trace session.
 */
public class ExceptionUploader {

    private static final ExceptionUploader INSTANCE = new ExceptionUploader();

    private ExceptionUploader() {
    }

    public static ExceptionUploader getInstance() {
        return INSTANCE;
    }

    /**
     * An ANR with the trace of the other threads.
     */
    public void uploadAnr(String type, String stack, String des, String name, List<RNSourceMapList> rnSourceMapLists,
                  JSONObject jsonObject, String exceptionDes, String otherTrace) {
        send(type, stack, des, name, rnSourceMapLists, jsonObject, exceptionDes, otherTrace, true);
    }

    /**
     * A crash or custom exception; with isSync false the upload is queued on the task thread.
     */
    public void upload(String type, String stack, String des, String name, List<RNSourceMapList> rnSourceMapLists,
                  JSONObject jsonObject, String exceptionDes, boolean isSync) {
        send(type, stack, des, name, rnSourceMapLists, jsonObject, exceptionDes, null, isSync);
    }

    private void send(final String type, final String stack, final String des, final String name,
                      final List<RNSourceMapList> rnSourceMapLists, final JSONObject jsonObject,
                      final String exceptionDes, final String otherTrace, boolean isSync) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                post(type, stack, des, name, rnSourceMapLists, jsonObject, exceptionDes, otherTrace);
            }
        };
        if (isSync) {
            task.run();
        } else {
            HttpTaskManager.execute(task);
        }
    }

    private void post(String type, String stack, String des, String name, List<RNSourceMapList> rnSourceMapLists,
                      JSONObject jsonObject, String exceptionDes, String otherTrace) {
        try {
            boolean crashType = CrashTypeEnum.isIncluded(type);
            String exceptionName = TextUtils.isEmpty(name) ? type : name;
            String exceptionDesc = !TextUtils.isEmpty(des) ? des : exceptionDes;
            Map<String, Object> exceptionMap = new HashMap<>();
            exceptionMap.put("exceptionType", crashType ? "crash" : type);
            if (crashType) {
                exceptionMap.put("exceptionSubType", type);
            }
            exceptionMap.put("exceptionName", exceptionName);
            exceptionMap.put("exceptionDesc", exceptionDesc);
            exceptionMap.put("exceptionStack", stack);
            String exceptionId = ToolsUtils.getStringMD5(type + "&" + exceptionName + "&" + stack);
            exceptionMap.put("exceptionId", exceptionId);
            if (!TextUtils.isEmpty(exceptionDes)) {
                exceptionMap.put("customExceptionDes", exceptionDes);
            }
            if (!TextUtils.isEmpty(otherTrace)) {
                exceptionMap.put("otherThreads", otherTrace);
            }
            if (rnSourceMapLists != null && !rnSourceMapLists.isEmpty()) {
                JSONArray maps = new JSONArray();
                for (RNSourceMapList map : rnSourceMapLists) {
                    maps.put(new JSONObject().put("biz", map.getBiz()).put("version", map.getVersion()));
                }
                exceptionMap.put("rnSourceMaps", maps);
            }
            if (jsonObject != null) {
                exceptionMap.put("extra", jsonObject);
            }

            String appVersion = ContextUtils.getAppVersion(ContextHolders.getContext());
            Map<String, Object> appInfoMap = new HashMap<>();
            appInfoMap.put("appId", ThCrash.getAppId());
            appInfoMap.put("appVersion", appVersion);
            appInfoMap.put("appBuildCode", ThCrash.getBuildCode());
            appInfoMap.put("channels", ThCrash.getChannel());
            appInfoMap.put("sdkVersion", DtVersion.version);
            appInfoMap.put("userId", ThCrash.getUserId());

            Map<String, Object> deviceInfoMap = new HashMap<>();
            deviceInfoMap.put("model", DeviceUtils.getMobileModel());
            deviceInfoMap.put("osVersion", Build.VERSION.RELEASE);
            deviceInfoMap.put("uuid", DeviceUtils.androidID);

            Map<String, Object> map = new HashMap<>();
            map.put("exceptionInfo", new JSONObject(exceptionMap));
            map.put("deviceInfo", new JSONObject(deviceInfoMap));
            map.put("appInfo", new JSONObject(appInfoMap));
            JSONObject body = new JSONObject(map);
            String source = exceptionId + "&" + exceptionName + "&" + exceptionDesc;
            String param = ThCrash.getAppId() + "&" + appVersion + "&" + ThCrash.getBuildCode() + "&"
                    + ThCrash.getChannel() + "&" + DtVersion.version;
            body.put("sign", ToolsUtils.sign(source + "&" + param + "&" + DeviceUtils.androidID));
            body.put("trace", new JSONObject().put("sessionId", TraceSessionManager.getTraceSessionId()));

            new RequestHelper.Builder(HttpMethod.POST, ThCrashApi.API_EXCEPTION)
                    .jsonData(body.toString())
                    .callback(new HttpCallback.JsonCallback() {
                        @Override
                        public void onResponse(JSONObject response) {
                            ThDtLog.v("custom report onResponse = " + response);
                        }

                        @Override
                        public void onFailure(int failCode, String failMessage) {
                            ThDtLog.v("custom report onFailure :" + failMessage);
                        }
                    }).execute();
        } catch (Exception e) {
            ThDtLog.e("ThCrashLog", "custom report error: " + e.getMessage());
        }
    }
}
