/*
 * Base class for frame processors, which pass results back through forward.
 */
package com.clj.Tpms.core;

public abstract class DataHandler {
    protected abstract void handleData(byte[] data);

    protected final void forward(byte[] data) {
        CommunicateManager.getInstance().onDataReceived(data);
    }
}
