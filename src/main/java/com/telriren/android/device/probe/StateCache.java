package com.telriren.android.device.probe;

public class StateCache {
    private volatile int state;
    private byte[] data;

    private StateCache() {

    }

    private static volatile StateCache instance;

    private final Object dataLock = new Object();
    private final Object stateLock = new Object();

    public static StateCache getInstance() {
        if (instance == null) {
            synchronized (StateCache.class) {
                if (instance == null) {
                    instance = new StateCache();
                }
            }
        }
        return instance;
    }

    public byte[] getData() {
        synchronized (dataLock) {
            return data;
        }
    }

    public void setState(int state) {
        synchronized (stateLock) {
            this.state = state;
        }
    }

    public void setData(byte[] data) {
        synchronized (dataLock) {
            this.data = data;
        }
    }

    /**
     * sets the state to finishState if it currently equals checkValue, returns whether it did
     */
    public boolean compareAndSetState(int checkValue, int finishState) {
        synchronized (stateLock) {
            boolean oldState = (state == checkValue);

            if (oldState) {
                state = finishState;
            }

            return oldState;
        }
    }

    public boolean isStateTwo() {
        synchronized (stateLock) {
            return (state == 2);
        }
    }

    public boolean isIdle() {
        synchronized (stateLock) {
            return (state == 0);
        }
    }

    public void reset() {
        synchronized (dataLock) {
            data = null;
        }
        synchronized (stateLock) {
            this.state = 0;
        }
    }
}
