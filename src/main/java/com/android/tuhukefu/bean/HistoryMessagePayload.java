package com.android.tuhukefu.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Payload of a history message in the IM message JSON form: sender, receiver, the message bodies
 * and the extension attributes. toString() gives that JSON, which the IM SDK decodes into a
 * message.
 */
public class HistoryMessagePayload implements Serializable {
    private String from;
    private String to;
    private List<HistoryMessagePayloadBodies> bodies;
    private Map<String, Object> ext;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public List<HistoryMessagePayloadBodies> getBodies() {
        return bodies;
    }

    public void setBodies(List<HistoryMessagePayloadBodies> bodies) {
        this.bodies = bodies;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
