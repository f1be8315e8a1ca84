package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * H5 / RN 页面与原生页面之间通过事件总线传递的消息：事件名、参数（JSON 字符串）、目标页面 Id，
 * 可带消息来源。
 */
public class H5MagEvent implements Serializable {
    private String eventName;
    private String params;
    private String pageId;
    private String source;

    public H5MagEvent(String eventName, String params, String pageId) {
        this.eventName = eventName;
        this.params = params;
        this.pageId = pageId;
    }

    public H5MagEvent(String eventName, String params, String pageId, String source) {
        this(eventName, params, pageId);
        this.source = source;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
