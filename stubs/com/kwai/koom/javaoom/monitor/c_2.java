package com.kwai.koom.javaoom.monitor;

import java.io.File;

/**
 * Stand-in for KOOM OOM monitor's c_2: no heap monitoring here: the monitor never starts or reports. The project names this interface by its minified name.
 */
public interface c_2 {
    /** The report uploader (OOMReportUploader in KOOM): called with the report file. */
    void upload(File file, String content);
}
