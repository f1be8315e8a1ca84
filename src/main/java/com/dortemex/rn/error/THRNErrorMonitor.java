/*
 * Collects error reports posted on the default EventBus and passes them on to registered
 * listeners. Construction registers the monitor on the bus, and destroy() unregisters it. Between
 * the two calls, each ExceptionMessage sent through RNErrorMessageUtils reaches handleMessage.
 * Engine and runtime errors also set flags that hasNativeError and isEngineError report until
 * clearError resets them.
 */
package com.dortemex.rn.error;

import com.dortemex.rn.utils.RNLogUtils;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class THRNErrorMonitor {
    private static final String TAG = "THRNErrorMonitor";

    /**
     * Listeners are called in the order they were added; a listener added twice is called twice.
     */
    private final List<THRNErrorListener> mErrorListeners = new LinkedList<>();
    //本地错误
    private boolean mHasEngineError;
    //当前runtime错误
    private boolean mHasRuntimeError;

    private List<ExceptionMessage> mNativeAndRuntimeError = new LinkedList<>();

    public THRNErrorMonitor() {
        EventBus.getDefault().register(this);
    }

    /**
     * 添加错误监听器
     */
    public void addErrorListener(THRNErrorListener listener) {
        mErrorListeners.add(listener);
    }

    /**
     * 清除错误信息
     */
    public void clearError() {
        // Only the flags are reset; messages already recorded in mNativeAndRuntimeError stay in
        // the list.
        mHasEngineError = false;
        mHasRuntimeError = false;
    }

    /**
     * 销毁
     */
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode makes EventBus deliver here on the Android main thread, so flag updates and
     * listener calls run there even when the post came from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(ExceptionMessage message) {
        if (message == null) {
            return;
        }
        RNErrorType errorType = message.getErrorType();
        // Only ENGINE_ERROR and RUNTIME_ERROR set a flag and are recorded. Any other type, such as
        // JS_UNKNOWN_TAG_ERROR, falls through the switch but is still logged and handed to the
        // listeners.
        switch (errorType) {
            case ENGINE_ERROR:
                mHasEngineError = true;
                mNativeAndRuntimeError.add(message);
                break;
            case RUNTIME_ERROR:
                mHasRuntimeError = true;
                mNativeAndRuntimeError.add(message);
                break;
        }
        RNLogUtils.dLog(TAG, message.getException().getMessage());
        if (mErrorListeners != null && mErrorListeners.size() > 0) {
            for (int i = 0; i < mErrorListeners.size(); i++) {
                THRNErrorListener errorListener = mErrorListeners.get(i);
                errorListener.onError(errorType, message.getException());
            }
        }
    }

    /**
     * 用于判断当前是否存在错误
     *
     * @return 是否存在错误
     */
    public boolean hasNativeError() {
        return mHasEngineError || mHasRuntimeError;
    }

    /**
     * 本地错误
     */
    public boolean isEngineError() {
        return mHasEngineError;
    }
}
