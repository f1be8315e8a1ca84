/*
 * Base for API classes that send HTTP requests through one HttpRequestHelper per instance, reusing
 * the instance's form params and JSON body across calls. Every protected sender follows the same
 * order. A private prepare step clears any earlier callback and listener, then loads params or
 * JSON, url, POST flag and dialog flag into the helper. A request step installs a fresh callback.
 * The helper method named by the sender then picks the URL prefix and starts the request. One path
 * first signs the form params with a timestamp, a nonce and an MD5 digest.
 */
package api.base;

import android.content.Context;

import cn.DorteMex.util.HttpRequestHelper;
import cn.dortemex.baseutility.bean.ResponseBean;

import com.sina.weibo.sdk.utils.MD5;

import java.security.SecureRandom;
import java.util.HashMap;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

public class BaseApi {

    /**
     * One generator shared by all instances, used only for the signing nonce.
     */
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    protected Context context;
    /**
     * Keeps state between calls: callbacks, params, url and display flags stay on the helper until
     * a later call overwrites them.
     */
    protected HttpRequestHelper requestHelper;
    /**
     * Form params reused by every form request on this instance. The shown subclasses clear them
     * with removeAll before filling them. Signing removes and re-adds its own three keys.
     */
    protected AjaxParams params;
    /**
     * JSON body for requestJsonAndExecute and requestAndLoad. Nothing here clears it, so keys stay
     * on the instance until they are put again.
     */
    protected JSONObject jsonParams;

    //用于区别保存其他类型的参数
    protected HashMap<String,Object> extraParams;

    public BaseApi(Context context) {
        this.context = context;
        requestHelper = new HttpRequestHelper(context);
        params = new AjaxParams();
        jsonParams = new JSONObject();
        extraParams = new HashMap<String,Object>();
    }

    public void cancel() {
        if (requestHelper != null) {
            requestHelper.cancelRequest();
        }
    }

    /**
     * Turns off toasts and network-error display on the shared helper. Nothing here turns them
     * back on, so the settings also apply to later requests from this instance.
     */
    public void resetState() {
        requestHelper.setShowToast(false);
        requestHelper.setShowNetworkError(false);
    }

    /**
     * Builds the signature over the current form params, then configures the helper like
     * prepareParamsRequest.
     */
    private void prepareSignedRequest(String url, boolean usePost, boolean showDialog) {
        String time = System.currentTimeMillis()+"";
        // The 13-digit millisecond string keeps its first 10 digits, which drops the milliseconds:
        // 1234567890123 becomes 1234567890.
        time = time.substring(0, 10);
        // The nonce is a decimal number from 0 to 999.
        String nounce = (NONCE_RANDOM.nextInt(1000)) + "";
        String s = "";
        // Removing old signing keys first keeps a repeated call from hashing an earlier timestamp,
        // nonce or sign into s.
        params.remove("timestamp");
        params.remove("nonce");
        params.remove("sign");
        // Only values are joined, in list order and with no separator. For example, params a=12
        // and b=3 give s="123".
        if (params.getParamsList() != null && !params.getParamsList().isEmpty()) {
            for (int i = 0; i < params.getParamsList().size(); i++) {
                s = s + params.getParamsList().get(i).getValue();
            }
        }
        // These keys are added after s is built, so they enter the digest only through the
        // explicit concatenation below.
        params.put("timestamp", time);
        params.put("nonce",nounce);
        // 签名 = 所有参数值拼接 + 盐值 + 时间戳 + 随机数
        String sign = MD5.hexdigest(s+"YOUR_SIGN_SALT"+time+nounce);
        params.put("sign",sign);
        // Clearing both hooks before installing a new one stops a callback left from an earlier
        // request on this helper from firing for this one.
        requestHelper.setTaskCallback(null);
        requestHelper.setResultListener(null);
        requestHelper.setParamsAndUrl(params, url);
        requestHelper.setUsePost(usePost);
        requestHelper.setShowDialog(showDialog);
    }

    private void prepareJsonRequest(String url, boolean usePost, boolean showDialog) {
        requestHelper.setTaskCallback(null);
        requestHelper.setResultListener(null);
        requestHelper.setJsonObjectAndUrl(jsonParams, url);
        requestHelper.setUsePost(usePost);
        requestHelper.setShowDialog(showDialog);
    }

    /**
     * Configures the helper the same way prepareJsonRequest does.
     */
    private void prepareJsonRequestRetry(String url, boolean usePost, boolean showDialog) {
        requestHelper.setTaskCallback(null);
        requestHelper.setResultListener(null);
        requestHelper.setJsonObjectAndUrl(jsonParams, url);
        requestHelper.setUsePost(usePost);
        requestHelper.setShowDialog(showDialog);
    }

    private void requestSigned(final String url, boolean usePost, boolean showDialog, final RequestCallback callback) {
        prepareSignedRequest(url, usePost, showDialog);
        // A null ResponseBean goes to error() and any other goes to getRes. With a null callback
        // the outcome is ignored.
        requestHelper.setTaskCallback(new HttpRequestHelper.TaskCallback() {
            @Override
            public void onTaskFinish(ResponseBean responseBean) {
                if (callback != null) {
                    if (responseBean != null) {
                        callback.getRes(responseBean);
                    } else {
                        callback.error();
                    }
                }
            }
        });
    }

