package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for Weibo SDK old share API (missing from the served core 11.11.1)'s SendMessageToWeiboRequest: no Weibo app or share service here: sharing answers not available. A plain value; the project uses its minified field names.
 */
public class SendMessageToWeiboRequest {
    /** The transaction id of the request. */
    public String a;

    /**
     * The message to send. The project files disagree on which message type goes with which
     * request class, so the field takes any message object; nothing is sent anyway.
     */
    public Object c;
}
