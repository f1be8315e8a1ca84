package kefu;

import com.android.tuhukefu.bean.KeFuSession;

/**
 * Supplied by the host app: told when the chat account logged in elsewhere (the connection was
 * dropped) and when a session changed.
 */
public interface KeFuMessageCallback {

    void onLoginElsewhere();

    void onSessionChanged(KeFuSession kefuSession);
}
