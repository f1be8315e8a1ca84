/*
 * Abstract class whose one method receives a RequestLocationCallback.
 */
package com.android.tuhukefu.listener;

import com.android.tuhukefu.callback.RequestLocationCallback;

public abstract class RequestLocationListener {
    public abstract void onRequestLocation(RequestLocationCallback callback);
}
