/*
 * Obtains a carrier token by posting an AES-encrypted, RSA-wrapped, signed form to a pre-auth
 * endpoint, and reports the outcome through an AuthCallback. init must run before preAuth, because
 * preAuth and requestAuth read the context, app id and secret that init stores. On Wi-Fi the
 * request is sent with no bound network. Otherwise NetworkRequester first brings up the mobile
 * network and passes a Network to networkCallbacks, which then calls requestAuth. A reply with
 * code 30002 starts one pool task per returned URL, and redirectCallbacks reports a successful
 * redirect reply and shuts the pool down. The latest callback and AES key are kept in fields that
 * all these paths share.
 */
package cn.jiguang.verifysdk.ct.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import cn.jiguang.verifysdk.common.HttpClient;
import cn.jiguang.verifysdk.common.HttpRequest2;
import cn.jiguang.verifysdk.common.HttpResponse;
import cn.jiguang.verifysdk.common.Logger;
import cn.jiguang.verifysdk.common.NetworkUtil2;
import cn.jiguang.verifysdk.core.auth.carrier.ct.model.TokenResponse;
import cn.jiguang.verifysdk.core.auth.carrier.ct.util.AesHelper;
import cn.jiguang.verifysdk.core.auth.carrier.ct.util.AuthCallback;
import cn.jiguang.verifysdk.core.auth.carrier.ct.util.CryptoUtil;
import cn.jiguang.verifysdk.core.auth.carrier.ct.util.NetworkCallbacks;
import cn.jiguang.verifysdk.core.auth.carrier.ct.util.NetworkRequester;
import cn.jiguang.verifysdk.core.auth.carrier.ct.util.RsaUtil;

