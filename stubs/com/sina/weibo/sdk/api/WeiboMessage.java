package com.sina.weibo.sdk.api;

import com.sina.weibo.sdk.api.MediaObject;

/**
 * Stand-in for Weibo SDK old share API (missing from the served core 11.11.1)'s WeiboMessage: no Weibo app or share service here: sharing answers not available. A plain value.
 */
public class WeiboMessage {
    /** The media object of the message (mediaObject in the SDK), named as the project names it. */
    public MediaObject a;
}
