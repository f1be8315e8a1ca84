package com.dortemex.android.lib.track.pageview.lifecycle;

/**
 * 页面生命周期状态变化的监听，由 {@link PageLifecycle#setState} 按状态回调。
 */
public interface ActivityStateListener {

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