    private void requestJson(String url, boolean usePost, boolean showDialog, final RequestCallback callback) {
        prepareJsonRequest(url, usePost, showDialog);
        requestHelper.setTaskCallback(new HttpRequestHelper.TaskCallback() {
            @Override
            public void onTaskFinish(ResponseBean responseBean) {
                if (callback != null) {
                    if (responseBean != null) {
                        callback.getRes(responseBean);
                    } else {
                        callback.error();
                    }
                }
            }
        });
    }

    private void requestJsonAlt(String url, boolean usePost, boolean showDialog, final RequestCallback callback) {
        prepareJsonRequestRetry(url, usePost, showDialog);
        requestHelper.setTaskCallback(new HttpRequestHelper.TaskCallback() {
            @Override
            public void onTaskFinish(ResponseBean responseBean) {
                if (callback != null) {
                    if (responseBean != null) {
                        callback.getRes(responseBean);
                    } else {
                        callback.error();
                    }
                }
            }
        });
    }

    private void prepareParamsRequest(String url, boolean usePost, boolean showDialog) {
        requestHelper.setTaskCallback(null);
        requestHelper.setResultListener(null);
        requestHelper.setParamsAndUrl(params, url);
        requestHelper.setUsePost(usePost);
        requestHelper.setShowDialog(showDialog);
    }

    /**
     * Uses ResultListener instead of TaskCallback, so the caller gets the raw result object rather
     * than a ResponseBean.
     */
    private void requestWithObjectCallback(String url, boolean usePost, boolean showDialog, final ResultCallback resultCallback) {
        prepareParamsRequest(url, usePost, showDialog);
        requestHelper.setResultListener(new HttpRequestHelper.ResultListener() {
            @Override
            public void onResult(Object json) {
                if (resultCallback != null) {
                    // A result that is null, empty or only whitespace (judged by
                    // toString().trim()) goes to error().
                    if(json == null || json.toString().trim().equals("")){
                        resultCallback.error();
                    } else {
                        //错误信息直接到onResult,让外面处理
                        resultCallback.onResult(json);
                    }

                }
            }
        });
    }

    /**
     * Shared by all form-param senders. Which URL prefix is used depends on the helper method each
     * caller runs next.
     */
    private void requestWithCallback(String url, boolean usePost, boolean showDialog, final RequestCallback callback) {
        prepareParamsRequest(url, usePost, showDialog);
        requestHelper.setTaskCallback(new HttpRequestHelper.TaskCallback() {
            @Override
            public void onTaskFinish(ResponseBean responseBean) {
                if (callback != null) {
                    if (responseBean != null) {
                        callback.getRes(responseBean);
                    } else {
                        callback.error();
                    }
                }
            }
        });
    }

    /**
     * Configures the request like requestAndExecute, then returns what postSyncWithDefaultPrefix
     * returns.
     */
    protected String requestForResult(String url, boolean usePost, boolean showDialog, final RequestCallback callback, boolean notUse) {
        // notUse is ignored. The callback is still installed, as well as the string being
        // returned.
        requestWithCallback(url, usePost, showDialog, callback);
        return requestHelper.postSyncWithDefaultPrefix();
    }

    protected void requestObjectAndExecute(String url, boolean usePost, boolean showDialog, final ResultCallback resultCallback) {
        requestWithObjectCallback(url, usePost, showDialog, resultCallback);
        requestHelper.getWithoutPrefix();
    }

    /**
     * Sends the form params to the default API host (ApiUrls.apiHost) and hands the response to
     * the callback as requestAndExecute does.
     */
    protected void request(String url, boolean usePost, boolean showDialog, final RequestCallback callback) {
        requestWithCallback(url, usePost, showDialog, callback);
        requestHelper.getWithDefaultPrefix();
    }

    protected void requestAndExecute(String url, boolean usePost, boolean showDialog, final RequestCallback callback) {
        requestWithCallback(url, usePost, showDialog, callback);
        requestHelper.getWithoutPrefix();
    }

    protected void requestAndDispatch(String url, boolean usePost, boolean showDialog, final RequestCallback callback) {
        requestWithCallback(url, usePost, showDialog, callback);
        requestHelper.getWithPrimaryPrefix();
    }

    /**
     * Always signed and never POST. page is passed straight to requestWithMethod.
     */
    protected void requestWithPage(String url, int page, boolean showDialog, final RequestCallback callback) {
        requestSigned(url, false, showDialog, callback);
        requestHelper.requestWithMethod(page);
    }

    /**
     * Both JSON senders configure the helper identically and differ only in the final call: the
     * JSON prefix here, the default prefix in requestAndLoad.
     */
    protected void requestJsonAndExecute(String url, boolean usePost, boolean showDialog, final RequestCallback callback) {
        requestJson(url, usePost, showDialog, callback);
        requestHelper.postJsonWithJsonPrefix();
    }


    protected void requestAndFetch(String url, boolean usePost, boolean showDialog, final RequestCallback callback) {
        requestWithCallback(url, usePost, showDialog, callback);
        requestHelper.getWithQuaternaryPrefix();
    }

    protected void requestAndRefresh(String url, boolean usePost, boolean showDialog, final RequestCallback callback) {
        requestWithCallback(url, usePost, showDialog, callback);
        requestHelper.getWithTertiaryPrefix();
    }

    protected void requestAndLoad(String url, boolean usePost, boolean showDialog, final RequestCallback callback) {
        requestJsonAlt(url, usePost, showDialog, callback);
        requestHelper.postJsonWithDefaultPrefix();
    }

}
