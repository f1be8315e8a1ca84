package com.dortemex.android.lib.lanmevo.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dortemex.android.lib.lanmevo.chat.model.TTMessage;
import com.dortemex.android.lib.lanmevo.http.listener.OnHttpListener;
import com.dortemex.android.lib.lanmevo.sdk.model.TTApiRes;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import app.api.ApiUrls;

import lanmevo.LanmeVoLoginCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import tracker.TtTracker;

/**
 * Entry point of the chat SDK: keeps the app key, device id, server environment and the logged-in
 * user, and hands out the chat manager.
 * <p>
 * Stand-in for the chat SDK, which can't be had here: login and sending go over plain HTTP to the
 * chat paths of the backend stand-in (lanmevo/login, lanmevo/send on the IM gateway host,
 * ApiUrls.imGatewayUrl), whose answers come back on the main thread; the history requests connect
 * to nothing and report "not connected".
 */
public class TTClient {

    /**
     * Server environments; KeFuClient passes the name of its own HOST value.
     */
    public enum HOST {
        RELEASE,
        MASTER,
        TEST,
        WORK
    }

    public static final int ERROR_NOT_CONNECTED = -1;
    public static final String NOT_CONNECTED = "not connected";

    /** An answer of the chat server: its data on success, else its code and message. */
    interface Answer {
        void onData(JSONObject data);

        void onError(int code, String message);
    }

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final OkHttpClient http = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static volatile TTClient instance;

    private Context context;
    private WeakReference<Activity> activity;
    private String appKey;
    private String sdkKey;
    private String mDeviceId;
    private HOST host = HOST.RELEASE;
    private String username;
    private String accessToken;
    private TtTracker tracker;
    private final TTChatManager chatManager = new TTChatManager();

    public static TTClient getInstance() {
        if (instance == null) {
            synchronized (TTClient.class) {
                if (instance == null) {
                    instance = new TTClient();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String appKey, String deviceId) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appKey = appKey;
        this.mDeviceId = deviceId;
    }

    public void login(Context context, String userName, String pwd, LanmeVoLoginCallback callback) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
        JSONObject body = new JSONObject();
        try {
            body.put("userName", userName);
            body.put("password", pwd);
            body.put("appKey", appKey);
            body.put("deviceId", mDeviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("lanmevo/login", body, new Answer() {
            @Override
            public void onData(JSONObject data) {
                username = userName;
                accessToken = data.optString("accessToken");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * Posts the JSON body to the path on the chat server; the answer ({code, message, data}, code
     * 10000 is success) is handed on on the main thread.
     */
    void post(String path, JSONObject body, Answer answer) {
        Request request = new Request.Builder()
                .url(ApiUrls.imGatewayUrl + path)
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        http.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> answer.onError(ERROR_NOT_CONNECTED, NOT_CONNECTED));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                response.close();
                mainHandler.post(() -> {
                    try {
                        JSONObject reply = new JSONObject(text);
                        if (reply.optInt("code") == 10000) {
                            JSONObject data = reply.optJSONObject("data");
                            answer.onData(data == null ? new JSONObject() : data);
                        } else {
                            answer.onError(reply.optInt("code"), reply.optString("message"));
                        }
                    } catch (JSONException e) {
                        answer.onError(ERROR_NOT_CONNECTED, NOT_CONNECTED);
                    }
                });
            }
        });
    }

    public void logout(Context context) {
        username = null;
        accessToken = null;
    }

    public TTChatManager chatManager() {
        return chatManager;
    }

    /**
     * 拉取历史消息
     */
    public void getHisMsg(long lastMsgId, OnHttpListener<TTApiRes<List<TTMessage>>> listener) {
        notConnected(listener);
    }

    /**
     * 拉取丢失消息
     */
    public void getLoseMsg(long fromMsgId, long toMsgId, OnHttpListener<TTApiRes<List<TTMessage>>> listener) {
        notConnected(listener);
    }

    private void notConnected(OnHttpListener<?> listener) {
        if (listener != null) {
            listener.onFail(new IOException(NOT_CONNECTED));
        }
    }

    public void track(String eventName, JSONObject properties) {
        if (tracker != null) {
            tracker.track(eventName, properties);
        }
    }

    public void setTracker(TtTracker tracker) {
        this.tracker = tracker;
    }

    public TtTracker getTracker() {
        return tracker;
    }

    public Context getContext() {
        return context;
    }

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
        if (context == null && activity != null) {
            context = activity.getApplicationContext();
        }
    }

    public Activity getActivity() {
        return activity == null ? null : activity.get();
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public void setSdkKey(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public String getmDeviceId() {
        return mDeviceId;
    }

    public void setmDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

    public HOST getHost() {
        return host;
    }

    public void setHost(HOST host) {
        this.host = host;
    }

    /**
     * Takes the name of a HOST value; an unknown name keeps the current host.
     */
    public void setHost(String hostName) {
        for (HOST h : HOST.values()) {
            if (h.name().equals(hostName)) {
                this.host = h;
                return;
            }
        }
    }

    public String getUsername() {
        return username;
    }

    public String getCurrentUser() {
        return username;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
