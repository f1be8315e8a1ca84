package com.android.tuhukefu.callback;

import com.android.tuhukefu.bean.KeFuSession;

import java.util.List;

/**
 * Gets the customer-service session list.
 */
public interface SessionListCallback {

    void setKeFuSessionList(List<KeFuSession> keFuSessionList);
}
