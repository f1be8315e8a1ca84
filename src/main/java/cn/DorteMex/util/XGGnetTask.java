/*
 * Wraps an OkhttpReqAgent in a configure-then-send request object. Callers set the params or JSON
 * body, the path, callbacks and flags, and then call one sender. Each sender checks connectivity,
 * calls prepareRequest, and joins a host constant with the path unless useFullUrl is set. It then
 * dispatches GET, POST, PUT, DELETE or a JSON POST. DataAjaxCallBack reads the task's current
 * fields to manage the loading dialog and parse a Response. It passes the raw object to callBack2
 * or the parsed one to callBack. Offline, the asynchronous senders give callBack null.
 */
package cn.DorteMex.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import cn.dortemex.util.Util;
import app.api.ApiUrls;
import cn.dortemex.baseutility.bean.Response;

import com.core.android.R;

import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.OkhttpReqAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.Tracking;

/**
 * 网络操作工具类
 */
public class XGGnetTask {
	/**
	 * 请求类型
	 */
	private final static int METHOD_GET = 1;
	/**
	 * These are the codes requestByMethod accepts; any other value falls back to GET.
	 */
	private final static int METHOD_POST = 2;
	private final static int METHOD_PUT = 3;
	private final static int METHOD_DELETE = 4;
	/**
	 * Used for the connectivity check, resources and toasts; the loading dialog is created only
	 * when this is an Activity.
	 */
	private Context context;

	/** 加载框 */
	private Dialog loadingDialog;

	/**
	 * Read both in onStart and on completion, so it must be true at both points for the dialog to
	 * be shown and then dismissed.
	 */
	private boolean showLoading = false;
	/**
	 * When true, path is the whole URL and the sender's host is ignored.
	 */
	private boolean useFullUrl = false;
	/**
	 * Only executeRequest reads this; the JSON posts, requestByMethod and postSyncData ignore it.
	 */
	private boolean usePost = false;
	/**
	 * Gates the offline tip in every sender except getEkData, which always shows it.
	 */
	private boolean showNetworkError = true;
	private boolean showToast = true;
	/**
	 * Works once: after it is set to false, the next parsed response takes the else branch and
	 * sets it back to true, so only one server message is suppressed.
	 */
	private boolean notifyMessage = true;
	/** 是否允许使用缓存的响应; false sends Cache-Control: no-cache */
	private boolean useCache = true;
	/** 请求路径 */
	private String path;
	/** 请求参数 */
	private AjaxParams params;
	/**
	 * When callBack2 is set, callBack gets nothing from a completed response, only the offline
	 * null.
	 */
	private XGGnetTaskCallBack callBack;
	private XGGnetTaskCallBack2 callBack2;
	/**
	 * Each task has its own agent; prepareRequest starts a new request on it before each send, and
	 * cancelRequest cancels through it.
	 */
	private OkhttpReqAgent httpClient;
	/**
	 * These are the bodies for the JSON senders, which call toString on them, so
	 * setJsonParamsAndPath or setJsonArrayParamsAndPath must run first.
	 */
	private JSONObject jsonParams;
	private JSONArray jsonArrayParams;

	/**
	 * 消息处理状态返回接口
	 */
	public interface XGGnetTaskCallBack {
		/**
		 * 消息处理结果回调接口
		 */
		void onTaskFinish(Response result);
	}

	public interface XGGnetTaskCallBack2 {
		void onResult(Object result);
	}

	/**
	 * 构造
	 */
	public XGGnetTask(Context context) {
		this.context = context;
		this.httpClient = new OkhttpReqAgent(OkHttpWrapper.getInstance());
	}

	/**
	 * Runs at the start of every sender, after the network check, so the no-cache header goes on
	 * the request about to be sent.
	 */
	private void prepareRequest(){
		if (httpClient == null)
			return;

		httpClient.newRequest();
		if (!useCache) {
			httpClient.addHeader("Cache-Control", "no-cache");
		}
	}