import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CtAuthClient {

    private String appId;
    private String appSecret;
    private Context context;
    private AuthCallback callback;
    private String aesKey;
    /**
     * Five-thread pool that runs redirect retries. It is shut down after a redirect success and
     * recreated by requestAuth when a later 30002 reply finds it shut down.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(5);

    /**
     * Stores the callback that every later reply uses, including redirect replies, then picks a
     * route. On Wi-Fi, requestAuth runs synchronously on the calling thread. Otherwise the request
     * waits until the mobile network is available. With no network at all it fails at once with
     * -10001.
     */
    public void preAuth(AuthCallback callback) {
        this.callback = callback;
        boolean isNetAvailable = NetworkUtil2.isNetworkAvailable(context, false);
        if (isNetAvailable) {
            //wifi直接发送请求
            if (NetworkUtil2.isWifi(context)) {
                requestAuth(null, "https://id6.me/auth/preauth.do");
            } else {
                //手机网络通过，先打开手机网络
                NetworkRequester.request(context, "https://id6.me/auth/preauth.do", networkCallbacks);
            }

        } else {
            if (callback != null) {
                callback.onFail(-10001, "取号失败，手机网络不可用");
            }
        }
    }

    /**
     * Handles mobile-network setup for the first pre-auth. An error goes to the callback with a
     * prefixed message. On success, the callback is unregistered only after requestAuth returns,
     * so it stays registered for the whole synchronous request and reply.
     */
    private  NetworkCallbacks networkCallbacks = new NetworkCallbacks() {
        @Override
        public void onError(int code, String msg, final ConnectivityManager.NetworkCallback networkCallback) {
            Logger.error("CtAuthor", msg);
            if (callback != null) {
                callback.onFail(code, "mobile network error:" + msg);
            }
            if (networkCallback != null) {
                ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connManager != null) {
                    connManager.unregisterNetworkCallback(networkCallback);
                }
            }
        }

        @Override
        public void onAvailable(Network network, String url, final ConnectivityManager.NetworkCallback networkCallback) {
            requestAuth(network, url);
            if (networkCallback != null) {
                ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connManager != null) {
                    connManager.unregisterNetworkCallback(networkCallback);
                }
            }
        }
    };

    /**
     * Handles mobile-network setup for redirect URLs. Errors here are only logged, so a failed
     * redirect produces no callback at all.
     */
    private  NetworkCallbacks redirectCallbacks = new NetworkCallbacks() {
        @Override
        public void onError(int code, String msg, final ConnectivityManager.NetworkCallback networkCallback) {
            Logger.error("CtAuthor", "redirectCallback error:" + msg);
            if (networkCallback != null) {
                ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connManager != null) {
                    connManager.unregisterNetworkCallback(networkCallback);
                }
            }

        }

        @Override
        public void onAvailable(Network network, String url, final ConnectivityManager.NetworkCallback networkCallback) {
            // The redirect URL is sent over the given mobile network, with no body, headers or
            // timeouts set here.
            HttpRequest2 redirectRequest = new HttpRequest2(url);
            redirectRequest.setNetwork(network);
            HttpResponse redirectResponse = HttpClient.send(redirectRequest);
            int redirectCode = redirectResponse.getCode();
            String redirectBodyContent = redirectResponse.getBody();
            if (redirectCode == 200) {
                Logger.verbose("CtAuthor", "content:" + redirectBodyContent);
                TokenResponse response = new TokenResponse();
                // Decrypts with the aesKey field, which holds the key generated by the most recent
                // requestAuth call.
                response.parse(redirectBodyContent, aesKey);
                // A non-200 status or a non-zero parsed code produces no callback on this path.
                if (response.getCode() == 0) {
                    if (callback != null) {
                        callback.onSuccess(response.getCode(),
                                response.getToken(), response.getMessage(), response.getOperator());
                    }
                    if (!executor.isShutdown()) {
                        executor.shutdown();
                    }
                }
            }
            if (networkCallback != null) {
                ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connManager != null) {
                    connManager.unregisterNetworkCallback(networkCallback);
                }
            }
        }
    };

    /**
     * Runs on the calling thread. It generates a fresh AES key, builds the encrypted parameters
     * and the signature, posts the form, and dispatches the parsed reply to the callback, or to
     * the redirect pool on code 30002.
     */
    private void requestAuth(Network network, String url) {
        // The key is also stored in a field because redirectCallbacks decrypts its reply with it;
        // this call decrypts its own reply with the local copy.
        final String aesKey = AesHelper.generateKey(null);
        this.aesKey = aesKey;
        // The timestamp is in milliseconds and is encrypted inside paramStr together with the
        // business type.
        String timestamp = String.valueOf(System.currentTimeMillis());
        StringBuilder plainText = new StringBuilder();
        plainText.append("timestamp=");
        plainText.append(timestamp);
        plainText.append("&bussinessType=");
        plainText.append("jy");

        //paramStr
        String paramStr = AesHelper.encrypt(plainText.toString(), aesKey);
        // If RSA encryption throws, paramKey stays empty. The failure is only logged, and the
        // request is still signed and sent with the empty value.
        String paramKey = "";
        try {
            String pukKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC5se07mkN71qsSJHjZ2Z0+Z+4LlLvf2sz7Md38VAa3EmAOvI7vZp3hbAxicL724ylcmisTPtZQhT/9C+25AELqy9PN9JmzKpwoVTUoJvxG4BoyT49+gGVl6s6zo1byNoHUzTfkmRfmC9MC53HvG8GwKP5xtcdptFjAIcgIR7oAWQIDAQAB";
            // The AES key travels as paramKey, encrypted with the embedded RSA public key, next to
            // the AES-encrypted paramStr.
            paramKey = RsaUtil.encrypt(aesKey, (RSAPublicKey) RsaUtil.getPublicKey(pukKey));
        } catch (Throwable e) {
            Logger.error("CtAuthor", e.getMessage());
        }

        String clientType = "Android-30100";
        String format = "json";
        String version = "1.5";
        // The signature input joins appId, clientType, format, paramKey, paramStr and version with
        // no separators, in that fixed order. It is encrypted with appSecret and then encoded, so
        // changing the order or any value changes the signature.
        StringBuilder textBuilder = new StringBuilder();
        textBuilder.append(appId);
        textBuilder.append(clientType);
        textBuilder.append(format);
        textBuilder.append(paramKey);
        textBuilder.append(paramStr);
        textBuilder.append(version);

        String signature = textBuilder.toString();
        signature = CryptoUtil.encrypt(signature, appSecret);
        signature = CryptoUtil.encode(signature);

        HttpRequest2 request = new HttpRequest2(url);
        // A null network (the Wi-Fi path) leaves the request on the default route. A non-null
        // network sends it over the mobile network that was brought up.
        request.setNetwork(network);
        // The connect and read timeouts are 20 seconds each.
        request.setConnectTimeout(20000);
        request.setReadTimeout(20000);
        request.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
        StringBuilder bodyBuilder = new StringBuilder();
        String key1 = "&clientType=";
        String key2 = "&format=";
        String key3 = "&paramKey=";
        String key4 = "&paramStr=";
        String key5 = "&version=";
        String key6 = "&sign=";

        // The body repeats the signed values in the same order and adds sign. Values are appended
        // as they are, with no URL-encoding here.
        bodyBuilder.append("appId=");
        bodyBuilder.append(appId);
        bodyBuilder.append(key1);
        bodyBuilder.append(clientType);
        bodyBuilder.append(key2);
        bodyBuilder.append(format);
        bodyBuilder.append(key3);
        bodyBuilder.append(paramKey);
        bodyBuilder.append(key4);
        bodyBuilder.append(paramStr);
        bodyBuilder.append(key5);
        bodyBuilder.append(version);
        bodyBuilder.append(key6);
        bodyBuilder.append(signature);

        HttpResponse response = HttpClient.send(request, bodyBuilder.toString(), null);
        int code = response.getCode();
        String content = response.getBody();
        // HTTP 200 with parsed code 0 reports success. Code 30002 starts the redirect retries. Any
        // other parsed code fails with that code and message. A non-200 status fails with the HTTP
        // code and the raw body.
        if (code == 200) {
            Logger.verbose("CtAuthor", "content:" + content);
            TokenResponse tokenResponse = new TokenResponse();
            tokenResponse.parse(content, aesKey);
            if (tokenResponse.getCode() == 0) {
                if (callback != null) {
                    callback.onSuccess(tokenResponse.getCode(),
                            tokenResponse.getToken(), tokenResponse.getMessage(), tokenResponse.getOperator());
                }
            } else {
                if (tokenResponse.getCode() == 30002) {
                    // On this path, getRetryCodes supplies the redirect URLs.
                    ArrayList<String> redirectUrls = tokenResponse.getRetryCodes();
                    if (executor.isShutdown()) {
                        executor = Executors.newFixedThreadPool(5);
                    }
                    // One task per URL, with up to five running at once. An empty list submits
                    // nothing and reports nothing. On Wi-Fi a task calls requestAuth again, which
                    // generates a new AES key and can itself get 30002 and queue more tasks.
                    for (int i = 0; i < redirectUrls.size(); i++) {
                        final String redirectUrl = redirectUrls.get(i);
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (NetworkUtil2.isWifi(context)) {
                                        requestAuth(null, redirectUrl);
                                    } else {
                                        NetworkRequester.request(context, redirectUrl, redirectCallbacks);
                                    }

                                } catch (Throwable throwable) {
                                    // Any throwable from a redirect task is reported as a 30002
                                    // failure carrying the exception message.
                                    if (callback != null) {
                                        callback.onFail(30002, "recheck token error:" + throwable.getMessage());
                                    }
                                }
                            }
                        });

                    }
                } else {
                    if (callback != null) {
                        callback.onFail(tokenResponse.getCode(), tokenResponse.getMessage());
                    }
                }
            }
        } else {
            if (callback != null) {
                callback.onFail(code, content);
            }
        }
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private CtAuthClient() {

    }

    private static CtAuthClient instance;

    /**
     * Creates the single shared client lazily, under the class lock.
     */
    public static CtAuthClient getInstance() {
        if (instance == null) {
            synchronized (CtAuthClient.class) {
                if (instance == null) {
                    instance = new CtAuthClient();
                }
            }
        }
        return instance;
    }

    /**
     * Each call overwrites the stored values. CtAuthImpl.getToken calls it before every preAuth.
     */
    public void init(Context context, String appId, String appSecret) {
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;
    }


}
