/*
 * Sends the SDK's HTTP requests through OkHttpUtil's builders and keeps cookies in step between an
 * in-memory map and the WebView CookieManager. Each send method first asks WLDeviceInfo whether
 * the network is usable. When it is, the method builds a request with a tag, a URL from HuPuRes,
 * params, optional files and a user-agent interceptor, plus either BaseCookieJar or the cookie
 * interceptors, then executes it. When it is not, several methods can fall back to OkCacheManager
 * if useCache is set. cookieStore is static state shared by every request and guarded by the class
 * lock: BaseCookieJar writes response cookies into it and rebuilds each entry from CookieManager
 * before reading.
 */
package com.dortemex.paysdk.net.http.sender;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.dortemex.paysdk.app.PayInit;
import com.dortemex.paysdk.net.http.OkHttpUtil;
import com.dortemex.paysdk.net.http.OkRequestParams;
import com.dortemex.paysdk.net.http.SimpleOkHttpCallback;
import com.dortemex.paysdk.net.http.UICallback;
import com.dortemex.paysdk.net.http.builder.PostFormBuilder;
import com.dortemex.paysdk.net.http.cache.OkCacheManager;
import com.dortemex.paysdk.net.http.interceptors.ReceiveCookieInterceptor;
import com.dortemex.paysdk.net.http.interceptors.SendCookieInterceptor;
import com.dortemex.paysdk.net.http.interceptors.UserAgentInterceptor;
import com.dortemex.paysdk.utils.HuPuRes;
import com.dortemex.paysdk.utils.WLDeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * All members are static, so every caller shares the same device id, cookie map and OkHttpUtil
 * singleton.
 */
public class OkBaseSender {
    public static String TAG = "OkBaseSender";
    public static String mAndroidID;
    public static String OK_CACHE_DIR = "ok_cache";
    public static String mToken;
    public static String mBaseUA;
    /**
     * Read once at class load from PayInit.context, so PayInit.context must be set before this
     * class is first touched; while it is null, every POST path returns false without sending.
     */
    public static String mDeviceId = WLDeviceInfo.getDeviceID(PayInit.context);

    /**
     * A new jar is created per request and only holds methodId and the context; the cookies
     * themselves live in the shared static cookieStore.
     */
    public static class BaseCookieJar implements CookieJar {
        public int methodId;
        public Context act = null;

        public BaseCookieJar(int methodId, Context act) {
            this.methodId = methodId;
            this.act = act;
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> list) {
            synchronized (OkBaseSender.class) {
                if (OkBaseSender.cookieStore.keySet().contains(url.e)) {
                    OkBaseSender.cookieStore.remove(url.e);
                }
                OkBaseSender.cookieStore.put(url.e, list);
            }
            CookieManager cookieManager = CookieManager.getInstance();
            for (Cookie cookie : list) {
                cookieManager.setCookie(HuPuRes.getUrl(methodId, ""), cookie.y(false));
                cookieManager.setCookie("http://m.shop.example", cookie.y(false));
                cookieManager.setCookie("http://video.example", cookie.y(false));
                cookieManager.setCookie("http://portal.example", cookie.y(false));
                cookieManager.setCookie("http://m.store.example", cookie.y(false));
            }
            cookieManager.flush();
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies;
            synchronized (OkBaseSender.class) {
                OkBaseSender.syncOkCookieFromManager(url.e);
                cookies = OkBaseSender.cookieStore.get(url.e);
            }
            return cookies != null ? cookies : new ArrayList<Cookie>();
        }
    }

    /**
     * The send methods default a null tag to the boxed methodId, so passing the same int here
     * cancels requests that were sent without an explicit tag.
     */
    public static void cacelRequestWithTag(Object tag) {
        OkHttpUtil.getInstance().cancelReqWithTag(tag);
    }

    public static OkHttpClient getOkClient() {
        return OkHttpUtil.getInstance().getOkHttpClient();
    }

    /**
     * The context is not used; the result is always a fresh, empty params object.
     */
    public static OkRequestParams initParameter(Context context) {
        OkRequestParams params = new OkRequestParams();
        return params;
    }

