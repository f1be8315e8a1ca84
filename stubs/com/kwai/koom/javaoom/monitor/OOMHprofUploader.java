package com.kwai.koom.javaoom.monitor;

import java.io.File;

/**
 * Stand-in for KOOM OOM monitor's OOMHprofUploader: no heap monitoring here: the monitor never starts or reports.
 */
public interface OOMHprofUploader {
    enum HprofType {
        ORIGIN,
        STRIPPED
    }

    void upload(File file, HprofType type);
}
