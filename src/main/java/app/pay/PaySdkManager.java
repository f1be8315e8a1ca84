package app.pay;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySdkManager {
    public static final String TAG = "SdkManager";
    /**
     * Shared singleton that getInstance builds and release clears. The request methods dispatch
     * through it, not through this, so the singleton's callback is the one notified.
     */
    public static PaySdkManager instance;
    public static Object LOCK = new Object();

    /**
     * Held weakly so the manager does not keep an Activity alive. get() can return null once the
     * Activity is collected, which is why each request path checks it.
     */
    public WeakReference<Context> contextRef;
    public BlackVipPresenter helper;
    /**
     * Created here with no app id and detached in release. dispatch builds its own handle per
     * request using the request's appid.
     */
    public IWXAPI wxApi;
    public String appId;
    /**
     * When this is null, every result and error path returns without notifying anyone.
     */
    public PayCallback callback;


    public PaySdkManager(Context context) {



        // On a device that isDeviceRooted flags, shows a dialog that cannot be cancelled and whose
        // button exits the process. Construction continues regardless, so the instance is still
        // built.
        if (isDeviceRooted()) {
            new AlertDialog.Builder(context).setTitle("").setMessage("您的手机存在安全风险，请检查手机是否越狱或者root。").setCancelable(false).setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    System.exit(0);
                }
            }).show();
        }
        contextRef = new WeakReference<>(context);
        wxApi = WXAPIFactory.createWXAPI(context, null);
        helper = new BlackVipPresenter(context.getApplicationContext());
    }

    /**
     * Returns true as soon as any listed directory exists, and false if none exist or a check
     * throws.
     */
    public static boolean isDeviceRooted() {
        String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        try {
            for (String path : paths) {
                if (new File(path + "").exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Double-checked creation: the first context passed in wins, and later contexts are ignored
     * until release clears instance.
     */
    public static PaySdkManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new PaySdkManager(context);
                }
            }
        }
        return instance;
    }

    public String parseScheme(String appScheme) {
        if (TextUtils.isEmpty(appScheme)) return appScheme;
        String[] schemes = appScheme.split(";");
        if (schemes.length <= 1 && !schemes[0].contains(":")) {
            appScheme = schemes[0];
            if (!appScheme.contains("://")) {
                appScheme += "";
            }

        } else {
            appScheme = "";
            for (String scheme : schemes) {
                if (scheme == null || scheme.equals("")) {
                    continue;
                }
                scheme = scheme.trim();
                if (scheme.startsWith("Android:")) {
                    appScheme = scheme.replace("Android:", "");
                } else if (scheme.startsWith("android:")) {
                    appScheme = scheme.replace("android:", "");
                }
            }
            if (!appScheme.contains("://")) {
                appScheme += "";
            }

        }
        return appScheme;
    }

    /**
     * Maps a result code to display text. Unknown codes and several known ones give an empty
     * string. A null code is tolerated because each literal is the receiver of equals.
     */
    public static String messageForCode(String code) {

        String message = "";

        if ("0000".equals(code)) {
            message += "支付请求发送成功，商户订单是否成功支付应该以商户后台收到支付结果为准";
        } else if ("9999".equals(code)) {
            message += "其他支付错误";
        } else if ("1001".equals(code)) {
            message += "";
        } else if ("1003".equals(code)) {
            message += "";
        } else if ("2001".equals(code)) {
            message += "订单处理中，支付结果未知(有可能已经支付成功)，请通过后台接口查询订单状态";
        } else if ("2002".equals(code)) {
            message += "";
        } else if ("2003".equals(code)) {
            message += "";
        } else if ("005".equals(code)) {
            message += "";
        } else if ("1000".equals(code)) {
            message += "用户取消支付";
        } else if ("1002".equals(code)) {
            message += "";
        } else if ("006".equals(code)) {
            message += "";
        } else if ("007".equals(code)) {
            message += "被屏蔽所有操作，可能由于签名不正确或无权限";
        }
        return message;
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1002:

                    @SuppressWarnings("unchecked") Map<String, String> resultMap = (Map<String, String>) message.obj;
                    String result = resultMap.get("result");
                    String resultStatus = resultMap.get("resultStatus");
                    if (TextUtils.equals(resultStatus, "9000")) {

                        if (callback == null) return;
                        callback.onPayResult("0000", DateUtils.buildResult(resultStatus, result, null));
                        return;
                    }

                    if (callback == null) return;
                    callback.onPayResult("9999", DateUtils.buildResult(resultStatus, result, null));
                    break;
            }

        }
    };


    /**
     * Detaches the SDK handle, releases the helper and clears the singleton so the next
     * getInstance builds a new manager. contextRef becomes null, so request methods must not be
     * called on this object afterwards.
     */
    public void release() {
        if (wxApi != null) {
            wxApi.detach();
            wxApi = null;
        }

        if (helper != null) {
            helper.release();
        }
        instance = null;
        contextRef = null;
        System.gc();
    }

    /**
     * Returns "" for null or empty input and on any failure. Otherwise it form-encodes as UTF-8,
     * so a space becomes '+' and '{' becomes "%7B".
     */
    public String urlEncode(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }

        try {
            String value = new String(input.getBytes(), "UTF-8");
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
        }
        return "";
    }

    public String getAppId() {
        return appId;
    }

    public PayCallback getCallback() {
        return callback;
    }

    public GreatValueCardHolder getHelper() {
        return helper;
    }

    public PaySdkManager setCallback(PayCallback callback) {
        this.callback = callback;
        return this;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }


    public void launchAlipay(Context ctx, String appId, String thirdPartSchema, String launchPath, String appPayParams) {
        try {

            String url = "alipays://platformapi/startapp?" + "thirdPartSchema=" + thirdPartSchema + "&ap_framework_sceneId=1300&" + "chInfo=ch_outerUrl&appId=" + appId + "&page=" + launchPath + "?" + urlEncode("appPayRequest=" + appPayParams) + "&query=" + urlEncode("ap_framework_sceneId=1300");
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // 防止通过 intent: 片段指定任意组件
            intent.setComponent(null);
            // A selector could also steer resolution, so it is cleared as well. The browsable
            // category limits matches to activities that declare they can be opened from links.
            intent.setSelector(null);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by page script on the WebView's bridge thread, not the main thread. Type codes are
     * remapped: "01" goes to requestMiniProgram (dispatch type "05"), and "05" goes to
     * requestWeChatPay (dispatch type "01"). Unknown types do nothing, and a null payType throws.
     */
    @JavascriptInterface
    public void handleJsRequest(String payType, String params) {
        Context context = contextRef.get();
        if (context == null) {
            if (callback != null)
                callback.onPayResult(PayCallback.CODE_FAILED, DateUtils.buildResult("传入的上下文环境不能为空", "", null));
            return;
        }

        if (payType.equals("01")) {

            requestMiniProgram(params);
        } else if (payType.equals("02")) {

            requestQrCodePay(params);
        } else if (payType.equals("03")) {

            requestAppSchemePay(params);
        } else if (payType.equals("05")) {

            requestWeChatPay(params);
        }
    }

    public final void requestQrCodePay(String params) {
        PriviRaHelper payRequest = new PriviRaHelper();
        payRequest.payType = "02";
        payRequest.params = params;

        // getInstance returns the existing singleton, so this context argument matters only when
        // no instance exists yet.
        PaySdkManager sdkManager = PaySdkManager.getInstance(contextRef.get());
        sdkManager.dispatch(payRequest);
    }

    public final void requestAppSchemePay(String params) {
        // Cuts an empty appScheme entry out of the raw JSON text, so dispatch reads appScheme as
        // absent. The cut works on the text and leaves surrounding commas as they were.
        if (params.contains("\"appScheme\":\"\"")) {
            params = params.replace("\"appScheme\":\"\"", "");
        }
        PriviRaHelper payRequest = new PriviRaHelper();
        payRequest.payType = "03";
        payRequest.params = params;

        PaySdkManager sdkManager = PaySdkManager.getInstance(contextRef.get());
        sdkManager.dispatch(payRequest);
    }

    /**
     * Returns "" when the JSON cannot be parsed or the key is absent, because getString throws
     * JSONException in both cases.
     */
    public final String parseJsonField(String json) {
        String result = "";
        try {
            result = new JSONObject(json).getString("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public final void requestWeChatPay(String params) {
        PriviRaHelper payRequest = new PriviRaHelper();
        // Tagged "01", which dispatch handles by sending a WeChat SDK PayReq.
        payRequest.payType = "01";
        payRequest.params = params;

        PaySdkManager sdkManager = PaySdkManager.getInstance(contextRef.get());
        sdkManager.dispatch(payRequest);
    }

    public final void requestMiniProgram(String params) {
        PriviRaHelper payRequest = new PriviRaHelper();
        // Tagged "05", which dispatch handles by launching a mini program.
        payRequest.payType = "05";
        payRequest.params = params;

        PaySdkManager sdkManager = PaySdkManager.getInstance(contextRef.get());
        sdkManager.dispatch(payRequest);
    }

    /**
     * Parses params as JSON and branches on payType; types with no branch do nothing. Malformed
     * JSON, or a missing qrCode in type "02", lands in the catch and reports CODE_FAILED.
     */
    public void dispatch(PriviRaHelper payRequest) {
        try {
            JSONObject jObj = new JSONObject(payRequest.params);
            if ("01".equals(payRequest.payType)) {
                String appId = jObj.optString("appid");
                String partnerId = jObj.optString("partnerid");
                String prepayId = jObj.optString("prepayid");
                String nonceStr = jObj.optString("noncestr");
                String timeStamp = jObj.optString("timestamp");
                String packageValue = jObj.optString("package");
                String sign = jObj.optString("sign");

                // All seven fields must be non-empty. optString returns "" for a missing key, so
                // any absent field takes this path and returns without calling the callback.
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(partnerId) || TextUtils.isEmpty(prepayId) || TextUtils.isEmpty(nonceStr) || TextUtils.isEmpty(timeStamp) || TextUtils.isEmpty(packageValue) || TextUtils.isEmpty(sign)) {
                    reportError("");
                    return;
                }


                Context context = contextRef.get();
                if (context == null) {
                    if (callback != null) {
                        callback.onPayResult(PayCallback.CODE_FAILED, DateUtils.buildResult("传入的上下文环境不能为空", "", null));
                    }
                    return;
                }



                // Uses a new API handle registered under the request's appid rather than the wxApi
                // field. The boolean result of sendReq is ignored.
                IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appId);
                PayReq req = new PayReq();
                req.appId = appId;
                req.partnerId = partnerId;
                req.prepayId = prepayId;
                req.nonceStr = nonceStr;
                req.timeStamp = timeStamp;
                req.packageValue = packageValue;
                req.sign = sign;
                wxApi.sendReq(req);

            } else if ("02".equals(payRequest.payType)) {
                String qrUrl = jObj.getString("qrCode");

                // Keeps the last path segment of the QR URL, so "x/y/XYZ" gives "XYZ". split drops
                // trailing empty strings, so "x/y/" gives "y".
                String result = qrUrl.split("/")[qrUrl.split("/").length - 1];
                Context context = contextRef.get();
                if (context != null) {
                    // When the app is absent, CODE_1003 is reported with the text from
                    // messageForCode.
                    if (DateUtils.isAlipayInstalled(context)) {
                        DateUtils.openQrCode(context, result);
                        return;
                    }

                    if (callback == null) {
                        return;
                    }

                    String message = messageForCode(PayCallback.CODE_1003);
                    callback.onPayResult(PayCallback.CODE_1003, DateUtils.buildResult(message, null, null));
                    return;

                }

                if (callback == null) {
                    return;
                }

                callback.onPayResult(PayCallback.CODE_FAILED, DateUtils.buildResult("传入的上下文环境不能为空", "", null));
                return;

            } else if ("03".equals(payRequest.payType)) {
                String miniUser = jObj.optString("miniuser");
                String miniPath = jObj.optString("minipath");
                String appScheme = jObj.optString("appScheme");
                // Checks then run in order: context, normalized appScheme, miniuser and minipath,
                // and finally whether the app is installed.
                appScheme = parseScheme(appScheme);
                Context context = contextRef.get();
                if (context != null) {
                    if (TextUtils.isEmpty(appScheme)) {
                        reportError("");
                        if (callback != null) {
                            callback.onPayResult(PayCallback.CODE_FAILED, DateUtils.buildResult("", "", null));

                        }
                        return;
                    }
                    if (TextUtils.isEmpty(miniUser) || TextUtils.isEmpty(miniPath)) {
                        reportError("");
                        if (callback != null) {
                            callback.onPayResult(PayCallback.CODE_FAILED, DateUtils.buildResult("", "minipath缺失", null));
                        }
                        return;
                    }

                    if (DateUtils.isAlipayInstalled(context)) {
                        // miniuser is passed as the appId and appScheme as thirdPartSchema; the
                        // full raw params become the appPayRequest value.
                        launchAlipay(context, miniUser, appScheme, miniPath, payRequest.params);
                        return;
                    }


                    if (callback == null) {
                        return;
                    }

                    String message = messageForCode(PayCallback.CODE_1003);
                    callback.onPayResult(PayCallback.CODE_1003, DateUtils.buildResult(message, null, null));
                    return;

                }


                if (callback == null) {
                    return;
                }

                callback.onPayResult(PayCallback.CODE_FAILED, DateUtils.buildResult("传入的上下文环境不能为空", "", null));
                return;

            } else if ("05".equals(payRequest.payType)) {


                String miniUser = "";
                String miniPath = "pages/appPay/index?appPayRequest=";
                String appId = "";
                String miniGhId = "";
                String goPage = "";

                // A missing appid makes getString throw into the inner catch, so execution
                // continues with an empty appId. A missing miniuser or minipath returns early with
                // no callback.
                try {
                    appId = jObj.getString("appid");
                    miniUser = jObj.optString("miniuser");
                    goPage = jObj.optString("minipath");
                    if (TextUtils.isEmpty(miniUser) || TextUtils.isEmpty(goPage)) {
                        reportError("");
                        return;
                    }
                    if (!TextUtils.isEmpty(miniUser)) {
                        miniGhId = miniUser;
                    }
                    if (!TextUtils.isEmpty(goPage)) {
                        miniPath = goPage + "?appPayRequest=";
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Context context = contextRef.get();
                if (context == null) {
                    if (callback != null) {
                        callback.onPayResult(PayCallback.CODE_FAILED, DateUtils.buildResult("传入的上下文环境不能为空", "", null));
                    }
                    return;
                }

                if (DateUtils.isWeChatInstalled(context)) {
                    // 通过WXAPIFactory工厂，获取IWXAPI的实例
                    IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appId);
                    // The path becomes minipath + "?appPayRequest=" + the URL-encoded params. For
                    // example, "pages/pay" with {"a":1} gives
                    // "pages/pay?appPayRequest=%7B%22a%22%3A1%7D".
                    miniPath = miniPath + urlEncode(payRequest.params);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = miniGhId;
                    req.path = miniPath;
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;

                    wxApi.sendReq(req);
                    return;
                }
                if (callback == null) return;
                String message = messageForCode(PayCallback.CODE_1003);
                callback.onPayResult(PayCallback.CODE_1003, DateUtils.buildResult(message, null, null));


            } else if ("06".equals(payRequest.payType)) {
                // Type "06" checks only the context; when a context is present, nothing further
                // happens.
                Context context = contextRef.get();
                if (context == null) {
                    if (callback == null) return;
                    callback.onPayResult(PayCallback.CODE_FAILED, DateUtils.buildResult("传入的上下文环境不能为空", "", null));
                    return;
                }


            }


        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onPayResult(PayCallback.CODE_FAILED, DateUtils.buildResult("", "", null));
            }
        }
    }

    public final void reportError(String message) {


    }
}
