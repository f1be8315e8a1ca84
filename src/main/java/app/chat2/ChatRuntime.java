package app.chat2;

import chat.ChatResponseHandler;
import chatconfig.AuthHeaderProvider;

/**
 * Runtime settings of the chat SDK set by the host at start: the provider of the auth headers of
 * chat requests and the handler the chat's network responses are passed to.
 */
public class ChatRuntime {

    private static volatile ChatRuntime instance;

    private volatile AuthHeaderProvider authProvider;
    private volatile ChatResponseHandler responseHandler;

    public static ChatRuntime getInstance() {
        if (instance == null) {
            synchronized (ChatRuntime.class) {
                if (instance == null) {
                    instance = new ChatRuntime();
                }
            }
        }
        return instance;
    }

    public ChatRuntime setAuthProvider(AuthHeaderProvider authProvider) {
        this.authProvider = authProvider;
        return this;
    }

    /**
     * May return null until setAuthProvider is called.
     */
    public AuthHeaderProvider getAuthInfo() {
        return authProvider;
    }

    public ChatRuntime setResponseHandler(ChatResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
        return this;
    }

    /**
     * May return null until setResponseHandler is called.
     */
    public ChatResponseHandler getResponseHandler() {
        return responseHandler;
    }
}
