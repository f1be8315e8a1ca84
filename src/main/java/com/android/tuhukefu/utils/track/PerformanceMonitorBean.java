/*
 * Serializable data holder for one monitored step. It has string fields for step, data source,
 * content, reason, error message and scene, plus a duration and a content length, each with a
 * plain getter and setter. Setters do no validation, so unset strings read as null and unset
 * numbers as 0.
 */
package com.android.tuhukefu.utils.track;

import java.io.Serializable;

/**
 * One step of the AI stream performance monitor, reported by PerformanceMonitorReporter.
 */
public class PerformanceMonitorBean implements Serializable {

    private String step;
    private String dataSource;
    private String content;
    private String reason;
    private String errorMessage;
    private long duration;
    /**
     * Stored as given, not computed from content, so it can differ from the length of the content
     * string.
     */
    private int contentLength;
    private String scene;

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getContentLength() {
        return contentLength;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
