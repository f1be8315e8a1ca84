package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/**
 * Stand-in for FastBle's BleWriteCallback: BleManager reports to it whether a write went through. The project calls its callbacks by their minified names.
 */
public abstract class BleWriteCallback {
    /** onWriteSuccess */
    public abstract void a(int current, int total, byte[] justWrite);

    /** onWriteFailure */
    public abstract void a(BleException exception);
}
