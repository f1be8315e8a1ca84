/*
 * Sends HTTP requests through an OkhttpReqAgent and delivers the results to Android screens. A
 * caller creates one instance per context and sets the URL with parameters or a JSON body, plus
 * flags such as showDialog, usePost, useRawUrl and useCache, then calls one of the request
 * methods. Each of these checks connectivity and resets the client in prepareRequest. It then puts
 * a host from ApiUrls in front of the path unless useRawUrl is set, and sends the request with a
 * fresh MyAjaxCallBack. That inner class shows and dismisses the loading dialog, and hands the
 * response to a ResultListener as a raw object or to a TaskCallback as a parsed ResponseBean.
 */
package cn.DorteMex.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import app.api.ApiUrls;

import cn.dortemex.util.Util;
import cn.dortemex.baseutility.bean.ResponseBean;

import com.core.android.R;

import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.OkhttpReqAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.TrackingManager;

/**
 * 网络请求工具类
 *
 */
public class HttpRequestHelper {

	private boolean showDialog = false;//是否显示Dialog
	/**
	 * When true, the prefixing request methods send url as given instead of joining it to a host.
	 */
	private boolean useRawUrl = false;
	/**
	 * Chooses POST over GET in doRequest only; requestWithMethod and the JSON methods do not read
	 * it.
	 */
	private boolean usePost=false;
	private boolean showNetworkError = true;
	private boolean showToast = true;//是否显示消息
	/**
	 * Controls toasting of the server's Message field; a false value is set back to true by the
	 * next response, so it covers one response.
	 */
	private boolean checkMessage = true;//是否检查返回消息
	/**
	 * When false, prepareRequest adds a no-cache header to every request.
	 */
	private boolean useCache = true;

	private OkhttpReqAgent client;//HTTP客户端
	private AjaxParams params;//HTTP参数
	private String url;//请求路径
	/**
	 * Built by setShowDialog or later in onStart, and set to null after each dismissal, so the
	 * next request builds a new one.
	 */
	private Dialog loadingDialog;//加载窗口
	private TaskCallback callback;
	private ResultListener resultListener;
	private Context context;
	private JSONObject jsonObject;
	private JSONArray jsonArray;
	/**
	 * These are the values requestWithMethod accepts, 1 to 4; any other value is sent as GET.
	 */
	private final static int METHOD_GET = 0X01;
	private final static int METHOD_POST = 0X02;
	private final static int METHOD_PUT = 0X03;
	private final static int METHOD_DELETE = 0X04;

	public HttpRequestHelper(Context context) {
		this.context = context;
		client = new OkhttpReqAgent(OkHttpWrapper.getInstance());
	}