	/**
	 * @apiNote 访问数据行情地址
	 */
	public void getGeneralData() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			prepareRequest();
			// Example: with path /a and useFullUrl false, the URL is maintApiHost followed by /a;
			// with useFullUrl true, it is just /a.
			String httpUrl = ApiUrls.maintApiHost + path;
			if (useFullUrl) {
				httpUrl = path;
			}
			StringBuilder as = new StringBuilder();
			as.append("network requst url: ").append(httpUrl).append("---params--- :").append(params);
			executeRequest(httpUrl);
		} else {
			// Offline, callBack gets null, the same value a parse failure or an HTTP failure
			// gives, so the argument alone cannot tell them apart.
			if (callBack != null) {
				callBack.onTaskFinish(null);
			}
			if (showNetworkError)
				NetworkUtil.showNetworkErrorTip(context);
		}
	}

	/**
	 * @apiNote 访问数据行情地址(JsonBody)
	 */
	public void postJsonData() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			prepareRequest();
			// Always a POST with a JSON body to the cashier host; params and usePost are not used.
			String httpUrl = ApiUrls.cashierQueryHost + path;
			if (useFullUrl) {
				httpUrl = path;
			}
			StringBuilder as = new StringBuilder();
			as.append("network requst url: ").append(httpUrl).append("---params--- :").append(jsonParams.toString());
			httpClient.postJson(httpUrl, jsonParams.toString(), new DataAjaxCallBack());
		} else {
			if (callBack != null) {
				callBack.onTaskFinish(null);
			}
			if (showNetworkError)
				NetworkUtil.showNetworkErrorTip(context);
		}
	}

	/**
	 * @apiNote 用户数据行情地址
	 */
	public void getUserData() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			prepareRequest();
			String httpUrl = ApiUrls.itemHost + path;
			if (useFullUrl) {
				httpUrl = path;
			}
			StringBuilder as = new StringBuilder();
			as.append("network requst url: ").append(httpUrl).append("---params--- :").append(params);
			executeRequest(httpUrl);
		} else {
			if (callBack != null) {
				callBack.onTaskFinish(null);
			}
			if (showNetworkError)
				NetworkUtil.showNetworkErrorTip(context);
		}
	}

	/**
	 * @apiNote 访问车型信息数据行情地址
	 */
	public void getVehicleData() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			prepareRequest();
			String httpUrl = ApiUrls.byHost + path;
			if (useFullUrl) {
				httpUrl = path;
			}
			StringBuilder as = new StringBuilder();
			as.append("network requst url: ").append(httpUrl).append("---params--- :").append(params);
			executeRequest(httpUrl);
		} else {
			if (callBack != null) {
				callBack.onTaskFinish(null);
			}
			if (showNetworkError)
				NetworkUtil.showNetworkErrorTip(context);
		}
	}

	/**
	 * @apiNote 访问数据行情地址
	 */
	public void postJsonCarData() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			prepareRequest();
			// A JSON POST to the general API host, using the JSONObject body.
			String httpUrl = ApiUrls.apiHost + path;
			if (useFullUrl) {
				httpUrl = path;
			}
			StringBuilder as = new StringBuilder();
			as.append("network requst url: ").append(httpUrl).append("---params--- :").append(jsonParams.toString());
			httpClient.postJson(httpUrl, jsonParams.toString(), new DataAjaxCallBack());
		} else {
			if (callBack != null) {
				callBack.onTaskFinish(null);
			}
			if (showNetworkError)
				NetworkUtil.showNetworkErrorTip(context);
		}
	}

	/**
	 * @apiNote 访问数据行情地址
	 */
	public void postJsonArrayData() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			prepareRequest();
			// Same as postJsonCarData, but the body is the JSONArray.
			String httpUrl = ApiUrls.apiHost + path;
			if (useFullUrl) {
				httpUrl = path;
			}
			StringBuilder as = new StringBuilder();
			as.append("network requst url: ").append(httpUrl).append("---params--- :").append(jsonArrayParams.toString());
			httpClient.postJson(httpUrl, jsonArrayParams.toString(), new DataAjaxCallBack());
		} else {
			if (callBack != null) {
				callBack.onTaskFinish(null);
			}
			if (showNetworkError)
				NetworkUtil.showNetworkErrorTip(context);
		}
	}

	/**
	 * @apiNote 访问通用数据行情地址同步 请勿在UI线程调用
	 */
	public String postSyncData() {
		// Blocks until postSync returns, which is why the UI thread must not call it.
		// DataAjaxCallBack is not used, so there is no dialog, toast or callback, and offline it
		// returns null without calling callBack.
		if (NetworkUtil.isNetworkAvailable(context)) {
			prepareRequest();
			String httpUrl = ApiUrls.apiHost + path;
			if (useFullUrl) {
				httpUrl = path;
			}
			StringBuilder as = new StringBuilder();
			as.append("network requst url: ").append(httpUrl).append("?").append(params);
			return httpClient.postSync(httpUrl, params);
		} else {
			if (showNetworkError)
				NetworkUtil.showNetworkErrorTip(context);
			return null;
		}
	}

	/**
	 * @apiNote 设置加载框是否可取消
	 */
	public void setLoadingCancelable(boolean cancelabel) {
		// Only affects a dialog that already exists, so call it after setShowLoading(true). A
		// dialog that onStart rebuilds after a dismissal does not keep this setting.
		if (loadingDialog != null) {
			loadingDialog.setCanceledOnTouchOutside(cancelabel);
		}
	}

	public boolean isShowNetworkError() {
		return showNetworkError;
	}

	public void setShowToast(boolean showToast) {
		this.showToast = showToast;
	}

	/**
	 * @apiNote 访问发现地址
	 */
	public void getEkData() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			prepareRequest();
			String httpUrl = ApiUrls.faxianBaseUrl + path;
			if (useFullUrl) {
				httpUrl = path;
			}
			StringBuilder as = new StringBuilder();
			as.append("network requst url: ").append(httpUrl).append("?").append(params);
			executeRequest(httpUrl);
		} else {
			if (callBack != null) {
				callBack.onTaskFinish(null);
			}
			// Unlike the other senders, this one shows the offline tip even when showNetworkError
			// is false.
			NetworkUtil.showNetworkErrorTip(context);
		}
	}

	/**
	 * @apiNote 访问通用数据行情地址
	 */
	public void getDefaultData() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			prepareRequest();
			// Uses the general API host; execute, start and startTask all end up here.
			String httpUrl = ApiUrls.apiHost + path;
			if (useFullUrl) {
				httpUrl = path;
			}
			StringBuilder as = new StringBuilder();
			as.append("network requst url: ").append(httpUrl).append("?").append(params);
			executeRequest(httpUrl);
		} else {
			if (callBack != null) {
				callBack.onTaskFinish(null);
			}
			if (showNetworkError)
				NetworkUtil.showNetworkErrorTip(context);
		}
	}

	/**
	 * 请求是否显示加载框
	 *
	 * @param showLoading
	 */
	public void setShowLoading(Boolean showLoading) {
		// A null argument throws when unboxed. With true and an Activity context the dialog is
		// built now, so setLoadingCancelable can act on it before sending.
		this.showLoading = showLoading;
		if (this.showLoading && context != null
				&& context instanceof Activity) {
			loadingDialog = LoadingDialogUtil.createLoadingDialog((Activity) context);
		}
	}

	/**
	 * @apiNote 请求会传递queries
	 */
	public void getPathWithQuery() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			prepareRequest();
			StringBuilder as = new StringBuilder();
			// path is always the whole URL here, whatever useFullUrl says.
			String httpUrl = path;
			as.append("network requst url: ").append(httpUrl).append("?").append(params);
			executeRequest(httpUrl);
		} else {
			if (callBack != null) {
				callBack.onTaskFinish(null);
			}
			if (showNetworkError)
				NetworkUtil.showNetworkErrorTip(context);
		}
	}

	public void setShowNetworkError(boolean showNetworkError) {
		this.showNetworkError = showNetworkError;
	}

	/**
	 * @apiNote 设置使用post
	 */
	public void setUsePost(Boolean usePost) {
		this.usePost = usePost;
	}

	/**
	 * @apiNote 设置是否使用全路径
	 */
	public void setUseFullUrl(Boolean useFullUrl) {
		this.useFullUrl = useFullUrl;
	}

	/**
	 * @apiNote 设置是否使用缓存
	 */
	public void setUseCache(boolean useCache) {
		this.useCache = useCache;
	}

	public boolean isShowToast() {
		return showToast;
	}

	/**
	 * @apiNote 根据判断是否调用以下方法
	 */
	private void executeRequest(String url) {
        // Both branches pass params and a new DataAjaxCallBack, so responses are handled the same
        // way for GET and POST.
        if (usePost) {
            httpClient.post(url, params, new DataAjaxCallBack());
        } else {
            // 默认使用get请求
            httpClient.get(url, params, new DataAjaxCallBack());
        }
	}

	/**
	 * 请求成功后,是否显示服务器返回的提示信息
	 */
	public void setNotifyMessage(boolean flag) {
		this.notifyMessage = flag;
	}

	/**
	 * @apiNote 提供调用特定方式
	 */
	private void executeWithMethod(String url, int method) {
        switch (method) {
            case METHOD_GET:
                httpClient.get(url, params, new DataAjaxCallBack());
                break;

            case METHOD_POST:
                httpClient.post(url, params, new DataAjaxCallBack());
                break;

            case METHOD_PUT:
                httpClient.put(url, params, new DataAjaxCallBack());
                break;

            case METHOD_DELETE:
                // DELETE sends no params, even if setParamsAndPath supplied some.
                httpClient.delete(url, null, new DataAjaxCallBack());
                break;

            default:
				// 默认使用get请求
                httpClient.get(url, params, new DataAjaxCallBack());
                break;
        }

	}

	/**
	 * 根据method指定 get post put delete 四种请求
	 */
	public void requestByMethod(int method) {
		if (NetworkUtil.isNetworkAvailable(context)) {
			prepareRequest();
			// Sends to ApiUrls.hushuoApiHost with the verb given by the method argument; usePost
			// has no effect here.
			String httpUrl = ApiUrls.hushuoApiHost + path;
			if (useFullUrl) {
				httpUrl = path;
			}
			StringBuilder as = new StringBuilder();
			as.append("network requst url: ").append(httpUrl).append("?").append(params);
			executeWithMethod(httpUrl, method);
		} else {
			if (callBack != null) {
				callBack.onTaskFinish(null);
			}
			if (showNetworkError)
				NetworkUtil.showNetworkErrorTip(context);
		}
	}

	/**
	 * 设置参数和路劲
	 */
	public void setParamsAndPath(AjaxParams params, String path) {
		// The JSON setters share the path field, so whichever setter runs last decides the path.
		this.params = params;
		this.path = path;
	}

	/**
	 * 设置json参数和路劲
	 */
	public void setJsonParamsAndPath(JSONObject params, String path) {
		this.jsonParams = params;
		this.path = path;
	}

	/**
	 * 设置json array参数和路劲
	 */
	public void setJsonArrayParamsAndPath(JSONArray params, String path) {
		this.jsonArrayParams = params;
		this.path = path;
	}

	/**
	 * 设置回调函数
	 */
	public void setCallBack(XGGnetTaskCallBack xgTaskCallBack) {
		// Read when the response arrives, so replacing it after sending still changes which
		// callback is notified.
		this.callBack = xgTaskCallBack;
	}

	public void setCallBack2(XGGnetTaskCallBack2 xgTaskCallBack2) {
		this.callBack2 = xgTaskCallBack2;
	}

	/**
	 * 请求结果回调: the name the screens use for XGGnetTaskCallBack
	 */
	public interface OnTaskFinishListener extends XGGnetTaskCallBack {
	}

	/**
	 * setOnTaskFinishListener and setListener both just replace callBack.
	 */
	public void setOnTaskFinishListener(XGGnetTaskCallBack listener) {
		setCallBack(listener);
	}

	public void setListener(XGGnetTaskCallBack listener) {
		setCallBack(listener);
	}

	// The names below are the ones screens call for setParamsAndPath, setShowLoading,
	// setLoadingCancelable, setUsePost and getDefaultData.

	public void setRequest(AjaxParams params, String path) {
		setParamsAndPath(params, path);
	}

	public void request(AjaxParams params, String path) {
		setParamsAndPath(params, path);
	}

	public void setParams(AjaxParams params, String path) {
		setParamsAndPath(params, path);
	}

	public void configure(AjaxParams params, String path) {
		setParamsAndPath(params, path);
	}

	public void setRequestParams(AjaxParams params, String path) {
		setParamsAndPath(params, path);
	}

	public void setShowProgress(Boolean showProgress) {
		setShowLoading(showProgress);
	}

	public void setShowDialog(Boolean showDialog) {
		setShowLoading(showDialog);
	}

	public void setCancelable(Boolean cancelable) {
		setLoadingCancelable(cancelable);
	}

	public void setPost(Boolean post) {
		setUsePost(post);
	}

	public void execute() {
		getDefaultData();
	}

	/**
	 * Sets callBack before sending so the response reaches it.
	 */
	public void execute(XGGnetTaskCallBack callBack) {
		setCallBack(callBack);
		getDefaultData();
	}

	public void start() {
		getDefaultData();
	}

	public void startTask() {
		getDefaultData();
	}

	/**
	 * Only the agent's call is cancelled; this method does not touch the loading dialog or any
	 * field.
	 */
	public void cancelRequest(){
		if (httpClient!=null){
			httpClient.cancelCall();
		}
	}
	/** 请求回调 */
	class DataAjaxCallBack implements OkhttpReqAgent.AjaxCallBack {

		/**
		 * As an inner class, it reads the task's fields each time a callback fires. The dialog is
		 * touched only for an Activity context that Util.isContextInvalid accepts. A null dialog,
		 * for example after an earlier dismissal, is rebuilt here.
		 */
		@Override
		public void onStart() {
			// If the dialog already exists and is showing, it is left as it is and reused.
			if (showLoading && context instanceof Activity && !Util.isContextInvalid(context)) {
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
		public void onSuccess(Object t) {
			// An invalid context ends handling before the dialog is dismissed and before any
			// callback, so the caller gets no result.
			if (Util.isContextInvalid(context)) {
				return;
			}
			// Dismissal needs showLoading still true and the Activity not finishing; setting the
			// field to null makes the next onStart build a new dialog.
			if (loadingDialog != null && showLoading
					&& loadingDialog.isShowing()
					&& !(context instanceof Activity && ((Activity) context).isFinishing())) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			if (t != null) {
				// callBack2 gets the raw object and skips parsing and message toasts.
				if (callBack2 != null) {
					callBack2.onResult(t);
				} else {
					Response response = new Response(t);
					try {
						// If the JSON fails to parse, a generic bad-network message is shown and
						// callBack gets null.
						response.parseJson();
					} catch (JSONException e) {
						//解析json异常
						NotifyMsgHelper.showMessage(context, context.getResources().getString(R.string.error_net_status_is_bad), false);
						if (callBack != null) {
							callBack.onTaskFinish(null);
						}
						e.getMessage();
						return;
					}
					// callBack runs before any server message is shown.
					if (callBack != null) {
						callBack.onTaskFinish(response);
					}
					if (response.hasKey("Message") && notifyMessage) {
						String message = response.getMessage();
						// The message is not shown when it is empty, equals the add_success
						// string, or is the text null; showToast is checked last.
						if (!TextUtils.isEmpty(message)
								&& !message.equals(context.getResources().getString(R.string.add_success)) 
								&& !"null".equals(message)) { 
							if(isShowToast()){
								NotifyMsgHelper.showMessage(context, message, false);
							}
						}
					} else {
						notifyMessage = true;
					}
				}
			} else {
				if (callBack != null) {
					callBack.onTaskFinish(null);
				}
			}
		}

		@Override
		public void onSuccess(int code, Object t) {
			// Only status 422 is handled as a success; for any other code this overload notifies
			// no callback.
			if (code == 422){
				this.onSuccess(t);
			}
		}

		@Override
		public void onFailure(int code, String strMsg) {
			// The failure is tracked first, even when the context is no longer valid.
			com.alibaba.fastjson.JSONObject pathObject = new com.alibaba.fastjson.JSONObject();
			pathObject.put("errorNo", code);
			pathObject.put("errorMessage", strMsg);
			Tracking.trackEvent("networkError", pathObject);
			// Unlike in onSuccess, the dialog is dismissed before the context check.
			if (loadingDialog != null && showLoading
					&& loadingDialog.isShowing()
					&& !(context instanceof Activity && ((Activity) context).isFinishing())) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			if (context == null || Util.isContextInvalid(context)) {
				return;
			}
			// On failure callBack2 gets null; callBack is used only when callBack2 is unset.
			if(callBack2 != null){
				callBack2.onResult(null);
			}else{
                if (callBack != null) {
                    callBack.onTaskFinish(null);
                }
            }
		}
	}
}
