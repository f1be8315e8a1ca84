package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Weibo SDK old share API (missing from the served core 11.11.1)'s WeiboShareSDK: no Weibo app or share service here: sharing answers not available. The API it makes reports the Weibo app as not installed and sends nothing.
 */
public class WeiboShareSDK {
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new NotAvailable();
    }

    /** createWeiboAPI under its minified name. */
    public static IWeiboShareAPI a(Context context, String appKey) {
        return new NotAvailable();
    }

    /** The Weibo app is never installed and no request is sent. */
    private static final class NotAvailable implements IWeiboShareAPI {
        @Override
        public boolean a() {
            return false;
        }

        @Override
        public boolean b() {
            return false;
        }

        @Override
        public boolean c() {
            return false;
        }

        @Override
        public int d() {
            return -1;
        }

        @Override
        public boolean e() {
            return false;
        }

        @Override
        public int h() {
            return -1;
        }

        @Override
        public boolean a(Activity activity, SendMessageToWeiboRequest request) {
            return false;
        }

        @Override
        public boolean a(Activity activity, SendMultiMessageToWeiboRequest request) {
            return false;
        }

        @Override
        public boolean m(Activity activity, SendMessageToWeiboRequest request) {
            return false;
        }

        @Override
        public boolean m(Activity activity, SendMultiMessageToWeiboRequest request) {
            return false;
        }
    }
}