	public void getWithPrimaryPrefix() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			prepareRequest();
			// Example: with useRawUrl false and url "/a", the request goes to ApiUrls.maintApiHost
			// followed by "/a".
			String url1 = ApiUrls.maintApiHost + url;
			if (useRawUrl) {
				url1 = url;
			}
			new StringBuilder().append("network requst url: ").append(url1).append("?").append(params).toString();
			doRequest(url1);
		} else {
			// When offline, the callback still receives null so a caller waiting on it can finish,
			// and the tip is shown unless showNetworkError was turned off.
			if (this.callback != null) {
				this.callback.onTaskFinish(null);
			}
			if (showNetworkError){
				NetworkUtil.showNetworkErrorTip(context);
			}
		}
	}

	public void getWithoutPrefix() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			prepareRequest();
			// Unlike the other variants, this one always uses url as given, whatever useRawUrl
			// says.
			String url1 = url;
			new StringBuilder().append("network requst url: ").append(url1).append("?").append(params).toString();
			doRequest(url1);
		} else {
			if (this.callback != null) {
				this.callback.onTaskFinish(null);
			}
			if (showNetworkError){
				NetworkUtil.showNetworkErrorTip(context);
			}
		}
	}

	public void getWithDefaultPrefix() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			prepareRequest();
			String url1 = ApiUrls.apiHost + url;
			if (useRawUrl) {
				url1 = url;
			}
			new StringBuilder().append("network requst url: ").append(url1).append("?").append(params).toString();
			doRequest(url1);
		} else {
			if (this.callback != null) {
				this.callback.onTaskFinish(null);
			}
			if (showNetworkError){
				NetworkUtil.showNetworkErrorTip(context);
			}
		}
	}

	public void getWithSecondaryPrefix() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			prepareRequest();
			String url1 = ApiUrls.clGatewayHost + url;
			if(useRawUrl){
				url1=url;
			}
			new StringBuilder().append("network requst url: ").append(url1).append("---params--- :").append(params).toString();
			doRequest(url1);
		} else {
			if (this.callback != null) {
				this.callback.onTaskFinish(null);
			}
			if (showNetworkError){
				NetworkUtil.showNetworkErrorTip(context);
			}
		}
	}


	public void postJsonWithJsonPrefix() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			prepareRequest();
			// JSON objects here go to cashierQueryHost; jsonObject must be set by
			// setJsonObjectAndUrl first, or the toString call throws NullPointerException.
			String url1 = ApiUrls.cashierQueryHost + url;
			if (useRawUrl){
				url1 = url;
			}
			jsonObject.toString();
			// postJson sends only the JSON text; usePost and params are not used.
			client.postJson(url1, jsonObject.toString(), new MyAjaxCallBack());
		} else {
			if (this.callback != null) {
				this.callback.onTaskFinish(null);
			}
			if (showNetworkError){
				NetworkUtil.showNetworkErrorTip(context);
			}
		}
	}

	public void getWithTertiaryPrefix() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			prepareRequest();
			String url1 = ApiUrls.byHost + url;
			if (useRawUrl) {
				url1 = url;
			}
			new StringBuilder().append("network requst url: ").append(url1).append("---params--- :").append(params).toString();
			doRequest(url1);
		} else {
			if (this.callback != null) {
				this.callback.onTaskFinish(null);
			}
			if (showNetworkError){
				NetworkUtil.showNetworkErrorTip(context);
			}
		}
	}

	public void getWithQuaternaryPrefix() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			prepareRequest();
			String url1 = ApiUrls.itemHost + url;
			if (useRawUrl) {
				url1 = url;
			}
			new StringBuilder().append("network requst url: ").append(url1).append("---params--- :").append(params).toString();
			doRequest(url1);
		} else {
			if (this.callback != null){
				this.callback.onTaskFinish(null);
			}
			if (showNetworkError){
				NetworkUtil.showNetworkErrorTip(context);
			}
		}
	}

	public void requestWithMethod(int method) {
		if (NetworkUtil.isNetworkAvailable(context)) {
			prepareRequest();
			// Resolves against hushuoApiHost and takes the HTTP verb from method rather than from
			// usePost.
			String url1 = ApiUrls.hushuoApiHost + url;
			if (useRawUrl) {
				url1 = url;
			}
			new StringBuilder().append("network requst url: ").append(url1).append("?").append(params).toString();
			doRequestByMethod(url1,method);
		} else {
			if (this.callback != null) {
				this.callback.onTaskFinish(null);
			}
			if (showNetworkError){
				NetworkUtil.showNetworkErrorTip(context);
			}
		}
	}

	public void postJsonWithDefaultPrefix() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			prepareRequest();
			String url1 = ApiUrls.apiHost + url;
			if (useRawUrl) {
				url1 = url;
			}
			jsonObject.toString();
			client.postJson(url1, jsonObject.toString(), new MyAjaxCallBack());
		} else {
			if (this.callback != null) {
				this.callback.onTaskFinish(null);
			}
			if (showNetworkError){
				NetworkUtil.showNetworkErrorTip(context);
			}
		}
	}

	public void postJsonArrayWithDefaultPrefix() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			prepareRequest();
			String url1 = ApiUrls.apiHost + url;
			if (useRawUrl) {
				url1 = url;
			}
			jsonArray.toString();
			// jsonArray must be set by setJsonArrayAndUrl before this runs.
			client.postJson(url1, jsonArray.toString(), new MyAjaxCallBack());
		} else {
			if (this.callback != null) {
				this.callback.onTaskFinish(null);
			}
			if (showNetworkError){
				NetworkUtil.showNetworkErrorTip(context);
			}
		}
	}

	public String postSyncWithDefaultPrefix() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			prepareRequest();
			String url1 = ApiUrls.apiHost + url;
			if (useRawUrl) {
				url1 = url;
			}
			new StringBuilder().append("network requst url: ").append(url1).append("?").append(params).toString();
			// Returns the client's result directly and passes no MyAjaxCallBack, so no dialog,
			// parsing or callback takes part.
			return client.postSync(url1, params);
		} else {
			// When offline, this returns null without calling the TaskCallback, unlike the
			// asynchronous methods.
			if (showNetworkError) {
				NetworkUtil.showNetworkErrorTip(context);
			}
		}

		return null;
	}

	public void setUseCache(boolean useCache) {
		this.useCache = useCache;
	}

	public void setUseRawUrl(Boolean useRawUrl) {
		this.useRawUrl = useRawUrl;
	}

	public void setUsePost(Boolean usePost) {
		this.usePost = usePost;
	}

	/**
	 * The assignment inside the condition stores the flag first; a dialog is built only for an
	 * Activity context, and onStart also requires an Activity before showing one.
	 */
	public void setShowDialog(Boolean showDialog) {
		// 判断是否有传入Activity 上下文窗口
		if ((this.showDialog = showDialog)) {
			if (context != null && context instanceof Activity) {
				this.loadingDialog = LoadingDialogUtil
						.createLoadingDialog((Activity) context);
			}
		}
	}

	public boolean getShowToast() {
		return showToast;
	}

	public void setShowNetworkError(boolean showNetworkError){
		this.showNetworkError = showNetworkError;
	}
	public boolean isShowNetworkError(){
		return this.showNetworkError;
	}

	public void setTaskCallback(TaskCallback taskCallback) {
		this.callback = taskCallback;
	}

	public void setResultListener(ResultListener resultListener) {
		this.resultListener = resultListener;
	}

	/**
	 * Affects only a dialog that already exists, so call it after setShowDialog(true).
	 */
	public void setDialogCanceledOnTouchOutside(boolean cancel) {
		if (loadingDialog != null) {
			loadingDialog.setCanceledOnTouchOutside(cancel);
		}
	}

	public void setParamsAndUrl(AjaxParams ajaxParams, String url) {
		this.params = ajaxParams;
		this.url = url;
	}

	public void setCheckMessage(boolean check) {
		this.checkMessage = check;
	}

	public void setShowToast(boolean showToast) {
		this.showToast = showToast;
	}

	public void setJsonArrayAndUrl(JSONArray Array, String url) {
		this.jsonArray = Array;
		this.url = url;
	}

	public void setJsonObjectAndUrl(JSONObject object, String url) {
		this.jsonObject = object;
		this.url = url;
	}


	/**
	 * 接口返回接口“TaskCallback”
	 * 
	 */
	public interface TaskCallback {

		/**
		 * 任务结束回调接口
		 * 
		 * @param responseBean
		 */
		void onTaskFinish(ResponseBean responseBean);

	}

	/**
	 * 取消请求
	 */
	public void cancelRequest() {
		if (client != null)
			client.cancelCall();
	}

	/**
	 * HTTP请求回调事件
	 * 
	 */

	public interface ResultListener {

		public void onResult(Object result);


	}


	/**
	 * A new instance is made for each request, but all of them share the outer fields, so
	 * overlapping requests on one helper share one dialog and one set of callbacks.
	 */
	class MyAjaxCallBack implements OkhttpReqAgent.AjaxCallBack {

		@Override
		public void onStart() {
			// The dialog appears only when requested and only for an Activity that is still alive;
			// a dialog that an earlier response dismissed and set to null is rebuilt here.
			if (showDialog && context instanceof Activity && !Util.isContextFinished(context)) {
				if (loadingDialog != null && !loadingDialog.isShowing()) {
					loadingDialog.show();
				} else if (loadingDialog == null) {
					loadingDialog = LoadingDialogUtil.createLoadingDialog((Activity) context);
					if (loadingDialog != null) {
						loadingDialog.show();
					}
				}
			}
		}

		@Override
	    public void onSuccess(int code, Object o) {
			// Only status 422 is passed on to the one-argument onSuccess; for other codes this
			// overload does not dismiss the dialog or call any callback.
			if(code == 422)
			{
				onSuccess(o);
			}
	    }

		@Override
		public void onSuccess(Object o) {
			// When the context has finished, the response is dropped without dismissing the dialog
			// or notifying anyone.
			if (Util.isContextFinished(context)) {
				return;
			}
			if (loadingDialog != null && showDialog && loadingDialog.isShowing()) {
				if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
			}
			// A ResultListener takes priority: when one is set, no parsing, no message toast and
			// no TaskCallback call happen.
			if (o != null) {
				if (resultListener != null) {
					resultListener.onResult(o);
				} else {
					ResponseBean responseBean = new ResponseBean(o);
					try {
						responseBean.parse();
						if (callback != null) {
							callback.onTaskFinish(responseBean);
						}
					} catch (JSONException e) {
						// A body that cannot be parsed shows a generic bad-network toast and
						// reports null to the callback.
						NotifyMsgHelper.showToastText(context,
                                context.getResources().getString(
                                        R.string.error_net_status_is_bad), false);
						if (callback != null) {
							callback.onTaskFinish(null);
						}
						e.getMessage();
						return;
					}
					// The callback has already received the bean by now. The toast is skipped when
					// the message is empty, equals the add_success string, is the text null, or
					// when showToast is false.
					if (responseBean.hasKey("Message") && checkMessage) {
						String Message = responseBean.getMessage();
						if (!TextUtils.isEmpty(Message) && !Message.equals(context.getResources().getString(
                                R.string.add_success)) && !"null".equals(Message)
								&& getShowToast())
						{
							NotifyMsgHelper.showToastText(context, Message, false);
						}
					} else {
						// Setting checkMessage back to true here means setCheckMessage(false)
						// affects only the next response.
						checkMessage = true;
					}
				}
			} else {
				if (callback != null) {
					callback.onTaskFinish(null);
				}
			}

		}

		@Override
		public void onFailure(int i, String s) {
			// Every failure is first recorded as a networkError tracking event carrying the code
			// and message.
			com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
			jsonObject.put("errorNo", i);
			jsonObject.put("errorMessage", s);
			TrackingManager.getInstance().trackJsonEvent("networkError", jsonObject);
			if (loadingDialog != null && showDialog && loadingDialog.isShowing()) {
				if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
			}
			// A set listener receives null and the callback is skipped; nothing is delivered when
			// the context is null or finished.
			if (context != null && !Util.isContextFinished(context)) {
				if (resultListener != null) {
					resultListener.onResult(null);
					return;
				}
				if (callback != null) {
					callback.onTaskFinish(null);
				}
			}
		}
	}

	/**
	 * newRequest starts a fresh request on the shared client, so the header below must be added
	 * after it.
	 */
	private void prepareRequest() {
		if (client == null) return;
		client.newRequest();
		// As XGGnetTask: without the cache the request asks for a fresh answer.
		if (!useCache) {
			client.addHeader("Cache-Control", "no-cache");
		}
	}

	private void doRequestByMethod(String url1,int method) {
		switch (method){
			case METHOD_DELETE:
				// DELETE requests are sent without params.
				client.delete(url1, null, new MyAjaxCallBack());
				break;
			case METHOD_GET:
				client.get(url1, params, new MyAjaxCallBack());
				break;
			case METHOD_POST:
				client.post(url1, params, new MyAjaxCallBack());
				break;
			case METHOD_PUT:
				client.put(url1, params, new MyAjaxCallBack());
				break;
			default:
				client.get(url1, params, new MyAjaxCallBack());
				break;
		}
	}

	private void doRequest(String url1) {
		if (usePost){
			client.post(url1, params, new MyAjaxCallBack());
		}else {
			client.get(url1, params, new MyAjaxCallBack());
		}
	}

}
