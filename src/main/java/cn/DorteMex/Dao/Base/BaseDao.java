/*
 * Base class for data-access objects that send HTTP requests through one XGGnetTask per instance.
 * Subclasses fill the shared params or jsonParams container, then call a request method. That
 * method runs a prepare step, which clears both task callbacks and hands the task the container,
 * path, POST flag and loading flag. It then installs a callback and starts the task through one of
 * the task's fetch methods. Because the task and the containers are fields, each new request
 * replaces the callback and parameters of the one before it.
 */
package cn.DorteMex.Dao.Base;

import android.content.Context;

import cn.DorteMex.util.XGGnetTask;
import cn.dortemex.baseutility.bean.Response;

import com.sina.weibo.sdk.utils.MD5;

import java.security.SecureRandom;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

public class BaseDao {

	/**
	 * The single network task reused by every request from this instance; each prepare step resets
	 * its callbacks before reuse.
	 */
	protected XGGnetTask task;
	/**
	 * Form-style parameters for the params-based and signed requests; this class only removes the
	 * signing keys from it, so subclasses clear and refill it before each call.
	 */
	protected AjaxParams params;
	/**
	 * JSON body used only by the JSON request paths; nothing in this class clears it.
	 */
	protected JSONObject jsonParams;
	protected Context context;

	public BaseDao(Context context) {
		this.context = context;
		this.task = new XGGnetTask(context);
		this.params = new AjaxParams();
		this.jsonParams = new JSONObject();
	}

