/*
 * Callbacks for the session set changing and for one updated session.
 */
package com.android.tuhukefu.listener;

import com.android.tuhukefu.bean.KeFuSession;

public interface KeFuSessionListener {
    void onSessionsChanged();

    void onSessionUpdated(KeFuSession session);
}
