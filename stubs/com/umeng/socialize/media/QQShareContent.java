package com.umeng.socialize.media;

/**
 * Stand-in for Umeng social share SDK (old 4.x API)'s QQShareContent: no sharing service here: share requests do nothing and report failure. It keeps the share values; nothing is shared.
 */
public class QQShareContent extends BaseShareContent {

}