	private void requestSigned(String path, boolean usePost, boolean showLoading, final Iresponse iresponse) {
		prepareSignedParams(path, usePost, showLoading);
		//签名方法请求
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				// With no listener the result is dropped; a null Response goes to error() instead
				// of getRes.
				if (iresponse != null) {
					if (response != null) {
						iresponse.getRes(response);
					} else {
						iresponse.error();
					}
				}
			}
		});

	}


	private void requestJson(String path, boolean usePost, boolean showLoading, final Iresponse iresponse) {
		prepareJson(path, usePost, showLoading);
		//json解析请求
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				if (iresponse != null) {
					if (response != null) {
						iresponse.getRes(response);
					} else {
						iresponse.error();
					}
				}
			}
		});

	}

	private void requestJsonWithMode(String path, boolean usePost, boolean showLoading, final Iresponse iresponse) {
		prepareJsonLegacy(path, usePost, showLoading);
		//json参数请求
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				if (iresponse != null) {
					if (response != null) {
						iresponse.getRes(response);
					} else {
						iresponse.error();
					}
				}
			}
		});

	}

	private void requestParams(String path, boolean usePost, boolean showLoading, final Iresponse iresponse) {
		prepareParams(path, usePost, showLoading);
		//参数请求
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				if (iresponse != null) {
					if (response != null) {
						iresponse.getRes(response);
					} else {
						iresponse.error();
					}
				}
			}
		});

	}

	/**
	 * Returns the String produced by postSyncData; the listener is registered on the task just
	 * before, as in the asynchronous methods.
	 */
	protected String requestSync(String path, boolean usePost, boolean showLoading, final Iresponse iresponse, boolean z3) {
		prepareParams(path, usePost, showLoading);

		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				if (iresponse != null) {
					if (response != null) {
						iresponse.getRes(response);
					} else {
						iresponse.error();
					}
				}
			}
		});
		return task.postSyncData();
	}

	protected void requestAndStart(String path, boolean usePost, boolean showLoading, final Iresponse iresponse) {
		prepareParams(path, usePost, showLoading);
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				if (iresponse != null) {
					if (response != null) {
						iresponse.getRes(response);
					} else {
						iresponse.error();
					}
				}
			}
		});
		task.getGeneralData();
	}

	/**
	 * Sends jsonParams rather than params, so the caller must fill jsonParams before calling.
	 */
	protected void requestJsonAndHold(String path, boolean usePost, boolean showLoading, final Iresponse iresponse) {
		prepareJson(path, usePost, showLoading);
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				if (iresponse != null) {
					if (response != null) {
						iresponse.getRes(response);
					} else {
						iresponse.error();
					}
				}
			}
		});
		task.postJsonData();
	}

	protected void requestAndRefresh(String path, boolean usePost, boolean showLoading, final Iresponse iresponse) {
		prepareParams(path, usePost, showLoading);
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				if (iresponse != null) {
					if (response != null) {
						iresponse.getRes(response);
					} else {
						iresponse.error();
					}
				}
			}
		});
		task.getEkData();
	}


	protected void requestAndLoad(String path, boolean usePost, boolean showLoading, final Iresponse iresponse) {
		prepareParams(path, usePost, showLoading);
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				Iresponse iresponse2 = iresponse;
				if (iresponse2 != null) {
					if (response != null) {
						iresponse2.getRes(response);
					} else {
						iresponse2.error();
					}
				}
			}
		});
		task.getUserData();
	}

	protected void requestAndCache(String path, boolean usePost, boolean showLoading, final Iresponse iresponse) {
		prepareParams(path, usePost, showLoading);
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				Iresponse iresponse2 = iresponse;
				if (iresponse2 != null) {
					if (response != null) {
						iresponse2.getRes(response);
					} else {
						iresponse2.error();
					}
				}
			}
		});
		task.getVehicleData();
	}

	/**
	 * Sends jsonParams like requestJsonAndHold, but starts through postJsonCarData.
	 */
	protected void requestJsonAndPoll(String path, boolean usePost, boolean showLoading, final Iresponse iresponse) {
		prepareJsonLegacy(path, usePost, showLoading);
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				Iresponse iresponse2 = iresponse;
				if (iresponse2 != null) {
					if (response != null) {
						iresponse2.getRes(response);
					} else {
						iresponse2.error();
					}
				}
			}
		});
		task.postJsonCarData();
	}

	/**
	 * Clearing both callbacks first keeps an earlier request's listener from receiving this result
	 * when the caller installs only one kind, as requestObject does.
	 */
	private void prepareJson(String path, boolean usePost, boolean showLoading) {
		task.setCallBack(null);
		task.setCallBack2(null);
		task.setJsonParamsAndPath(jsonParams, path);
		task.setUsePost(Boolean.valueOf(usePost));
		task.setShowLoading(Boolean.valueOf(showLoading));
	}

	private void prepareJsonLegacy(String path, boolean usePost, boolean showLoading) {
		task.setCallBack(null);
		task.setCallBack2(null);
		task.setJsonParamsAndPath(jsonParams, path);
		task.setUsePost(Boolean.valueOf(usePost));
		task.setShowLoading(Boolean.valueOf(showLoading));
	}

	/**
	 * Sends params as they stand, with no timestamp, nonce or sign added.
	 */
	private void prepareParams(String path, boolean usePost, boolean showLoading) {
		task.setCallBack(null);
		task.setCallBack2(null);
		task.setParamsAndPath(params, path);
		task.setUsePost(Boolean.valueOf(usePost));
		task.setShowLoading(Boolean.valueOf(showLoading));
	}

	protected void requestAndQueue(String path, boolean usePost, boolean showLoading, final Iresponse iresponse) {
		prepareParams(path, usePost, showLoading);
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				Iresponse iresponse2 = iresponse;
				if (iresponse2 != null) {
					if (response != null) {
						iresponse2.getRes(response);
					} else {
						iresponse2.error();
					}
				}
			}
		});
		task.getDefaultData();
	}

	/**
	 * The name the DAOs call for requestAndQueue: params to the default API host.
	 */
	protected void sendRequest(String path, boolean usePost, boolean showLoading, final Iresponse iresponse) {
		requestAndQueue(path, usePost, showLoading, iresponse);
	}

	/**
	 * Signs params and always sets usePost to false on the task; the caller's requestMethod code
	 * is passed to requestByMethod.
	 */
	protected void requestWithType(String path, int requestMethod, boolean showLoading, final Iresponse iresponse) {
		prepareSignedParams(path, false, showLoading);
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				Iresponse iresponse2 = iresponse;
				if (iresponse2 != null) {
					if (response != null) {
						iresponse2.getRes(response);
					} else {
						iresponse2.error();
					}
				}
			}
		});
		task.requestByMethod(requestMethod);
	}

	private void requestJsonObject(String path, boolean usePost, boolean showLoading, final Iresponse2 iresponse2) {
		prepareParams(path, usePost, showLoading);
		task.setCallBack2(new XGGnetTask.XGGnetTaskCallBack2() {
			@Override
			public void onResult(Object result) {
				Iresponse2 iresponse22 = iresponse2;
				if (iresponse22 != null) {
					// A result that is null or only whitespace, such as "  ", goes to error();
					// anything else is passed to onSuccess unchanged.
					if (result == null || result.toString().trim().equals("")) {
						iresponse22.error();
					} else {
						iresponse2.onSuccess(result);
					}
				}
			}
		});
	}

	// 追加时间戳、随机数及签名参数后设置请求
	private void prepareSignedParams(String path, boolean usePost, boolean showLoading) {
		// The seconds timestamp is the first ten digits of the millisecond clock, e.g.
		// 1234567890123 becomes 1234567890; this equals seconds only while the millisecond value
		// has 13 digits.
		long currentTimeMillis = System.currentTimeMillis();
		String valueOf = String.valueOf(currentTimeMillis);
		long parseLong = Long.parseLong(valueOf.substring(0, 10));
		// The nonce is 0 to 999, drawn from a new SecureRandom on each call.
		int nextInt = new SecureRandom().nextInt(1000);
		String paramValues = "";
		// Old signing keys are removed first so that a repeated call does not fold the previous
		// timestamp, nonce and sign into the new signature.
		params.remove("timestamp");
		params.remove("nonce");
		params.remove("sign");
		if (params.getParamsList() != null && !params.getParamsList().isEmpty()) {
			// Values are joined in list order with no keys or separators, so a=1, b=xy gives
			// "1xy"; with no params the string stays empty.
			for (int i = 0; i < params.getParamsList().size(); i++) {
				paramValues = paramValues + params.getParamsList().get(i).getValue();
			}
		}
		params.put("timestamp", parseLong + "");
		params.put("nonce", nextInt + "");
		// The sign is the hex MD5 of the values, the constant salt, the timestamp and the nonce,
		// e.g. MD5("1xy" + salt + "1234567890" + "42").
		params.put("sign", MD5.hexdigest(paramValues + "SIGN_SALT_PLACEHOLDER" + parseLong + nextInt));
		task.setCallBack(null);
		task.setCallBack2(null);
		task.setParamsAndPath(params, path);
		task.setUsePost(Boolean.valueOf(usePost));
		task.setShowLoading(Boolean.valueOf(showLoading));
	}

	/**
	 * Turns off toast and network-error display on the shared task; nothing here turns them back
	 * on, so they stay off for later requests too.
	 */
	public void resetTaskFlags() {
		task.setShowToast(false);
		task.setShowNetworkError(false);
	}

	/**
	 * Params request whose result arrives as a raw object through Iresponse2, started with
	 * getDefaultData like requestAndQueue.
	 */
	protected void requestObject(String path, boolean usePost, boolean showLoading, final Iresponse2 iresponse2) {
		prepareParams(path, usePost, showLoading);
		task.setCallBack2(new XGGnetTask.XGGnetTaskCallBack2() {
			@Override
			public void onResult(Object result) {
				Iresponse2 iresponse22 = iresponse2;
				if (iresponse22 != null) {
					if (result == null || result.toString().trim().equals("")) {
						iresponse22.error();
					} else {
						iresponse2.onSuccess(result);
					}
				}
			}
		});
		task.getDefaultData();
	}

	/**
	 * Delegates to the task's cancelRequest; the constructor always sets task, so the check
	 * matters only if a subclass clears it.
	 */
	public void cancel() {
		XGGnetTask xGGnetTask = task;
		if (xGGnetTask != null) {
			xGGnetTask.cancelRequest();
		}
	}
}
