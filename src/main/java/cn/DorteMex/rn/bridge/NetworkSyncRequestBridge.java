package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.ui.DTReportAPI;

import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeSyncBridgeInterface;

import net.tsz.afinal.http.OkHttpWrapper;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @业务场景：同步发起网络请求（使用 App 的业务请求客户端），返回响应体字符串；失败时返回空串
 * @方法参数：{ "url": "...", "method": "GET" | "POST", "body": "JSON 字符串" }
 * JS name not given in the tree; derived from the class name.
 */
public class NetworkSyncRequestBridge implements NativeSyncBridgeInterface {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    @Override
    public String syncCall(Activity activity, ReadableMap params) {
        try {
            String url = params != null && params.hasKey("url") ? params.getString("url") : null;
            OkHttpClient client = OkHttpWrapper.getInstance();
            if (TextUtils.isEmpty(url) || client == null) {
                return "";
            }
            String method = params.hasKey("method") ? params.getString("method") : null;
            String body = params.hasKey("body") ? params.getString("body") : null;
            Request.Builder builder = new Request.Builder().url(url);
            if (TextUtils.isEmpty(method) || "GET".equalsIgnoreCase(method)) {
                builder.get();
            } else {
                builder.method(method.toUpperCase(), RequestBody.create(JSON_TYPE, body == null ? "" : body));
            }
            Response response = client.newCall(builder.build()).execute();
            try {
                return response.body() == null ? "" : response.body().string();
            } finally {
                response.close();
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            return "";
        }
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "networkSyncRequest";
    }
}