    /**
     * Fire-and-forget variant. It returns true once the request is dispatched, and false when
     * offline or when a POST has no device id. Cookies are handled by the Receive/Send
     * interceptors here, not by BaseCookieJar.
     */
    public static boolean requestWithoutCallback(final Activity act, final int methodId, Object tag, String subUrl, OkRequestParams okRequestParams) {
        if (tag == null) {
            tag = methodId;
        }
        if (WLDeviceInfo.isNetWorkEnable(act)) {
            // method ids above 100000 are sent as POST, the rest as GET
            if (methodId > 100000) {
                if (mDeviceId == null) {
                    return false;
                }
                // The device id is added as a client query parameter by plain string
                // concatenation. Only POSTs carry it; the GET branch below sends the HuPuRes URL
                // unchanged.
                OkHttpUtil.post()
                        .tag(tag)
                        .url(HuPuRes.getUrl(methodId, subUrl) + "?client=" + mDeviceId)

                        .addParams(okRequestParams)
                        .build()
                        .addInterceptor(new ReceiveCookieInterceptor(act))
                        .addInterceptor(new SendCookieInterceptor(act, HuPuRes.getUrl(methodId, subUrl)))
                        .addInterceptor(new UserAgentInterceptor(
                                WLDeviceInfo.getUserAgent(PayInit.context)))
                        .executeAsyncWithoutCallback();
            } else {
                OkHttpUtil.get()
                        .url(HuPuRes.getUrl(methodId, subUrl))

                        .addParams(okRequestParams)
                        .tag(tag)
                        .build()
                        .addInterceptor(new ReceiveCookieInterceptor(act))
                        .addInterceptor(new SendCookieInterceptor(act, HuPuRes.getUrl(methodId, subUrl)))
                        .addInterceptor(new UserAgentInterceptor(
                                WLDeviceInfo.getUserAgent(PayInit.context)))
                        .executeAsyncWithoutCallback();
            }
            return true;
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {

                }
            });
        }
        return false;
    }

    /**
     * This and the following overloads only fill in defaults and forward to sendRequestWithTag: an
     * empty subUrl, a null tag (which becomes methodId), no files, and useCache false unless
     * given.
     */
    public static boolean sendRequest(Activity act, int methodId, OkRequestParams okRequestParams,
                                      UICallback callback) {
        return sendRequest(act, methodId, "", okRequestParams, null,
                callback, false);
    }

    public static boolean sendRequest(Activity act, int methodId, OkRequestParams okRequestParams,
                                      UICallback callback, boolean useCache) {
        return sendRequest(act, methodId, "", okRequestParams, null,
                callback, useCache);
    }

    public static boolean sendRequest(Activity act, int methodId, String subUrl, OkRequestParams okRequestParams, UICallback callback, boolean useCache) {
        return sendRequest(act, methodId, subUrl, okRequestParams, null,
                callback, useCache);
    }

    public static boolean sendRequest(Activity act, int methodId,
                                      String subUrl, OkRequestParams okRequestParams, List<PostFormBuilder.FileWrapper> fileWrappers, UICallback callback, boolean useCache) {
        return sendRequestWithTag(act, methodId, subUrl,
                okRequestParams, null, fileWrappers, callback, useCache);
    }

    public static boolean sendRequestWithTag(Activity act, int methodId, OkRequestParams okRequestParams, Object tag,
                                             UICallback callback) {
        return sendRequestWithTag(act, methodId, "", okRequestParams, tag, null, callback, false);
    }

    /**
     * The main entry point. Unlike the other senders it attaches BaseCookieJar, so cookies flow
     * through cookieStore and CookieManager. The caller's callback is wrapped in
     * SimpleOkHttpCallback.
     */
    public static boolean sendRequestWithTag(final Activity act, final int methodId, String subUrl,
                                             OkRequestParams okRequestParams, Object tag, List<PostFormBuilder.FileWrapper> fileWrappers, final UICallback callback, boolean useCache) {
        if (tag == null) {
            tag = methodId;
        }
        if (WLDeviceInfo.isNetWorkEnable(act)) {
            if (methodId > 100000) {
                if (mDeviceId == null) {
                    return false;
                }
                PostFormBuilder postFormBuilder =
                        OkHttpUtil.post()
                                .tag(tag)
                                .url(HuPuRes.getUrl(methodId, subUrl) + "?client=" + mDeviceId)
                                .addParams(okRequestParams);
                // Files are added in list order after the form params. A null or empty list gives
                // a plain form post.
                if (fileWrappers != null && !fileWrappers.isEmpty()) {
                    for (int index = 0; index < fileWrappers.size(); ++index) {
                        PostFormBuilder.FileWrapper fileWrapper = fileWrappers.get(index);
                        postFormBuilder.addFile(
                                fileWrapper.key,
                                fileWrapper.fileName,
                                fileWrapper.file,
                                fileWrapper.mimeType);
                    }
                }
                postFormBuilder
                        .build()
                        .addCookieJar(new BaseCookieJar(methodId, act))
                        .addInterceptor(new UserAgentInterceptor(
                                WLDeviceInfo.getUserAgent(PayInit.context)))
                        .executeAsync(methodId, subUrl, useCache, new SimpleOkHttpCallback(act, callback));
            } else {
                OkHttpUtil.get()
                        .url(HuPuRes.getUrl(methodId, subUrl))
                        .addParams(okRequestParams)
                        .tag(tag)
                        .build()
                        .addCookieJar(new BaseCookieJar(methodId, act))
                        .addInterceptor(new UserAgentInterceptor(WLDeviceInfo.getUserAgent(PayInit.context)))
                        .executeAsync(methodId, subUrl, useCache, new SimpleOkHttpCallback(act, callback));
            }
            return true;
        } else {
            // Offline with useCache, the cached response for the same HuPuRes URL is handed to the
            // callback. Offline without it, the method returns false and the callback is never
            // invoked.
            if (useCache) {
                OkCacheManager.getInstance(act)
                        .loadWithUrl(HuPuRes.getUrl(methodId, subUrl), methodId, subUrl,
                                new SimpleOkHttpCallback(act, callback));
            }
        }
        return false;
    }

    /**
     * The caller supplies the full URL and chooses POST or GET through isPost instead of through
     * the methodId threshold. The tag is not defaulted, so it may stay null. methodId is still
     * passed to executeAsync, and an empty subUrl is passed along with it.
     */
    public static boolean sendRequestWithUrl(final Activity act, final int methodId, boolean isPost, String url,
                                             OkRequestParams okRequestParams, Object tag, List<PostFormBuilder.FileWrapper> fileWrappers, final UICallback callback, boolean useCache) {
        if (WLDeviceInfo.isNetWorkEnable(act)) {
            if (isPost) {
                if (mDeviceId == null) {
                    return false;
                }
                PostFormBuilder postFormBuilder =
                        OkHttpUtil.post()
                                .tag(tag)
                                .url(url + "?client=" + mDeviceId)
                                .addParams(okRequestParams);
                if (fileWrappers != null && !fileWrappers.isEmpty()) {
                    for (int index = 0; index < fileWrappers.size(); ++index) {
                        PostFormBuilder.FileWrapper fileWrapper = fileWrappers.get(index);
                        postFormBuilder.addFile(
                                fileWrapper.key,
                                fileWrapper.fileName,
                                fileWrapper.file,
                                fileWrapper.mimeType);
                    }
                }
                postFormBuilder
                        .build()
                        .addInterceptor(new ReceiveCookieInterceptor(act))
                        .addInterceptor(new SendCookieInterceptor(act, url))
                        .addInterceptor(new UserAgentInterceptor(
                                WLDeviceInfo.getUserAgent(PayInit.context)))
                        .executeAsync(methodId, "", useCache, new SimpleOkHttpCallback(act, callback));

            } else {
                OkHttpUtil.get()
                        .url(url)
                        .addParams(okRequestParams)
                        .tag(tag)
                        .build()
                        .addInterceptor(new ReceiveCookieInterceptor(act))
                        .addInterceptor(new SendCookieInterceptor(act, url))
                        .addInterceptor(new UserAgentInterceptor(WLDeviceInfo.getUserAgent(PayInit.context)))
                        .executeAsync(methodId, "", useCache, new SimpleOkHttpCallback(act, callback));
            }

            return true;
        } else {
            // Offline, onFailure is posted to the main looper with a "Net error" throwable. If
            // useCache is also set, a cached load is started too, so the callback can receive both
            // a failure and cached data.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    if (callback != null) {
                        callback.onFailure(methodId, new Throwable("Net error"));
                    }
                }
            });
            if (useCache) {
                OkCacheManager.getInstance(act).loadWithUrl(url, methodId, "", new SimpleOkHttpCallback(act, callback));
            }
        }
        return false;
    }

    /**
     * Same request building as sendRequestWithTag, but it uses the cookie interceptors instead of
     * BaseCookieJar and finishes with executeSync rather than executeAsync.
     */
    public static boolean sendSyncRequest(final Activity act, final int methodId, String subUrl,
                                          OkRequestParams okRequestParams, Object tag, List<PostFormBuilder.FileWrapper> fileWrappers, final UICallback callback, boolean useCache) {
        if (tag == null) {
            tag = methodId;
        }
        if (WLDeviceInfo.isNetWorkEnable(act)) {
            if (methodId > 100000) {
                if (mDeviceId == null) {
                    return false;
                }
                PostFormBuilder postFormBuilder =
                        OkHttpUtil.post()
                                .tag(tag)
                                .url(HuPuRes.getUrl(methodId, subUrl) + "?client=" + mDeviceId)
                                .addParams(okRequestParams);
                if (fileWrappers != null && !fileWrappers.isEmpty()) {
                    for (int index = 0; index < fileWrappers.size(); ++index) {
                        PostFormBuilder.FileWrapper fileWrapper = fileWrappers.get(index);
                        postFormBuilder.addFile(
                                fileWrapper.key,
                                fileWrapper.fileName,
                                fileWrapper.file,
                                fileWrapper.mimeType);
                    }
                }
                postFormBuilder
                        .build()
                        .addInterceptor(new ReceiveCookieInterceptor(act))
                        .addInterceptor(new SendCookieInterceptor(act, HuPuRes.getUrl(methodId, subUrl)))
                        .addInterceptor(new UserAgentInterceptor(
                                WLDeviceInfo.getUserAgent(PayInit.context)))
                        .executeSync(methodId, subUrl, useCache, new SimpleOkHttpCallback(act, callback));
            } else {
                OkHttpUtil.get()
                        .url(HuPuRes.getUrl(methodId, subUrl))

                        .addParams(okRequestParams)
                        .tag(tag)
                        .build()
                        .addInterceptor(new ReceiveCookieInterceptor(act))
                        .addInterceptor(new SendCookieInterceptor(act, HuPuRes.getUrl(methodId, subUrl)))
                        .addInterceptor(new UserAgentInterceptor(
                                WLDeviceInfo.getUserAgent(PayInit.context)))
                        .executeSync(methodId, subUrl, useCache, new SimpleOkHttpCallback(act, callback));
            }
            return true;
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                }
            });
            // As in sendRequestWithTag, an offline call only reaches the callback through the
            // cache, and only when useCache is true.
            if (useCache) {
                OkCacheManager.getInstance(act)
                        .loadWithUrl(HuPuRes.getUrl(methodId, subUrl), methodId, subUrl,
                                new SimpleOkHttpCallback(act, callback));
            }
        }
        return false;
    }

    /**
     * Keyed by url.e, with each value holding the full cookie list for that key. It is read and
     * written only under the OkBaseSender class lock, either through synchronized blocks or this
     * class's static synchronized method.
     */
    public static HashMap<String, List<Cookie>> cookieStore = new HashMap<String, List<Cookie>>();

    /**
     * Static synchronized, so it takes the same class lock as BaseCookieJar's blocks; the nested
     * call from loadForRequest re-enters that lock. The old entry is always removed first, so the
     * map reflects only what CookieManager holds now. It returns null if CookieManager is null,
     * otherwise a possibly empty list.
     */
    public static synchronized List<Cookie> syncOkCookieFromManager(String url) {
        if (cookieStore.keySet().contains(url)) {
            cookieStore.remove(url);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        List<Cookie> cookies = null;
        if (cookieManager != null) {
            String newUrl = url;
            String cookieStr = cookieManager.getCookie(newUrl);
            cookies = new ArrayList<Cookie>();
            if (!TextUtils.isEmpty(cookieStr)) {
                // CookieManager returns cookies as a single "name=value; name2=value2" string, so
                // it is split on ';' and then on the first '=' of each piece.
                String[] cookieArray = cookieStr.split(";");
                if (cookieArray != null && cookieArray.length > 0) {
                    for (int index = 0; index < cookieArray.length; ++index) {
                        // The limit of 2 keeps any later '=' in the value. For example, "pref=x=y"
                        // yields name "pref" and value "x=y", while a bare "flag" piece yields one
                        // element and is skipped.
                        String[] info = cookieArray[index].split("=", 2);
                        if (info != null && info.length == 2) {
                            Cookie.Builder okCookie = new Cookie.Builder();
                            // Names and values are trimmed, since pieces after the first start
                            // with a space following the ';'.
                            okCookie.g(info[0].trim());
                            okCookie.j(info[1].trim());
                            okCookie.b(url);
                            cookies.add(okCookie.a());
                        }
                    }
                }
            }
        }

        // An entry is stored only when at least one cookie was parsed. An empty cookie string
        // therefore leaves the url key absent, and loadForRequest falls back to an empty list.
        if (cookies != null && cookies.size() > 0) {
            cookieStore.put(url, cookies);
        }
        return cookies;
    }
}
