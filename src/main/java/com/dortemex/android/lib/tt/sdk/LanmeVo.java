package com.dortemex.android.lib.tt.sdk;

import com.dortemex.android.lib.lanmevo.chat.model.TTMessage;
import com.dortemex.android.lib.lanmevo.sdk.TTClient;

/**
 * Entry of the chat SDK for callers that address a login by its sdk key. Runs on the chat client
 * (TTClient), which cannot reach the chat server in this build: a sent message fails and its
 * listener is told of the change.
 */
public class LanmeVo {

    /**
     * Server environments, named as TTClient's.
     */
    public enum HOST {
        RELEASE,
        MASTER,
        TEST,
        WORK
    }

    private static volatile LanmeVo instance;

    public static LanmeVo getInstance() {
        if (instance == null) {
            synchronized (LanmeVo.class) {
                if (instance == null) {
                    instance = new LanmeVo();
                }
            }
        }
        return instance;
    }

    public HOST getHost() {
        return HOST.valueOf(TTClient.getInstance().getHost().name());
    }

    public void setHost(HOST host) {
        TTClient.getInstance().setHost(host.name());
    }

    /**
     * Sends the message on the login of the given sdk key.
     */
    public void sendMessage(TTMessage msg, String sdkKey) {
        TTClient.getInstance().setSdkKey(sdkKey);
        TTClient.getInstance().chatManager().sendMessage(msg);
    }
}
