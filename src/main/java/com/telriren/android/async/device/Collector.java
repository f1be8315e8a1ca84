package com.telriren.android.async.device;

public interface Collector {
    void collect();
}
