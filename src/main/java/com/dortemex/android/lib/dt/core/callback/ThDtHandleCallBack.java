package com.dortemex.android.lib.dt.core.callback;

/**
 * Given by the host app: who is signed in, for the reports of the monitoring SDK.
 */
public interface ThDtHandleCallBack {

    String getUserId();

    String getUserAccount();
}
