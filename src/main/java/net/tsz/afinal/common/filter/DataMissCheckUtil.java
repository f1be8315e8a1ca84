package net.tsz.afinal.common.filter;

import android.text.TextUtils;

import cn.DorteMex.ui.DTReportAPI;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data-miss check of API replies: for the checks a request is configured with
 * (MainApiDataCheckEnum, or the generic code check), reports through DTReportAPI when the reply's
 * code is not 10000, success is false, data is missing, or the list in data is empty. It never
 * changes or filters the reply.
 */
public final class DataMissCheckUtil {

    private static final String SUCCESS_CODE = "10000";
    private static final Gson GSON = new Gson();

    private DataMissCheckUtil() {
    }

    /**
     * Checks a reply already converted to an object (a bean or a JSON tree): its code, message,
     * success and data members are read from its JSON form.
     */
    public static void check(String requestUrl, DTReportAPI.DataMissType[] typeList,
                             String[] otherMeaningfulCodes, Object response) {
        if (typeList == null || typeList.length == 0) {
            return;
        }
        try {
            JsonElement tree = response instanceof JsonElement ? (JsonElement) response : GSON.toJsonTree(response);
            String errorCode = null;
            String msg = null;
            boolean isSuccess = true;
            JsonElement data = null;
            if (tree != null && tree.isJsonObject()) {
                JsonObject object = tree.getAsJsonObject();
                errorCode = getString(object, "code", "Code");
                msg = getString(object, "message", "Message");
                JsonElement success = getMember(object, "success", "Success");
                if (success != null && success.isJsonPrimitive()) {
                    isSuccess = success.getAsBoolean();
                }
                data = getMember(object, "data", "Data");
            }
            checkCommonDataMissAndReport(requestUrl, "", "", msg, errorCode, isSuccess, data, typeList,
                    otherMeaningfulCodes);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }

    /**
     * Runs each configured check on the reply fields and reports every miss found.
     *
     * @param data the data member of the reply, null when absent or not an object/array
     */
    public static void checkCommonDataMissAndReport(String requestUrl, String traceId, String requestId,
                                                    String msg, String errorCode, boolean isSuccessRequest,
                                                    JsonElement data, DTReportAPI.DataMissType[] typeList,
                                                    String[] otherMeaningfulCodes) {
        if (typeList == null || TextUtils.isEmpty(requestUrl)) {
            return;
        }
        // A code listed as meaningful for this request is an expected answer, not a miss.
        if (errorCode != null && otherMeaningfulCodes != null) {
            for (String code : otherMeaningfulCodes) {
                if (TextUtils.equals(code, errorCode)) {
                    return;
                }
            }
        }
        for (DTReportAPI.DataMissType type : typeList) {
            if (type == null) {
                continue;
            }
            boolean missing;
            switch (type) {
                case CODE_NOT_10000:
                    missing = !TextUtils.equals(SUCCESS_CODE, errorCode);
                    break;
                case SUCCESS_FALSE:
                    missing = !isSuccessRequest;
                    break;
                case DATA_NULL:
                    missing = data == null || data.isJsonNull();
                    break;
                case DATA_LIST_EMPTY:
                    missing = isListEmpty(data);
                    break;
                default:
                    missing = false;
                    break;
            }
            if (missing) {
                report(requestUrl, traceId, requestId, msg, errorCode, type);
            }
        }
    }

    private static void report(String requestUrl, String traceId, String requestId, String msg, String errorCode,
                               DTReportAPI.DataMissType type) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("type", type.name());
            extra.put("code", errorCode == null ? "" : errorCode);
            extra.put("message", msg == null ? "" : msg);
            extra.put("traceId", traceId == null ? "" : traceId);
            extra.put("requestId", requestId == null ? "" : requestId);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
        DTReportAPI.reportDataMissing(requestUrl, type.name(), "", extra.toString());
    }

    /** An empty array, or an object whose list members are all empty. */
    private static boolean isListEmpty(JsonElement data) {
        if (data == null || data.isJsonNull()) {
            return false;
        }
        if (data.isJsonArray()) {
            return data.getAsJsonArray().size() == 0;
        }
        if (data.isJsonObject()) {
            boolean hasList = false;
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (value != null && value.isJsonArray()) {
                    hasList = true;
                    JsonArray array = value.getAsJsonArray();
                    if (array.size() > 0) {
                        return false;
                    }
                }
            }
            return hasList;
        }
        return false;
    }

    private static JsonElement getMember(JsonObject object, String name, String altName) {
        JsonElement value = object.get(name);
        if (value == null || value.isJsonNull()) {
            value = object.get(altName);
        }
        return value == null || value.isJsonNull() ? null : value;
    }

    private static String getString(JsonObject object, String name, String altName) {
        JsonElement value = getMember(object, name, altName);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }
}
