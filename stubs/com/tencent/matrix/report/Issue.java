package com.tencent.matrix.report;

import org.json.JSONObject;

/**
 * Stand-in for Tencent Matrix's Issue: no trace engine here: no issue is ever reported.
 */
public class Issue {
    private String tag;
    private JSONObject content;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public JSONObject getContent() {
        return content;
    }

    public void setContent(JSONObject content) {
        this.content = content;
    }
}
