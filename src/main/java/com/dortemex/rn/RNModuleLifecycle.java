package com.dortemex.rn;

/**
 * RN 业务中的 module 的生命周期同步
 */

public interface RNModuleLifecycle {
    // activity的 onCreate 生命周期
    void onCreate();
    // activity 的onResume 生命周期
    void onResume();
    // activity 的 onPause 生命周期
    void onPause();
    // activity 的 onDestroy 生命周期
    void onDestroy();
}
