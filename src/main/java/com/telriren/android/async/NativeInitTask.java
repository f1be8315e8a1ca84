/*
 * Runnable whose run makes a single native call, HelperJNI.invokeNative with the constant 0x43 and
 * an empty argument array. The loader, string, int and value given to the constructor are stored
 * but not passed to that call.
 */
package com.telriren.android.async;

import com.telriren.android.shell.common.HelperJNI;

/**
 * Native 调用异步任务
 */
class NativeInitTask implements Runnable {
    public final DeviceIdLoader loader;
    public final String str;
    public final int intArg;
    public final String value;

    public NativeInitTask(DeviceIdLoader loader, String str, int intArg, String value) {
        this.loader = loader;
        this.str = str;
        this.intArg = intArg;
        this.value = value;
    }

    @Override
    public void run() {
        HelperJNI.invokeNative(0x43, new Object[]{});
    }
}
