/*
 * Bridge callback whose apply is marked @UiThread and so is meant to run on the main thread.
 */
package cn.DorteMex.bridge.jsbridge.module;

import androidx.annotation.UiThread;

public interface JBCallback extends TuHuJsCallback {

    @UiThread
    void apply(Object... objs);
}
