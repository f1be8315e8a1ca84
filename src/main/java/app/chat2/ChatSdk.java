package app.chat2;

import androidx.fragment.app.FragmentActivity;

import com.android.tuhukefu.KeFuClient;
import com.android.tuhukefu.bean.ImUserInfo;
import com.android.tuhukefu.bean.KeFuParams;
import com.dortemex.android.lib.lanmevo.chat.model.TTMessage;
import com.dortemex.android.lib.lanmevo.sdk.TTClient;
import com.dortemex.android.lib.tt.sdk.LanmeVo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import imbridge.ChatMessageListener;
import imbridge.LocationProvider;
import imcallback.LoginCallback;

import lanmevo.LanmeVoLoginCallback;
import lanmevo.ScreenBroadcaster;

/**
 * The app's facade over the chat SDK (TTClient / LanmeVo): logs a customer in under an sdk key,
 * remembers which keys are logged in, forwards message events to the listener registered for a
 * key and holds the location provider the SDK asks. The chat client cannot reach its server in
 * this build, so a login fails with its error and no key is ever logged in.
 */
public class ChatSdk {

    private static volatile ChatSdk instance;

    private final Set<String> loggedInKeys = new HashSet<>();
    private final Map<String, ScreenBroadcaster> messageListeners = new HashMap<>();
    private LocationProvider locationProvider;
    private volatile chatconfig.ChatSessionListener sessionListener;

    public static ChatSdk getInstance() {
        if (instance == null) {
            synchronized (ChatSdk.class) {
                if (instance == null) {
                    instance = new ChatSdk();
                }
            }
        }
        return instance;
    }

    public boolean isLoggedIn(String sdkKey) {
        return loggedInKeys.contains(sdkKey);
    }

    /**
     * The chat runs inside the KeFu SDK, so its version is the KeFu SDK's.
     */
    public String getSdkVersion() {
        return KeFuClient.getInstance().getSdkVersion();
    }

    public void setHost(LanmeVo.HOST host) {
        LanmeVo.getInstance().setHost(host);
    }

    public ChatSdk bindLocationProvider(LocationProvider provider) {
        this.locationProvider = provider;
        return this;
    }

    public LocationProvider getLocationProvider() {
        return locationProvider;
    }

    /**
     * The listener told about chat session changes and a login on another device.
     */
    public ChatSdk setSessionListener(chatconfig.ChatSessionListener listener) {
        this.sessionListener = listener;
        return this;
    }

    public chatconfig.ChatSessionListener getSessionListener() {
        return sessionListener;
    }

    private volatile callback2.ErrorTracker sdkListener;

    /**
     * Host listener for the SDK's tracking events and caught exceptions; null until set.
     */
    public ChatSdk setSdkListener(callback2.ErrorTracker listener) {
        this.sdkListener = listener;
        return this;
    }

    public callback2.ErrorTracker getSdkListener() {
        return sdkListener;
    }

    /**
     * The runtime settings (auth headers, response handler) the host set at start.
     */
    public ChatRuntime getChatRuntime() {
        return ChatRuntime.getInstance();
    }

    /**
     * Logs the customer of the params in with its IM account, under the given sdk key.
     */
    public void loginSecondary(FragmentActivity activity, final String sdkKey, KeFuParams params, final LoginCallback callback) {
        ImUserInfo userInfo = params == null ? null : params.getCustomerInfo();
        String userName = userInfo == null ? null : userInfo.getImUsername();
        String password = userInfo == null ? null : userInfo.getImPassword();
        TTClient.getInstance().setSdkKey(sdkKey);
        if (activity != null) {
            TTClient.getInstance().setActivity(activity);
        }
        TTClient.getInstance().login(activity, userName, password, new LanmeVoLoginCallback() {
            @Override
            public void onSuccess() {
                loggedInKeys.add(sdkKey);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                loggedInKeys.remove(sdkKey);
                if (callback != null) {
                    callback.onFailure(error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Registers the listener of the given sdk key, replacing the one registered before for it.
     */
    public void registerMessageListener(final ChatMessageListener listener, String sdkKey) {
        ScreenBroadcaster old = messageListeners.remove(sdkKey);
        if (old != null) {
            TTClient.getInstance().chatManager().removeMessageListener(old);
        }
        if (listener == null) {
            return;
        }
        ScreenBroadcaster broadcaster = new ScreenBroadcaster() {
            @Override
            public void onMessageReceived(TTMessage message) {
                listener.onMessageReceived(message);
            }

            @Override
            public void onCmdMessageReceived(TTMessage message) {
                listener.onCmdMessageReceived(message);
            }

            @Override
            public void onTipMessageReceived(TTMessage message) {
                listener.onTipMessageReceived(message);
            }

            @Override
            public void onMessageDelivered(TTMessage message) {
                listener.onMessageChanged(message, null);
            }

            @Override
            public void onMessageChanged(TTMessage message, Object change) {
                listener.onMessageChanged(message, change);
            }

            @Override
            public void onMessageRead(TTMessage message) {
                listener.onMessageChanged(message, null);
            }

            @Override
            public void onMessageRecall(TTMessage message) {
                listener.onMessageRecall(message);
            }
        };
        messageListeners.put(sdkKey, broadcaster);
        TTClient.getInstance().chatManager().addMessageListener(broadcaster);
    }

    /**
     * Logs every sdk key out of the chat client and drops their message listeners (on sign-out).
     */
    public void logoutAll(android.content.Context context) {
        for (ScreenBroadcaster broadcaster : messageListeners.values()) {
            TTClient.getInstance().chatManager().removeMessageListener(broadcaster);
        }
        messageListeners.clear();
        loggedInKeys.clear();
        TTClient.getInstance().logout(context);
    }
}
