package com.sina.weibo.sdk.api.share;

import android.app.Activity;

/**
 * Stand-in for Weibo SDK old share API (missing from the served core 11.11.1)'s IWeiboShareAPI: no Weibo app or share service here: sharing answers not available. The project files use two minified name sets of the same API; both are here.
 */
public interface IWeiboShareAPI {
    /** isWeiboAppInstalled */
    boolean a();

    /** registerApp */
    boolean b();

    /** isWeiboAppInstalled (second minified name) */
    boolean c();

    /** getWeiboAppSupportAPI */
    int d();

    /** registerApp (second minified name) */
    boolean e();

    /** getWeiboAppSupportAPI (second minified name) */
    int h();

    /** sendRequest */
    boolean a(Activity activity, SendMessageToWeiboRequest request);

    /** sendRequest */
    boolean a(Activity activity, SendMultiMessageToWeiboRequest request);

    /** sendRequest (second minified name) */
    boolean m(Activity activity, SendMessageToWeiboRequest request);

    /** sendRequest (second minified name) */
    boolean m(Activity activity, SendMultiMessageToWeiboRequest request);
}
