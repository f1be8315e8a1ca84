package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/**
 * Stand-in for FastBle's BleNotifyCallback: BleManager reports to it whether notification was turned on, and each changed value. The project calls its callbacks by their minified names.
 */
public abstract class BleNotifyCallback {
    /** onNotifySuccess */
    public abstract void c();

    /** onNotifyFailure */
    public abstract void a(BleException exception);

    /** onCharacteristicChanged */
    public abstract void a(byte[] data);
}
