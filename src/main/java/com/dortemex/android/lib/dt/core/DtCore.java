package com.dortemex.android.lib.dt.core;

import android.app.Application;

/**
 * Core state of the monitoring SDK: the application and the time it was initialised, from which
 * uptimes are measured.
 */
public class DtCore {
    private static volatile DtCore instance;
    private Application application;
    private long startTime;

    public static DtCore getInstance() {
        if (instance == null) {
            synchronized (DtCore.class) {
                if (instance == null) {
                    instance = new DtCore();
                }
            }
        }
        return instance;
    }

    public void initialize(Application application) {
        this.application = application;
        this.startTime = System.currentTimeMillis();
    }

    public Application getApplication() {
        return application;
    }

    public long getStartTime() {
        return startTime;
    }
}
