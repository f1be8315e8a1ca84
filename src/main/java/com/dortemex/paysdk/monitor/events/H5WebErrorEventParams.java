/*
 * Adds reason, content, resource URL and error message to the common event fields. There is only
 * the default constructor, so each field is null until its setter runs.
 */
package com.dortemex.paysdk.monitor.events;

public class H5WebErrorEventParams extends CommonEventParams  {
    String reason;
    String content;
    String resourceUrl;
    String errorMessage;


    public String getContent() {
        return content;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getReason() {
        return reason;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }
}
