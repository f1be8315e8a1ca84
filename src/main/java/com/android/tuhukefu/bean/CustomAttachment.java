package com.android.tuhukefu.bean;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Attachment of a NIM custom message, as CustomAttachParser builds it: its type ("cmd" or "ext")
 * and its data (the action of a command, the raw JSON of an "ext" message).
 */
public class CustomAttachment implements MsgAttachment {

    private final String type;
    private final String data;

    public CustomAttachment(String type, String data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    /**
     * The "ext" data already is the message JSON; a command is written as type and action, the keys
     * the parser reads.
     */
    @Override
    public String toJson(boolean send) {
        if ("ext".equals(type)) {
            return data;
        }
        JSONObject object = new JSONObject();
        object.put("type", type);
        object.put("action", data);
        return object.toJSONString();
    }
}
