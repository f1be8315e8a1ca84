package com.sina.weibo.sdk.api;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.MediaObject;

/**
 * Stand-in for Weibo SDK old share API (missing from the served core 11.11.1)'s b_2: no Weibo app or share service here: sharing answers not available. The multi-part message (WeiboMultiMessage of the old API) under its minified name; a plain value.
 */
public class b_2 {
    /** The text part (textObject). */
    public TextObject d;

    /** The media part (mediaObject: an image or a web page). */
    public MediaObject f;
}
