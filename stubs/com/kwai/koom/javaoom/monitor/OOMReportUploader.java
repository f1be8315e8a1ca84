package com.kwai.koom.javaoom.monitor;

import java.io.File;

/**
 * Stand-in for KOOM OOM monitor's OOMReportUploader: no heap monitoring here: the monitor never starts or reports.
 */
public interface OOMReportUploader {
    /** Called with the analysis report file and its content. */
    void upload(File file, String content);
}
