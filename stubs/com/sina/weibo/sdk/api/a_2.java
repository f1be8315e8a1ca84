package com.sina.weibo.sdk.api;

/**
 * Stand-in for Weibo SDK old share API (missing from the served core 11.11.1)'s a_2: no Weibo app or share service here: sharing answers not available. WeiboMessage under the minified name some project files use.
 */
public class a_2 extends WeiboMessage {

}
