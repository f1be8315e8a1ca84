package com.dortemex.android.lib.lanmevo.sdk;

import android.app.Activity;
import android.content.Context;

import com.dortemex.android.lib.lanmevo.chat.model.TTMessage;
import com.dortemex.android.lib.lanmevo.http.listener.OnHttpListener;
import com.dortemex.android.lib.lanmevo.sdk.model.TTApiRes;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import lanmevo.LanmeVoLoginCallback;

import org.json.JSONObject;

import tracker.TtTracker;

/**
 * Entry point of the chat SDK: keeps the app key, device id, server environment and the logged-in
 * user, and hands out the chat manager.
 * <p>
 * Stand-in: the chat server cannot be reached from this build, so login and the history requests
 * connect to nothing and report "not connected".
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
        if (callback != null) {
            callback.onError(ERROR_NOT_CONNECTED, NOT_CONNECTED);
        }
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
