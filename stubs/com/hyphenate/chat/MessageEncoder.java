package com.hyphenate.chat;

import com.hyphenate.chat.EMMessage;

/**
 * Stand-in for EaseUI / Hyphenate chat (old EaseUI 3.x API, missing from the served ease-im-kit 3.9.2)'s MessageEncoder: no IM chat UI here: the widgets lay out nothing but their own empty views and hold no messages. The served hyphenate-chat 3.9.2 does not have it; no message is decoded.
 */
public class MessageEncoder {
    /**
     * Answers null: the message JSON format of the IM SDK is not known to this stand-in, so no
     * message is rebuilt from history.
     */
    public static EMMessage getMsgFromJson(String json) {
        return null;
    }
}
